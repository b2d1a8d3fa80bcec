/*
 * Sizes each face image in the large-face panel: every image view gets a square box of the
 * facepanel_big dimension. The image is centered without being scaled up and is padded by 8 pixels
 * on each side. All other adapter behavior comes from the parent faces adapter.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

class AbsChatActivity$BigFacesFragment$BigFacesAdapter extends AbsChatActivity$FacesFragment$FacesAdapter {
    final AbsChatActivity$BigFacesFragment fragment;

    public AbsChatActivity$BigFacesFragment$BigFacesAdapter(AbsChatActivity$BigFacesFragment fragment, Context context, Byte gameId, int groupId, int startIndex, int facesCount) {
        super(context, gameId, groupId, startIndex, facesCount);
        this.fragment = fragment;
    }

    @Override
    protected void setImgSize(ImageView imageView) {
        // getDimension returns pixels as a float, and the cast truncates it, so 40.7 becomes 40.
        int i = (int) this.context.getResources().getDimension(R.dimen.facepanel_big);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(i, i));
        imageView.setAdjustViewBounds(false);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setPadding(8, 8, 8, 8);
    }
}
