/*
 * Receives decoded GuildHallInfoResponse messages; handle returns without acting on them.
 */
package app.protocol;

public class GuildHallInfoResponseHandler {

	public static void handle(GuildHallInfoResponse p, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
	}

}
