/*
 * Sends a recorded voice clip from this handler's thread. message.obj must be the clip's file path
 * String, which goes to the activity's sendVoiceMessage; what is ignored.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SendVoiceHandler extends Handler {
    final AbsChatActivity activity;

    SendVoiceHandler(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Log.d("__AbsChatActivity", "sendvoicemessagehandler received!");
        this.activity.sendVoiceMessage((String) message.obj);
    }
}
