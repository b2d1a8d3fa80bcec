/*
 * Turns a message count notification into an SnsSystemMessage stamped with the current time in
 * whole seconds and posts it through MessagePoster.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.bean.SnsSystemMessage;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class NotifyMessageNumHandler {
	public static void handle(NotifyMessageNum protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		Log.d("NotifyMessageNumHandler", "NotifyMessageNumHandler");
		SnsSystemMessage snsmsg = new SnsSystemMessage();
		snsmsg.msgtype = protocol.msgType;
		snsmsg.num = protocol.num;
		snsmsg.uid = protocol.uid;
		// Dividing milliseconds by 1000 truncates, e.g. 12345 ms gives 12.
		snsmsg.time = System.currentTimeMillis() / 1000;

		Message msgtable = new Message();
		msgtable.what = IMessagePoster.EVENT_SYSTEM_MESSAGE_17y;
		// what and arg1 both carry the same event constant.
		msgtable.arg1 = IMessagePoster.EVENT_SYSTEM_MESSAGE_17y;
		msgtable.obj = snsmsg;
		MessagePoster.getInstance().send(msgtable);
	}
}
