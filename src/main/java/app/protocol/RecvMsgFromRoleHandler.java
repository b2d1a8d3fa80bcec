/*
 * Stores and announces one direct chat message from a game role. The protocol is converted to a
 * GameMessage, which is saved and then posted as a character chat event. If the app is in the
 * background, a notification is also updated. Senders missing from the game friend list are only
 * logged and are handled like any other sender. Unlike the faction handler, no per-session setting
 * is checked.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameMessage;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class RecvMsgFromRoleHandler
{
	private static GTChatmessageDao chatMessageDao = null;
	private static GTMessageCore messageCore = null;

	public static void handle(RecvMsgFromRole protocol, Manager manager, Session rpcContext)
	{
		Log.d("__RecvMsgFromRoleHandler", "收到一条新消息。");
		GameMessage gmessage = GameMessage.toGameMsg(protocol);
		GameCharacterId sender = new GameCharacterId(protocol.gameId, gmessage.getSender().getSenderCharaterId());

		// A null friend lookup only adds a log line; the message is still saved and shown.
		if (BaseApplication.app().userData.getGameFriend(protocol.gameId, sender.getRoleid()) == null)
			Log.d("__RecvMsgFromRoleHandler", "消息发送者：" + sender.toString() + " 没有在我的游戏好友找查找到，因此是陌生人。");

		// The DAO is created from the first session's context and kept in a static field for later
		// calls.
		if (chatMessageDao == null)
			chatMessageDao = new GTChatmessageDao(rpcContext.getContext());

		chatMessageDao.dbSaveGameMessage(gmessage);
		Message message = new Message();
		message.what = IMessagePoster.EVENT_CHATMESSAGE;
		message.arg1 = IMessagePoster.EVENT_CHATMESSAGE_CHARACTER;
		message.obj = gmessage;
		MessagePoster.getInstance().send(message);

		// The notification path runs only while the app is in the background. In the foreground,
		// the posted chat event is the only signal.
		if (BaseApplication.app().isApplicationBroughtToBackground())
		{
			// The int game id goes through the region config to get the byte form that
			// decodeContentTotext expects.
			byte bgameid = BaseApplication.app().configData.gameregionConfig.getGameId(protocol.gameId);

			if (messageCore == null)
				messageCore = new GTMessageCore(rpcContext.getContext());

			messageCore.decodeContentTotext(bgameid, gmessage.getDescription());
			BaseApplication.app().getGTNotificationManager().updateNotification(gmessage);
		}
	}
}
