/*
 * Static handle that PicTokenReq.a calls with itself, manager and sid.
 */
package app.protocol;

public class PicTokenReqHandler
{
	public PicTokenReqHandler()
	{
	}

	public static void handle(PicTokenReq protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
