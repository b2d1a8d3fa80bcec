package app.protocol;

public class TeamListNotifyHandler {
	/**
	 * Called from TeamListNotify.a(session, arg); receiving this message changes nothing.
	 */
	public static void handle(TeamListNotify protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
	}
}
