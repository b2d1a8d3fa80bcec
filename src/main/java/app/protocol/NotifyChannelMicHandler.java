/*
 * Receives a decoded channel mic notification and takes no action on it.
 */
package app.protocol;

public class NotifyChannelMicHandler {
	public static void handle(NotifyChannelMic protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
	}
}
