/*
 * Accepts each MobileClosedFriendsReq passed in and does nothing with it.
 */
package app.protocol;

public class MobileClosedFriendsReqHandler
{
	public static void handle(MobileClosedFriendsReq arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
	}
}
