/*
 * Receives each decoded UserEnter from its process method, and the handler body is empty.
 */
package app.protocol;

import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Session;

public class UserEnterHandler {
	public static void handle(UserEnter p, Session sess, Context arg) {
	}
}
