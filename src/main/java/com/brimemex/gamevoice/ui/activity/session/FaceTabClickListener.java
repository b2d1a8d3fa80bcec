/*
 * Adapts a tab view's click to the tab callback, passing the clicked view and the tab's face group
 * as read at click time; with a null listener the click is ignored.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.view.View;

class FaceTabClickListener implements View.OnClickListener {
    final AbsChatActivity$FaceTabs$FaceTab tab;
    private final AbsChatActivity$FaceTabs$TabClickListener listener;

    FaceTabClickListener(AbsChatActivity$FaceTabs$FaceTab tab, AbsChatActivity$FaceTabs$TabClickListener listener) {
        this.tab = tab;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null)
            this.listener.onclick(view, this.tab.facegrp);
    }
}
