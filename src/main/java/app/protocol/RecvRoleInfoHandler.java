/*
 * Receives a decoded RecvRoleInfo; handle leaves both the message and the application state as
 * they are.
 */
package app.protocol;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;

public class RecvRoleInfoHandler
{
	public static void handle(RecvRoleInfo protocol, Manager manager, Session rpcContext)
	{
	}
}
