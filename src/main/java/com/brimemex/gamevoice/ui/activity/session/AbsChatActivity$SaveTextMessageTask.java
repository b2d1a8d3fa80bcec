/*
 * Saves a chat message off the UI thread, then updates the chat view and the session. The params
 * are the message and its status byte, in that order. If there is a listener, it hears about the
 * save first on the worker thread and again on the UI thread.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.AsyncTask;

import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.bean.IItem;

class AbsChatActivity$SaveTextMessageTask extends AsyncTask<Object, Integer, Object[]> {
  final AbsChatActivity activity;
  AbsChatActivity$SaveMessageListener listener;

  public AbsChatActivity$SaveTextMessageTask(AbsChatActivity activity) {
    super();
    this.activity = activity;
    this.listener = null;
  }

  public AbsChatActivity$SaveTextMessageTask(AbsChatActivity activity, AbsChatActivity$SaveMessageListener listener) {
    super();
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  protected Object[] doInBackground(Object... result) {
    activity.backgroudSaveMessage(result[0]);
    if (listener != null)
      listener.onSaved((IChatMessage) result[0], (Byte) result[1]);

    return result;
  }

  @Override
  protected void onPostExecute(Object[] result) {
    Object ret = result[0];
    byte status = ((Byte) result[1]).byteValue();

    super.onPostExecute(result);
    if (listener != null)
      listener.onPosted((IChatMessage) result[0], (Byte) result[1]);
    activity.postExecuteSaveMessage(ret);

    // After the view is updated, an UpdateSession task runs with the saved item and the activity's
    // getToutiaoname() value.
    new AbsChatActivity$UpdateSession(activity, activity.getToutiaoname()).execute(new IItem[]{(IItem) ret});

  }
}
