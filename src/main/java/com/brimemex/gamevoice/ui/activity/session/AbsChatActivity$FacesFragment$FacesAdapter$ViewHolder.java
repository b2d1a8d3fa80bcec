/*
 * Caches a grid cell's image view and the position it currently shows, which lets thumbnail tasks
 * detect that the cell was recycled.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.widget.ImageView;

public class AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder {
  public ImageView iv_face;
  public int position;

  protected AbsChatActivity$FacesFragment$FacesAdapter$ViewHolder() {
  }
}
