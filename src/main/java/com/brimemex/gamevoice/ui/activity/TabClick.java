/*
 * Maps a footer view's id to tab position 0, 1 or 2 and passes it to MainActivity.setCurrentItem;
 * any other id passes -1, which selects no tab.
 */
package com.brimemex.gamevoice.ui.activity;

import android.util.Log;
import android.view.View;

import com.brimemex.gamevoice.R;

class TabClick implements View.OnClickListener {
	MainActivity activity;

	TabClick(MainActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View arg0) {
		int i = -1;
		int viewid = arg0.getId();
		switch (viewid) {
		case R.id.body_footer_01:
			i = 0;
			break;
		case R.id.body_footer_02:
			i = 1;
			break;
		case R.id.body_footer_03:
			i = 2;
			break;
		default:
		}

		activity.setCurrentItem(i);// 目前仅有3页
		Log.d("__MainActivity", "view id=" + viewid);
	}
}
