/*
 * Face page fragment whose only change to its parent is the adapter it builds: a large-face
 * adapter given this fragment's game id, group id, start index and face count.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Bundle;

public final class AbsChatActivity$BigFacesFragment extends AbsChatActivity$FacesFragment {
    @Override
    public AbsChatActivity$FacesFragment$FacesAdapter createAdapter() {
        return new AbsChatActivity$BigFacesFragment$BigFacesAdapter(this, getActivity(), this.gameid, this.groupid, this.startIndex, this.facesCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
