/*
 * When the text input gains focus, the face panel is hidden with GONE; losing focus leaves the
 * panel as it is.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final AbsChatActivity activity;

    InputFocusListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            this.activity.facepanel.setVisibility(View.GONE);
    }
}
