/*
 * Static handle that PubChannelInfoResp.a calls with itself, manager and sid.
 */
package app.protocol;

public class PubChannelInfoRespHandler
{
	public PubChannelInfoRespHandler()
	{
	}

	public static void handle(PubChannelInfoResp protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
