package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.bean.SessionItem;
import com.brimemex.gamevoice.dao.GTRecentSessionDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

/**
 * Records a message of the open conversation as its recent session: titled with the target's
 * name, nothing unread, and moved to the top of the session list (what 3100, arg1 3101).
 */
class AbsChatActivity$UpdateSession extends AsyncTask<IItem, Integer, SessionItem> {
  final Context context;
  final String title;

  public AbsChatActivity$UpdateSession(Context context, String title) {
    this.context = context;
    this.title = title;
  }

  @Override
  protected SessionItem doInBackground(IItem... items) {
    SessionItem item = SessionItem.toSession(items[0]);
    // Without a target name the item's own title stays.
    if (title != null) {
      item.setTitle(title);
    }
    item.clearUnreadCount();
    // The session list is read by the logged-in uid; a message sent from here has no receiver uid.
    long uid = BaseApplication.app().userData.getLoginaccount().getUid();
    item.setUid(uid);
    new GTRecentSessionDao(context).dbUpdateOrSaveRecentSession(uid, item);

    Message uiMsg = new Message();
    uiMsg.what = IMessagePoster.EVENT_RECENTSESSION;
    uiMsg.arg1 = IMessagePoster.EVENT_RECENTSESSION_ITEM_ADDFIRST;
    uiMsg.obj = item;
    MessagePoster.getInstance().send(uiMsg);
    return item;
  }
}
