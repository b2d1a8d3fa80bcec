/*
 * handle takes a ChannelInfoRequest with its manager and session, and returns without using them.
 */
package app.protocol;

public class ChannelInfoRequestHandler
{
	public ChannelInfoRequestHandler()
	{
	}

	public static void handle(ChannelInfoRequest request, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
