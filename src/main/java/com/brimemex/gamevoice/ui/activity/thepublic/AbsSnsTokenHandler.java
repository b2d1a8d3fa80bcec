/*
 * Receives EVENT_17Y_TOKEN replies from MessagePoster and re-posts them with sendMessage, so
 * handleMessage runs on this Handler's thread. On arg1 0, the token in obj is stored under the
 * activity's uid in the shared tokens map and the request time is reset. The parked tobeUrl is
 * then loaded through setPageUrl, which now finds a fresh token. Any other arg1 only shows a
 * failure toast.
 */
package com.brimemex.gamevoice.ui.activity.thepublic;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

class AbsSnsTokenHandler extends Handler implements IMessageHandler
{

    final AbsSnsActivity activity;

    AbsSnsTokenHandler( AbsSnsActivity activity ){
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
            String token = (String) msg.obj;
            Log.d( "__BaseActivity", "token received" );
            AbsSnsActivity.tokens.put( activity.myUid, token );
            AbsSnsActivity.tokenReqTime = System.currentTimeMillis();
            activity.setPageUrl( activity.tobeUrl );
        }else{
            Toast.makeText( activity, cn.com.duoduo.mobilevoice.ui.R.string.tips_token_req_fail, Toast.LENGTH_LONG ).show();
        }
    }
}
