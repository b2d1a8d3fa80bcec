/*
 * Fills a ListView with Area rows, each showing the area's name plus an arrow image only when the
 * area has children, so the user sees which rows open a deeper list.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.config.AreaConfig.Area;

import java.util.List;

class AreaListAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	private List areas; // 内存中的所有的省级城市列表 或者 各个下级列表
	final EditAreaActivity activity;
	public AreaListAdapter(EditAreaActivity activity, Context context, List areas) {
		this.activity = activity;
		mInflater = LayoutInflater.from(context);
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int i) {
		return areas.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Row ids are the areas' own ids, so every element must be an Area or this cast fails.
		return ((Area) areas.get(i)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder;
		// A row is inflated only when no recycled view is given; its views are stored in a
		// Viewholder tag that later reuses read back.
		if (convertView == null) {
			holder = new Viewholder();
			convertView = mInflater.inflate(R.layout.editarea_under_item, null);

			holder.areaname = ((TextView) convertView
					.findViewById(R.id.tv_editarea_item));
			holder.subitem = ((ImageView) convertView
					.findViewById(R.id.iv_editarea_subitem));
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}

		Area a = (Area) getItem(position);
		// Visibility is set on every call because a recycled row keeps the previous row's arrow
		// state.
		if (a.haveChild())
			holder.subitem.setVisibility(View.VISIBLE);
		else
			holder.subitem.setVisibility(View.GONE);

		holder.areaname.setText(a.getName());
		return convertView;
	}
}
