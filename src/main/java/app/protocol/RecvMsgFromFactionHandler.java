/*
 * Processes a batch of faction chat messages, one IdPair at a time. A missing sender name is
 * filled from the faction member list. The login account's setting for the session then decides
 * the outcome: a blocked message is only logged; otherwise it is saved, posted as a chat event
 * and, unless prompting is off, shown as a notification while the app is in the background. The
 * three helpers are static and created lazily on first need.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFactionSessionMessage;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.config.UserSetting;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.List;

public class RecvMsgFromFactionHandler
{
	/**
	 * Static caches are built from the context of the first session that needs them and are reused
	 * on every later call.
	 */
	private static GTChatmessageDao chatMessageDao = null;
	private static GTUserSettingDao userSettingDao = null;
	private static GTMessageCore messageCore = null;

	public static void handle(RecvMsgFromFaction protocol, Manager manager, Session rpcContext)
	{
		int gameId = protocol.gameId;
		ChannelInfo2 senderKey = protocol.senderKey;
		List<IdPair> messages = protocol.messages;

		for (int i = 0; i < messages.size(); i++)
		{
			IdPair idPair = messages.get(i);
			GameFactionSessionMessage gfm = GameFactionSessionMessage.toGameFactionMsg(idPair, protocol);

			// A null or empty name is replaced only when the faction member lookup finds a match.
			// Otherwise the name stays as it was.
			if (gfm.getSender().getSendername() == null || "".equals(gfm.getSender().getSendername()))
			{
				Log.i("__RecvMsgFromFactionHandler", "recv facton message, sender name is null! so get name from faction members. ");

				// senderKey belongs to the whole batch, so every message in it looks up the same
				// member.
				GameCharacterId gcid = new GameCharacterId(gameId, senderKey.accountId);
				GameCharacter gameFactionMemberGrpByID = BaseApplication.app().userData.getGameFactionMemberGrpByID(gcid);

				if (gameFactionMemberGrpByID != null)
					gfm.getSender().setSendername(gameFactionMemberGrpByID.getRolename());
			}

			if (userSettingDao == null)
				userSettingDao = new GTUserSettingDao(rpcContext.getContext());

			// If no setting is stored for this session, VAL_REC_DEFALUT is used, which neither
			// blocks nor silences the message.
			String value = userSettingDao.getVal(BaseApplication.app().userData.getLoginaccount().getUid(),
				gfm.getSessionCommonId(), UserSetting.VAL_REC_DEFALUT);

			// A blocked session skips saving, the chat event and the notification; only the
			// warning is logged.
			if (value.equals(UserSetting.VAL_BLOCK_MESSAGE))
				Log.w("__RecvMsgFromFactionHandler",
					"continue!!gfm.getSessionCommonId()=" + gfm.getSessionCommonId());
			else
			{
				if (chatMessageDao == null)
					chatMessageDao = new GTChatmessageDao(rpcContext.getContext());

				// The message is saved before the chat event is posted.
				chatMessageDao.dbSaveFactionMessage(gfm);
				Message message = new Message();
				message.what = IMessagePoster.EVENT_CHATMESSAGE;
				message.arg1 = IMessagePoster.EVENT_CHATMESSAGE_FACTION;
				message.obj = gfm;
				MessagePoster.getInstance().send(message);

				// Notifications need two conditions: the session setting is not
				// VAL_REC_NOT_PROMPT, and the app is in the background.
				if (!value.equals(UserSetting.VAL_REC_NOT_PROMPT))
					if (BaseApplication.app().isApplicationBroughtToBackground())
					{
						// The int game id is mapped through the region config to the byte id that
						// decodeContentTotext takes.
						byte bgameid = BaseApplication.app().configData.gameregionConfig.getGameId(protocol.gameId);

						if (messageCore == null)
							messageCore = new GTMessageCore(rpcContext.getContext());

						messageCore.decodeContentTotext(bgameid, gfm.getDescription());
						BaseApplication.app().getGTNotificationManager().updateNotification(gfm);
					}
			}
		}
	}
}
