/*
 * Loads up to 20 messages up to a given timestamp in the background and hands them to the
 * activity, while keeping the row the user was looking at in place. warn controls whether an empty
 * result shows the "no more messages" toast.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.brimemex.gamevoice.R;

import java.util.List;

class AbsChatActivity$LoadHistoryMessage extends AsyncTask<Long, Integer, List> {
  final AbsChatActivity activity;
  boolean warn;

  public AbsChatActivity$LoadHistoryMessage(AbsChatActivity activity, boolean warn) {
    super();
    this.warn = true;
    this.activity = activity;
    this.warn = warn;
  }

  @Override
  protected List doInBackground(Long... timestamp) {
    long time = timestamp[0];
    List list = activity.backgroudLoadHistoryMsg(20L, 0L, time);
    return list;
  }

  @Override
  protected void onPostExecute(List list) {
    // The first visible row and its pixel offset are taken before the list changes. Afterwards the
    // selection moves forward by the number of loaded rows, so that row stays put when the new
    // rows go above it. For example, row 0 at top -12 with 20 loaded returns to row 20 at -12.
    int beforecount = activity.lvMessagesList.getFirstVisiblePosition();
    View v = activity.lvMessagesList.getChildAt(0);
    int top = v == null ? 0 : v.getTop();

    activity.postExecuteSaveHistoryMsg(list);

    if ((list.size() == 0) && (this.warn)) {
      Toast.makeText(activity, activity.getString(R.string.chat_nomorechatmsg_info), Toast.LENGTH_SHORT).show();
    }

    activity.lvMessagesList.setSelectionFromTop(beforecount + list.size(), top);
  }
}
