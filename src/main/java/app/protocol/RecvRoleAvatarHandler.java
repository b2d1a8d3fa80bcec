/*
 * Receives a decoded RecvRoleAvatar; handle leaves both the message and the application state as
 * they are.
 */
package app.protocol;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;

public class RecvRoleAvatarHandler
{
	public static void handle(RecvRoleAvatar protocol, Manager manager, Session rpcContext)
	{
	}
}
