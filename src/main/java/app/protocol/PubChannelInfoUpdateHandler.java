/*
 * Static handle that PubChannelInfoUpdate.a calls with itself, the manager and sid.
 */
package app.protocol;

public class PubChannelInfoUpdateHandler
{
	public PubChannelInfoUpdateHandler()
	{
	}

	public static void handle(PubChannelInfoUpdate protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
