/*
 * Stores each incoming instant message and announces it. Voice messages get status 1, then the
 * message is saved and posted to the UI as a chat event, and while the app is in the background
 * the notification is also updated. The DAO and the GTMessageCore are static; each is created from
 * session.j() on first need and reused for later messages.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.biz.GTMessageCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class SendIMMsgHandler
{
	private static GTChatmessageDao chatMessageDao = null;
	private static GTMessageCore messageCore = null;
	
	public static void handle(SendIMMsg p, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		Log.d("__SendIMMsgHandler", "__SendIMMsgHandler");
		
		GTAccountMessage message = GTAccountMessage.toMessage(p);
		
		// Voice messages are marked before the save, so the saved message carries status 1.
		if(message.isVoice())
			message.setChatMessageStatus((byte) 1);
		// Created lazily from session.j() on the first message and reused afterwards.
		if(null == chatMessageDao)
			chatMessageDao = new GTChatmessageDao(session.j());
		chatMessageDao.dbSaveGTActMessage(message);
		
		//更新UI
		Message uiMsg = new Message();
		uiMsg.what = IMessagePoster.EVENT_CHATMESSAGE;
		uiMsg.arg1 = IMessagePoster.EVENT_CHATMESSAGE_GTCOMMON;
		uiMsg.obj = message;
		MessagePoster.getInstance().send(uiMsg);
		
		//更新notification
		if(BaseApplication.app().isApplicationBroughtToBackground())
		{
			if(!message.isVoice())
			{
				// Created only when a non-voice message arrives while the app is in the
				// background.
				if(null == messageCore)
					messageCore = new GTMessageCore(session.j());
				messageCore.decodeContent((byte) 24, message.getDescription());
			}
			BaseApplication.app().getGTNotificationManager().updateNotification(message);
		}
	}
}
