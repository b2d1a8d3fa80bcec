/*
 * Receives each decoded UserLeave from its process method, and the handler body is empty.
 */
package app.protocol;

import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Session;

public class UserLeaveHandler {
	public static void handle(UserLeave p, Session sess, Context arg) {
	}
}
