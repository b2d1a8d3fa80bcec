/*
 * Receives each BindingResponse passed on by its a(session, arg) method.
 */
package app.protocol;

public class BindingResponseHandler {
	public static void handle(BindingResponse protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
		
	}
}
