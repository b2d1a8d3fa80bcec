/*
 * Receives each decoded UserState from its process method, and the handler body is empty.
 */
package app.protocol;

import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Session;

public class UserStateHandler {
	public static void handle(UserState p, Session sess, Context arg) {
	}
}
