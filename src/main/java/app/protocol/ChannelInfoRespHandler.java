/*
 * ChannelInfoResp.a forwards here, and handle returns without using its arguments.
 */
package app.protocol;

public class ChannelInfoRespHandler
{
	public ChannelInfoRespHandler()
	{
	}

	public static void handle(ChannelInfoResp response, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
