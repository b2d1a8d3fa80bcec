/*
 * Receives each AnnouncePubUser passed on by its a(session, arg) method.
 */
package app.protocol;

public class AnnouncePubUserHandler {
	public static void handle(AnnouncePubUser protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
	}
}
