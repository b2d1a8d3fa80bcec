/*
 * Receives decoded GuildHallInfoQuery messages; handle returns without acting on them.
 */
package app.protocol;

public class GuildHallInfoQueryHandler {

	public static void handle(GuildHallInfoQuery p, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
	}

}
