/*
 * Tapping the text input hides the face panel with GONE, so the panel also gives up its layout
 * space.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.util.Log;
import android.view.View;

class InputClickListener implements View.OnClickListener {
    final AbsChatActivity activity;

    InputClickListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("__AbsChatActivity", "etMessageInput onclick.");
        this.activity.facepanel.setVisibility(View.GONE);
    }
}
