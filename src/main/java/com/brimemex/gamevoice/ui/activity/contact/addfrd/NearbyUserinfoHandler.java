/*
 * Takes replies to the adapter's batch user-info queries and redraws the nearby list once they
 * arrive. canHandle takes only replies tagged with the activity's sequence, handle re-posts them
 * to this Handler, and handleMessage refreshes the list, whose rows then read the updated cache.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

import java.util.ArrayList;

class NearbyUserinfoHandler extends Handler implements IMessageHandler{

    final NearbyPeopleActivity activity;

    NearbyUserinfoHandler(NearbyPeopleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean canHandle(Message msg) {
        // The tag separates these replies from row-click queries on the same event, which
        // UserItemClickHandler handles.
        if(msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO && msg.arg1 == activity.sequence){
            return true;
        }
        return false;
    }

    @Override
    public boolean handle(Message msg) {
        sendMessage(msg);
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList<GTUserBase> userbases = (ArrayList<GTUserBase>) msg.obj;
        // The reply's user list is not read here. Redrawing makes getView look each user up in the
        // cache again.
        activity.stopProgressDialog();
        activity.adapter.notifyDataSetChanged();
        Log.d("__BaseActivity", "notifyDataSetChanged");
    }
}
