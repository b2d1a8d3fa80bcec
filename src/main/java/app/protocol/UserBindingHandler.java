/*
 * Receives each UserBinding passed on by its a(session, arg) method.
 */
package app.protocol;

public class UserBindingHandler {
	public static void handle(UserBinding protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
	}
}
