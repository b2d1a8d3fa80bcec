/*
 * Turns a SendRoleOfflineMsg into one RecvMsgFromRole per ChannelInfo2 entry and passes each
 * straight to RecvMsgFromRoleHandler.handle, in list order.
 */
package app.protocol;

import java.util.List;

public class SendRoleOfflineMsgHandler
{

	public SendRoleOfflineMsgHandler()
	{
	}

	// Hands each stored message on as a single received message
	public static void handle(SendRoleOfflineMsg offlineMsg, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		List list = offlineMsg.msgs;
		for (int i = 0; i < list.size(); i++)
		{
			ChannelInfo2 channelinfo2 = (ChannelInfo2)list.get(i);
			RecvMsgFromRole recvmsgfromrole = new RecvMsgFromRole();
			recvmsgfromrole.sender = channelinfo2;
			// All entries share the outer message's values: roleUid becomes roleId, fromUid
			// becomes timestamp and kind becomes gameId; an empty list calls the handler zero
			// times.
			recvmsgfromrole.roleId = offlineMsg.roleUid;
			recvmsgfromrole.timestamp = offlineMsg.fromUid;
			recvmsgfromrole.gameId = offlineMsg.kind;
			RecvMsgFromRoleHandler.handle(recvmsgfromrole, manager, session);
		}

	}
}
