/*
 * Logs the code of each KeepAlive message that arrives, at debug level, and does nothing else.
 */
package app.protocol;

import android.util.Log;

public class KeepAliveHandler {

	public static void handle(KeepAlive p, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {

		Log.d("__KeepAliveHandler", "__KeepAliveHandler " + "p.code" + p.code);

	}

}
