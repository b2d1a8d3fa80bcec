/*
 * Builds one tab view per face group configured for a game, adds them to a container, and keeps
 * them in order so that a group id can be mapped back to a tab index. The constructor loads the
 * groups. createTabs must run before setCurrentGroup or setTabOnClickListener, because both of
 * those only walk the tabs list that createTabs fills.
 */
package com.brimemex.gamevoice.ui.activity.session;

import com.brimemex.gamevoice.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameFaceConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AbsChatActivity$FaceTabs {
  /**
   * Face groups for the game, in config order; createTabs builds one tab per entry in this same
   * order.
   */
  List groups;
  /**
   * Holds the tabs in the same order as groups, so a tab's index matches its group's index.
   */
  List tabs;

  public AbsChatActivity$FaceTabs(byte gameid) {
    groups = BaseApplication.app().configData.gamefaceConfig.getFaceGroups(gameid);
    tabs = new ArrayList();

  }

  public void createTabs(ViewGroup root, Context mcontext) {
    List groups = this.groups;
    for (int i1 = 0; i1 < groups.size(); ++i1) {
      GameFaceConfig.FaceGroup group = (GameFaceConfig.FaceGroup) groups.get(i1);
      AbsChatActivity$FaceTabs$FaceTab tab = new AbsChatActivity$FaceTabs$FaceTab(this, group,mcontext);
      this.tabs.add(tab);
      View layout = tab.getView();
      ViewGroup.LayoutParams params = layout.getLayoutParams();
      // The tab width comes from the facepanel_tabwidth dimension and its height fills the
      // container, whether or not the view already had layout params.
      if (params == null) {
        params = new ViewGroup.LayoutParams((int) mcontext.getResources().getDimension(R.dimen.facepanel_tabwidth), ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
      } else {
        params.width = (int) mcontext.getResources().getDimension(R.dimen.facepanel_tabwidth);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
      root.addView(layout);

    }
  }

  public void createTabs(ViewGroup root, Context mcontext, AbsChatActivity$FaceTabs$TabClickListener listener) {
    createTabs(root,mcontext);
    // With a null listener the tabs are created but get no click listener.
    if (listener != null)
      setTabOnClickListener(listener);
  }

  /**
   * Selects each tab whose group id matches and unselects all others, then returns the index of
   * the last match, or -1 if none matches. For example, groups 0, 3 and 5 with currentGroupid 3
   * return 1.
   */
  public int setCurrentGroup(int currentGroupid) {
    int i = -1;
    for (int i1 = 0; i1 < this.tabs.size(); ++i1) {
      AbsChatActivity$FaceTabs$FaceTab tab = (AbsChatActivity$FaceTabs$FaceTab) this.tabs.get(i1);
      if (tab.getFaceGroup().id.groupid == currentGroupid) {
        tab.select();
        i = i1;
      } else {
        tab.unselect();
      }
    }
    return i;
  }

  public void setTabOnClickListener(AbsChatActivity$FaceTabs$TabClickListener listener) {
    Iterator iterator = this.tabs.iterator();
    while (iterator.hasNext()) {
      AbsChatActivity$FaceTabs$FaceTab tab = (AbsChatActivity$FaceTabs$FaceTab) iterator.next();
      tab.setOnclickListener(listener);

    }
  }
}
