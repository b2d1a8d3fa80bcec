/*
 * Receives decoded LoadAllPubChannels messages; handle returns without acting on them.
 */
package app.protocol;

public class LoadAllPubChannelsHandler {

	public static void handle(LoadAllPubChannels p, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {}
}
