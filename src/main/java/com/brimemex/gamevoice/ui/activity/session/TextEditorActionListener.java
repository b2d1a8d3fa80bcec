/*
 * Sends the text input's contents when the keyboard's done action fires; blank or whitespace-only
 * text is not sent.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.view.KeyEvent;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

class TextEditorActionListener implements TextView.OnEditorActionListener {
    final AbsChatActivity activity;

    TextEditorActionListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Every path returns false, so the editor's default
        // action handling still runs.
        if (actionId == 6) {
            String text = this.activity.textMessageInput.getText().toString();
            if ((text == null) || ("".equals(text.trim())))
                return false;
            try {
                // UTF-16LE uses two bytes per char, low byte first, so hi becomes the 4 bytes 68
                // 00 69 00.
                this.activity.sendTextMessage(text.getBytes("UTF-16LE"), (byte) 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
