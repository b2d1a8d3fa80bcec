/*
 * Turns a LogOnDeathNoticeToMobile into a GameSystemMessage, stores it through GTGameSysMessageDao
 * and posts it as a game system message event. content and ip are decoded as UTF-16LE text, and
 * the other seven fields are copied across one to one.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameSystemMessage;
import com.brimemex.gamevoice.dao.GTGameSysMessageDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.io.UnsupportedEncodingException;

public class LogOnDeathNoticeToMobileHandler {
	public static void handle(LogOnDeathNoticeToMobile logOnDeathNoticeToMobile,
			com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		Log.d("LogOnDeathNoticeToMobileHandler",
				"LogOnDeathNoticeToMobileHandler");
		GameSystemMessage msg = new GameSystemMessage();
		try {
			// Charset names are case-insensitive, so "UTF-16LE" and "utf-16le" name the same
			// charset, with two bytes per char, low byte first: the bytes 0x41 0x00 decode to "A".
			// Java requires this charset on every platform, so the catch is not expected to run.
			// If it did run, the other fields would still be set and the message stored.
			msg.content = new String(
					logOnDeathNoticeToMobile.content.n(), "UTF-16LE");
			msg.ip = new String(logOnDeathNoticeToMobile.ip.n(), "utf-16le");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		msg.gameid = logOnDeathNoticeToMobile.gameId;
		msg.ntype = logOnDeathNoticeToMobile.ntype;
		msg.roleid = logOnDeathNoticeToMobile.roleId;
		msg.seq = logOnDeathNoticeToMobile.seq;
		msg.time = logOnDeathNoticeToMobile.time;
		msg.userid = logOnDeathNoticeToMobile.userId;
		msg.zoneid = logOnDeathNoticeToMobile.zoneId;
		Log.d("LogOnDeathNoticeToMobileHandler",msg.toString());
		GTGameSysMessageDao gdao = new GTGameSysMessageDao(
				BaseApplication.app());
		gdao.insert(msg);
		// obj is the stored message.
		Message localMessage = new Message();
		localMessage.what = IMessagePoster.EVENT_SYSTEM_MESSAGE_GAME;
		localMessage.arg1 = IMessagePoster.EVENT_SYSTEM_MESSAGE_GAME;
		localMessage.arg2 = IMessagePoster.EVENT_SYSTEM_MESSAGE_GAME;
		localMessage.obj = msg;
		MessagePoster.getInstance().send(localMessage);
	}
}
