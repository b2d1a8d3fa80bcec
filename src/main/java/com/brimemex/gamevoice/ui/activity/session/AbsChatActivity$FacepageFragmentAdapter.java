/*
 * Builds the flat list of face-page fragments behind the face panel's pager, with one or more
 * pages per face group of the game. For game id 24, group 0 uses the standard page generator and
 * every other group uses the big-face generator. All other games use the standard generator for
 * every group. The pages are made once in the constructor, so getCount and getItem only read that
 * list.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AbsChatActivity$FacepageFragmentAdapter extends FragmentPagerAdapter {
  private List facepages = null;


  public AbsChatActivity$FacepageFragmentAdapter(FragmentManager fm, Byte gameid) {
    super(fm);
    this.facepages = new ArrayList();

    List<GameFaceConfig.FaceGroup> groups = BaseApplication.app().configData.gamefaceConfig.getFaceGroups(gameid);
    Iterator<GameFaceConfig.FaceGroup> iter = groups.iterator();
    while (iter.hasNext()) {
      GameFaceConfig.FaceGroup group = iter.next();
      if ((gameid.byteValue() == 24) && (group.id.groupid == 0)) {
        facepages.addAll(AbsChatActivity$FaceFragmentFactory.gen(gameid.byteValue(), group.id.groupid, 8, 4));
      } else if (gameid.byteValue() == 24) {
        facepages.addAll(AbsChatActivity$FaceFragmentFactory.genBigFace(gameid.byteValue(), group.id.groupid, 8, 4));
      } else {
        facepages.addAll(AbsChatActivity$FaceFragmentFactory.gen(gameid.byteValue(), group.id.groupid, 8, 4));
      }

    }
  }

  @Override
  public int getCount() {
    return facepages.size();
  }

  @Override
  public Fragment getItem(int position) {
    return ((Fragment) facepages.get(position));
  }
}
