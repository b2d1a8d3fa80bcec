/*
 * Receives recorder events for one recording and turns them into UI and send actions. A timeout
 * marks the touch listener, stops recording and queues the file path to the send handler as what
 * 0. Volume levels go to the voice UI handler as what 4 with the level in arg1, and the remaining
 * time is only logged.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Handler;
import android.util.Log;

import com.brimemex.gamevoice.biz.VoiceCore;

class VoiceCollectCallback implements VoiceCore.VoiceCollectListener {
    private final Handler sendVoiceHandler;
    final VoiceTouchListener touchListener;

    VoiceCollectCallback(VoiceTouchListener touchListener, Handler sendVoiceHandler) {
        this.touchListener = touchListener;
        this.sendVoiceHandler = sendVoiceHandler;
    }

    @Override
    public void onCollectTimelimit(int remainingMillis) {
        Log.d("__AbsChatActivity", "剩余时间(ms)：" + remainingMillis);
    }

    @Override
    public void onCollectTimeout(String filePath) {
        Log.d("__AbsChatActivity", "onCollectTimeout");
        // Setting istimeout before the finger lifts makes ACTION_UP skip both stopping and
        // sending.
        this.touchListener.istimeout = true;
        this.touchListener.stopCollect(filePath);
        this.sendVoiceHandler.obtainMessage(0, filePath).sendToTarget();
    }

    @Override
    public void onCollectVolume(int volume) {
        this.touchListener.activity.voiceUIHandler.obtainMessage(4, volume, 0).sendToTarget();
    }
}
