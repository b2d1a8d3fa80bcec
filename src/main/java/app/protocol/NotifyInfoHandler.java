/*
 * Receives a decoded NotifyInfo message and takes no action on it.
 */
package app.protocol;

public class NotifyInfoHandler {
	public static void handle(NotifyInfo protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
	}
}
