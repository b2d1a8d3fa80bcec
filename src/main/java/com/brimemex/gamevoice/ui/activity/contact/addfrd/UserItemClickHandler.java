/*
 * Opens the profile of a user clicked in the nearby list once that user's info query returns. The
 * activity sends the query tagged with itemclickSeq; canHandle takes only replies with that tag,
 * handle re-posts them to this Handler, and handleMessage starts UserInfoActivity for the first
 * returned user or shows a toast.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;

import java.util.ArrayList;

class UserItemClickHandler extends Handler implements IMessageHandler{

    final NearbyPeopleActivity activity;

    UserItemClickHandler(NearbyPeopleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean canHandle(Message msg) {
        // Taking only matching replies keeps the adapter's batch queries from opening profiles.
        if(msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO && msg.arg1 == activity.itemclickSeq){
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
        // The query asks for one uid, so only the first entry is used. An empty list means the
        // server returned nothing for it.
        if(userbases.size() > 0 ){
            GTUserBase gtu = userbases.get(0);
            Intent intent = UserInfoActivity.genIntent(activity, gtu.userid);
            activity.startActivity(intent);
        }else{
            Log.e("__BaseActivity", "没有查询到该用户的信息。");
            Toast.makeText(activity, "没有查询到该用户的信息。", Toast.LENGTH_SHORT).show();
        }
    }
}
