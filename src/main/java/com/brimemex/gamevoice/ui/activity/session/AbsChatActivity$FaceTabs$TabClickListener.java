/*
 * Callback for a tapped face tab, given the clicked view and the face group that tab shows.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.view.View;

import com.brimemex.gamevoice.config.GameFaceConfig;

public abstract interface AbsChatActivity$FaceTabs$TabClickListener {
    public abstract void onclick(View view, GameFaceConfig.FaceGroup faceGroup);
}
