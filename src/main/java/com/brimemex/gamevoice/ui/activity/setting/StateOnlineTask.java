/*
 * Background job that asks ProtocalCore.setPresence to set the user's presence to 32, the online
 * state per its comment. On success it updates the in-memory login account and the saved
 * preference, then posts 32 to StateUiHandler, which shows the online image. On failure it posts a
 * toast to the UI thread.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.widget.Toast;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.biz.ProtocalCore;

class StateOnlineTask implements Runnable
{

    final StateActivity activity;

    StateOnlineTask( StateActivity activity ){
        this.activity = activity;
    }

    @Override
    public void run(){
        boolean res = ProtocalCore.setPresence( (int) activity.getMyuid(), 32 ); // 在线
        if( res ){
            BaseApplication.app().userData.getLoginaccount().setLoginstatus( 32 );
            AppUtil.savePreference( AppUtil.KEY_LOGINED_STATUS, 32 );
            activity.uihandler.obtainMessage( 32 ).sendToTarget();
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
