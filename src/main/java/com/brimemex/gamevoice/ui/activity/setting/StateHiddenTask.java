/*
 * Background job that asks ProtocalCore.setPresence to set the user's presence to 33, the hidden
 * state per its comment. On success it updates the in-memory login account and the saved
 * preference, then posts 33 to StateUiHandler, which shows the offline image for it. On failure it
 * posts a toast to the UI thread.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.widget.Toast;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.biz.ProtocalCore;

class StateHiddenTask implements Runnable
{

    final StateActivity activity;

    StateHiddenTask( StateActivity activity ){
        this.activity = activity;
    }

    @Override
    public void run(){
        boolean res = ProtocalCore.setPresence( (int) activity.getMyuid(), 33 ); // 隐身
        if( res ){
            BaseApplication.app().userData.getLoginaccount().setLoginstatus( 33 );
            AppUtil.savePreference( AppUtil.KEY_LOGINED_STATUS, 33 );
            activity.uihandler.obtainMessage( 33 ).sendToTarget();
        }else{
            // Toast 只能在主线程显示
            activity.runOnUiThread( new Runnable(){
                @Override
                public void run(){
                    Toast.makeText( activity, cn.com.duoduo.mobilevoice.ui.R.string.tips_token_req_fail2, Toast.LENGTH_SHORT ).show();
                }
            } );
        }
    };
}
