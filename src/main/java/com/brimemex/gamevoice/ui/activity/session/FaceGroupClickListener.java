/*
 * Jumps the face pager to a tapped tab's group. It scans the pages in adapter order and selects
 * the earliest page whose fragment has that group id. If no page matches, the pager stays where it
 * is.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.view.View;

import com.brimemex.gamevoice.config.GameFaceConfig;

class FaceGroupClickListener implements AbsChatActivity$FaceTabs$TabClickListener {
    final AbsChatActivity activity;

    FaceGroupClickListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(View view, GameFaceConfig.FaceGroup faceGroup) {
        AbsChatActivity$FacepageFragmentAdapter adapter = (AbsChatActivity$FacepageFragmentAdapter) this.activity.viewpagerFaceFragments.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (((AbsChatActivity$FacesFragment) adapter.getItem(i)).getFaceGroupid() == faceGroup.id.groupid) {
                this.activity.viewpagerFaceFragments.setCurrentItem(i);
                return;
            }
    }
}
