/*
 * Caches one list row's views so recycled rows skip findViewById.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.widget.ImageView;
import android.widget.TextView;

class Viewholder {
	public ImageView subitem;
	public TextView areaname;
}
