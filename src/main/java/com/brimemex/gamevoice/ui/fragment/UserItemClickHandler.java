/*
 * Receives user base-info replies for ContactFragment. MessagePoster asks canHandle, which accepts
 * only EVENT_QUERY_USER_BASEINFO messages whose arg1 equals the fragment's itemclickSeq. handle
 * then closes the progress dialog and reposts the message to this Handler. handleMessage opens
 * UserInfoActivity for the first user returned, or shows a toast when the list is empty.
 */
package com.brimemex.gamevoice.ui.fragment;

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

class UserItemClickHandler extends Handler implements IMessageHandler {

    final ContactFragment fragment;

    UserItemClickHandler(ContactFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean canHandle(Message msg) {
        // Cancelling the dialog sets itemclickSeq to -1, so a reply that arrives later no longer
        // matches and is refused.
        boolean b = false;
        // 只处理用户信息查询回复，且Seq与当前点击一致
        if (msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO && msg.arg1 == fragment.itemclickSeq)
            b = true;
        return b;
    }

    @Override
    public boolean handle(Message msg) {
        // The dialog is stopped before the repost, so it closes even when the reply holds no user.
        fragment.stopProgressDialog();
        // 通过sendMessage()转交给handleMessage()处理
        this.sendMessage(msg);
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the ArrayList of GTUserBase carried by the query reply, and only its
        // first element is used.
        ArrayList<GTUserBase> ubases = (ArrayList<GTUserBase>) msg.obj;
        if (ubases.size() > 0) {
            GTUserBase who = ubases.get(0);
            Intent whoinfoactivity = UserInfoActivity.genIntent(fragment.getActivity(), who.userid);
            fragment.startActivity(whoinfoactivity);
        } else {
            Log.e("__HadContactFragment", "没有查询到该用户的信息。");
            Toast.makeText(fragment.getActivity(), "没有查询到该用户的信息。", Toast.LENGTH_SHORT).show();
        }

    }

}
