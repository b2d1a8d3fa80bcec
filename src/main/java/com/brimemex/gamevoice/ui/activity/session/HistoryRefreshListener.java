/*
 * On pull to refresh, asks for chat history older than the loaded messages. It anchors the request
 * on the adapter's first item id and runs LoadHistoryMessage with it.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.util.Log;

import com.brimemex.widgets.PullRefreshLayout;

class HistoryRefreshListener implements PullRefreshLayout.IRefreshListener {
    final AbsChatActivity activity;

    HistoryRefreshListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshing() {
        int i = this.activity.getMsgsAdapter().getCount();
        Log.d("__AbsChatActivity", "item count=" + i);
        // With no items loaded yet, history is requested from the current time backwards
        Long firstRecordId = Long.valueOf(System.currentTimeMillis());
        if (i > 0)
            firstRecordId = Long.valueOf(this.activity.getMsgsAdapter().getItemId(0));
        Log.d("__AbsChatActivity", "firstRecordId=" + firstRecordId);
        Long[] params = new Long[1];
        params[0] = firstRecordId;
        new AbsChatActivity$LoadHistoryMessage(this.activity, true).execute(params);
    }
}
