/*
 * Drives hold-to-talk recording on the voice button, and only when the activity is a
 * GTAccountChatActivity. Pressing starts recording to a new timestamped file. Lifting picks one of
 * four outcomes: cancel after an upward slide, discard when too short, do nothing when the
 * recorder already timed out, or stop and send. The listener always returns false, so the touch is
 * not consumed.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

class VoiceTouchListener implements View.OnTouchListener {
    final AbsChatActivity activity;
    /**
     * Set by VoiceCollectCallback when the recorder hits its time limit; reset on each recording
     * press.
     */
    boolean istimeout;
    /**
     * Stays true unless, on release, both press time and recorded length are at least 1000 ms.
     */
    boolean istimelittle;
    private final String pressAndSpeak;
    private final String releaseAndSend;
    private final Handler sendVoiceHandler;

    /**
     * Path of the current recording, or null when recording failed to start; ACTION_UP skips the
     * send logic when it is null.
     */
    private String savedfilepath;

    float startx, starty, stopx, stopy;
    long starttime, stoptime;

    VoiceTouchListener(AbsChatActivity activity, String releaseAndSend, String pressAndSpeak, Handler sendVoiceHandler) {
        this.activity = activity;
        this.releaseAndSend = releaseAndSend;
        this.pressAndSpeak = pressAndSpeak;
        this.sendVoiceHandler = sendVoiceHandler;
    }

    /**
     * filePath is unused. This only stops the recorder and, unlike stopCollect, posts nothing to
     * the voice UI handler.
     */
    public void cancelCollect(String filePath) {
        this.activity.vc.stopCollect();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ((this.activity instanceof GTAccountChatActivity)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (this.activity.voiceFilesPersistenPath == null) {
                        this.activity.toastText(R.string.externalDiskcardUnavailableWaring);
                    } else {
                        this.activity.voiceRecorder.setText(this.releaseAndSend);
                        this.starttime = System.currentTimeMillis();
                        this.savedfilepath = startCollect();
                        startx = event.getRawX();
                        starty = event.getRawY();
                        istimeout = false;
                        istimelittle = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    this.activity.voiceRecorder.setText(this.pressAndSpeak);
                    if (this.savedfilepath != null) {
                        stopx = event.getRawX();
                        stopy = event.getRawY();
                        stoptime = System.currentTimeMillis();
                        long pressDuration = this.stoptime - this.starttime;
                        Log.d("__AbsChatActivity", "collectlong=" + this.activity.vc.getPlayTimeLong());
                        long playTimeLong = this.activity.vc.getPlayTimeLong();
                        // Example: a 1500 ms press with a 1200 ms clip clears istimelittle, while
                        // a 1500 ms press with an 800 ms clip keeps it set, so the clip is
                        // discarded.
                        if ((pressDuration >= 1000L) && (playTimeLong >= 1000L))
                            istimelittle = false;
                        // Sliding the finger up by more than half the button height cancels sending
                        if (starty - stopy > view.getHeight() / 2) {
                            Log.w("__AbsChatActivity", "向上滑动了 keyup的时候不再发送消息，只是stopCollect。");
                            stopCollect(this.savedfilepath);
                            this.activity.voiceUIHandler.obtainMessage(3, this.activity.VOICE_TIP_FINGERCANCEL).sendToTarget();
                        } else if (istimelittle) {
                            Log.w("__AbsChatActivity", "录音时间太短， keyup的时候不再发送消息，只是stopCollect。");
                            stopCollect(this.savedfilepath);
                            this.activity.voiceUIHandler.obtainMessage(3, this.activity.VOICE_TIP_TOOSHORT).sendToTarget();
                        } else if (istimeout) {
                            Log.w("__AbsChatActivity", "istimeout, keyup的时候不再发送消息 也不用stopCollect，因为timeout事件中已经stopCollect。");
                        } else {
                            stopCollect(this.savedfilepath);
                            this.activity.sendVoiceMessage(this.savedfilepath);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activity.voiceRecorder.setText(this.pressAndSpeak);
                    cancelCollect(this.savedfilepath);
                    Log.d("__AbsChatActivity", "ACTION_CANCEL");
                    break;
            }

        }
        return false;
    }

    public String startCollect() {
        // The name is the current epoch milliseconds plus .dat, appended directly to the storage
        // path, so that path is expected to end with a separator.
        String filePath = activity.voiceFilesPersistenPath + new Date().getTime() + ".dat";
        Log.d("__AbsChatActivity", filePath);
        // On failure the recorder is stopped, a toast is shown and null is returned; on success
        // the voice UI handler gets what 1.
        if (!this.activity.vc.startCollect(filePath, new VoiceCollectCallback(this, this.sendVoiceHandler))) {
            Toast.makeText(this.activity, "采集语音失败！", Toast.LENGTH_SHORT).show();
            stopCollect(filePath);
            filePath = null;
        } else {
            this.activity.voiceUIHandler.obtainMessage(1).sendToTarget();
        }
        return filePath;
    }

    public void stopCollect(String savedfilepath) {
        this.activity.vc.stopCollect();
        this.activity.voiceUIHandler.obtainMessage(0).sendToTarget();
    }
}
