/*
 * Applies each uid's state from an online-status notification to the user data via
 * setGTFrdPresence, then posts one EVENT_MAIN message with EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH
 * as arg1.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class NotifyOnlineStatHandler {
	public static void handle(NotifyOnlineStat protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		Log.d("__NotifyOnlineStatHandler", "__NotifyOnlineStatHandler");

		for (java.util.Iterator it = protocol.stateMap.entrySet().iterator(); it
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
			long uid = (long) ((java.lang.Long) entry.getKey()).longValue();
			int state = (int) ((java.lang.Integer) entry.getValue()).intValue();

			Log.d("__NotifyOnlineStatHandler", "uid=" + uid + ",state=" + state);

			BaseApplication.app().userData.setGTFrdPresence(uid, state);
		}

		// The refresh goes out once after the loop, not per entry, and is sent even when the map
		// is empty.
		Message msgtable = new Message();
		msgtable.what = IMessagePoster.EVENT_MAIN;
		msgtable.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
		MessagePoster.getInstance().send(msgtable);
	}
}
