/*
 * Reacts to a SendLogonStatus by logging its fields and the logged-in account's uid, storing the
 * friend's status through userData.setGTFrdPresence, and posting a contact refresh event through
 * the MessagePoster singleton.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.Iterator;
import java.util.List;

public class SendLogonStatusHandler
{

	public SendLogonStatusHandler()
	{
	}

	public static void handle(SendLogonStatus logonStatus, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		Log.e("__SendLogonStatusHandler", "__SendLogonStatusHandler");
		long frdUid = logonStatus.frdUid;
		int status = logonStatus.status;
		// myUid is used only in the debug log line below.
		long myUid = BaseApplication.app().userData.getLoginaccount().getUid();
		List list = logonStatus.uidList;
		Log.d("__SendLogonStatusHandler", String.format("frduid=%d status=%d myuid=%d", new Object[] {
			Long.valueOf(frdUid), Integer.valueOf(status), Long.valueOf(myUid)
		}));
		// The uid list is only logged
		if (list != null)
		{
			Long uid;
			// Each uid is written at error level after a fixed text prefix; the loop body only
			// fetches the next element.
			for (Iterator iterator = list.iterator(); iterator.hasNext(); Log.e("__SendLogonStatusHandler", "\u8FD9\u4E2A\u5730\u65B9\u9700\u8981\u5904\u7406\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01\uFF01uid=" + uid))
				uid = (Long)iterator.next();

		}
		// The status is stored before the refresh message is sent, so the event is posted after
		// the new presence is in place.
		BaseApplication.app().userData.setGTFrdPresence(frdUid, status);
		Message message = new Message();
		message.what = IMessagePoster.EVENT_MAIN;
		message.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
		MessagePoster.getInstance().send(message);
	}
}
