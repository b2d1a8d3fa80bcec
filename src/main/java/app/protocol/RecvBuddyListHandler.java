/*
 * Splits the TeamInfo entries of a received RecvBuddyList inside user data. The entry whose id
 * equals the logged-in account's uid becomes the user's own basic record, and every other entry is
 * added as a friend. All entries are converted with GTMainAccount.toGTFriend. After the loop a
 * single contact-refresh event is posted.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvBuddyListHandler
{
	public static void handle(RecvBuddyList protocol, Manager manager, Session rpcContext)
	{
		Log.d("__RecvBuddyListHandler", "__RecvBuddyListHandler");
		ArrayList buddies = protocol.buddies;
		Iterator iterator = buddies.iterator();

		while (iterator.hasNext())
		{
			TeamInfo teaminfo = (TeamInfo) iterator.next();
			// Both branches convert the same way; only the place in user data where the result
			// goes differs.
			if (teaminfo.id == BaseApplication.app().userData.getLoginaccount().getUid())
			{
				Log.d("__RecvBuddyListHandler", "self info received!");
				GTMainAccount gtAccount = GTMainAccount.toGTFriend(teaminfo);
				BaseApplication.app().userData.setSelfBasic(gtAccount);
			}
			else
			{
				GTMainAccount gtAccount = GTMainAccount.toGTFriend(teaminfo);
				BaseApplication.app().userData.addGTFriend(gtAccount);
			}
		}

		// This event is sent even when buddies is empty, so listeners refresh once for each
		// received list.
		Message message = new Message();
		message.what = IMessagePoster.EVENT_MAIN;
		message.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
		MessagePoster.getInstance().send(message);
	}
}
