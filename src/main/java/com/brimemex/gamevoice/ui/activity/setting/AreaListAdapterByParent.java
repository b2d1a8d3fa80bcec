/*
 * Lists the children of one area, such as a province's cities, by handing getChildren() to the
 * base adapter.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;

import com.brimemex.gamevoice.config.AreaConfig.Area;

class AreaListAdapterByParent extends AreaListAdapter {
	final EditAreaActivity activity;
	public AreaListAdapterByParent(EditAreaActivity activity, Context context, Area character) {
		super(activity, context, character.getChildren());
		this.activity = activity;
	}
}
