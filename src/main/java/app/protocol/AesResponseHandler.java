/*
 * Handles a received AESResponse by writing one debug log entry and taking no other action.
 */
package app.protocol;

import android.util.Log;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;

public class AesResponseHandler
{
	public static void handle(AESResponse protocol, Manager manager, Session rpcContext)
	{
		Log.d("__AESResponseHandler", "Process");
	}
}
