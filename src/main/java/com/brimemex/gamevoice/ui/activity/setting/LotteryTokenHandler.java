/*
 * Receives the EVENT_17Y_TOKEN reply from MessagePoster and re-posts it with sendMessage, so
 * handleMessage runs on the thread that built this Handler, the UI thread in onCreate. An arg1 of
 * 0 means success: the token in obj is stored on LotteryActivity and the current page reloads. Any
 * other arg1 shows a failure toast and stops the WebView loading.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

class LotteryTokenHandler extends Handler implements IMessageHandler
{
    final LotteryActivity activity;
    LotteryTokenHandler( LotteryActivity activity ){
        this.activity = activity;
    }
    public boolean canHandle( Message msg ){
        return msg.what == IMessagePoster.EVENT_17Y_TOKEN;
    }
    public boolean handle( Message msg ){
        sendMessage( msg );
        return false;
    }
    @Override
    public void handleMessage( Message msg ){
        if( msg.arg1 == 0 ){
            activity.token = (String) msg.obj;
            Log.d( LotteryActivity.tag, "token received" );
            activity.setPageState( activity.currentState );
        }else{
            Toast.makeText( activity, cn.com.duoduo.mobilevoice.ui.R.string.tips_token_req_fail, Toast.LENGTH_LONG ).show();
            activity.webview.stopLoading();
        }
    }
}
