package app.protocol;

public class InviteTeamResponseHandler {
	/**
	 * Called from InviteTeamResponse.a(session, arg); receiving this message changes nothing.
	 */
	public static void handle(InviteTeamResponse protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
	}
}
