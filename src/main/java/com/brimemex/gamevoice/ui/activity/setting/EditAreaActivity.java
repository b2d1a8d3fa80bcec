/*
 * Picks the user's location one level at a time, from provinces to cities to counties. Each level
 * is a new instance started through genIntent with the level type and, below the province list,
 * the parent area. Tapping an area with children opens the next level, while tapping one without
 * children sends province, city and county ids through ProtocalCore.updateIMinfo. The reply
 * arrives through AbsEditActivity's handler, whose success path updates the cached user and
 * returns to the preview screen.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.config.AreaConfig.Area;
import com.brimemex.gamevoice.config.AreaConfig.City;
import com.brimemex.gamevoice.config.AreaConfig.Country;
import com.brimemex.gamevoice.config.AreaConfig.Province;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class EditAreaActivity extends AbsEditActivity {
	public static final String TAG_AREA_OBJ = "TAG_AREA_OBJ";
	public static final String TAG_AREA_TYPE = "TAG_AREA_TYPE";

	/**
	 * Level codes carried in the TAG_AREA_TYPE extra; a missing extra reads as -1, which takes the
	 * default branch in onCreate.
	 */
	public static final byte TYPE_PROVINCE_LIST = 0;
	public static final byte TYPE_CITY_LIST = 1;
	public static final byte TYPE_COUNTY_LIST = 2;
	private static final String tag = "EditAreaActivity";

	private ListView lv_area;
	AreaListAdapter adapter;
	/**
	 * Level opened when an area with children is tapped; -1 on the county list, where no deeper
	 * level is defined.
	 */
	byte nextAreaType;

	/**
	 * The area is attached only when given, since the province list has no parent.
	 */
	public static Intent genIntent(Context context, Byte areatype, Area area) {
		Intent i = new Intent(context, EditAreaActivity.class);
		i.putExtra(TAG_AREA_TYPE, areatype);
		if (area != null) {
			Bundle b = new Bundle();
			b.putSerializable(TAG_AREA_OBJ, area);
			i.putExtras(b);
		}
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editarea);

		lv_area = (ListView) this.findViewById(R.id.lv_area);
		Intent i = getIntent();
		final Byte areatype = i.getByteExtra(TAG_AREA_TYPE, (byte) -1);
		switch (areatype) {
		case TYPE_PROVINCE_LIST:
			Collection allProvinces = getApp().configData.areaConfig.getAllProvinces();
			List<Area> allprovincelist = new ArrayList<Area>();
			allprovincelist.addAll(allProvinces);
			adapter = new AreaListAdapter(this, this, allprovincelist);
			nextAreaType = TYPE_CITY_LIST;
			break;
		case TYPE_CITY_LIST:
			Province province = (Province) (i.getSerializableExtra(TAG_AREA_OBJ));
			adapter = new AreaListAdapterByParent(this, this, province);
			nextAreaType = TYPE_COUNTY_LIST;
			break;
		case TYPE_COUNTY_LIST:
			City city = (City) (i.getSerializableExtra(TAG_AREA_OBJ));
			adapter = new AreaListAdapterByParent(this, this, city);
			nextAreaType = -1; // 如果财尽计穷，要提交服务器刷新了。
			break;
		default:
			Log.d(tag, "errortype");
			this.finish();
		}
		lv_area.setAdapter(adapter);

		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Area a = (Area) adapter.getItem(position);
				if (a.haveChild()) { // 打开下一层
					Intent i = genIntent(EditAreaActivity.this, nextAreaType, a);
					EditAreaActivity.this.startActivity(i);
				} else { // 保存该地点
					HashMap<Integer, ByteData> hm = new HashMap<Integer, ByteData>();
					// Each case fills all three keys, 8 for province, 9 for city and 10 for
					// county, as decimal text in UTF-16LE, with -1 for levels below the chosen
					// area. A childless province with id 5 sends 8="5", 9="-1" and 10="-1".
					switch (areatype) {
					case TYPE_PROVINCE_LIST:
								try {
									hm.put(8,
											new ByteData(String.valueOf(a.getId()).getBytes(
													"UTF-16LE")));
									hm.put(9,
											new ByteData(String.valueOf(-1).getBytes("UTF-16LE")));
									hm.put(10,
											new ByteData(String.valueOf(-1).getBytes("UTF-16LE")));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
						break;
					case TYPE_CITY_LIST:
							try {
								// City and county items carry their parents' ids, so the higher
								// levels come from the tapped item rather than from the intent.
								City c = (City) a;
								hm.put(10,
										new ByteData(String.valueOf(-1).getBytes("UTF-16LE")));
								hm.put(9,
										new ByteData(String.valueOf(a.getId()).getBytes("UTF-16LE")));
								hm.put(8,
										new ByteData(String.valueOf(c.getProvinceId()).getBytes(
												"UTF-16LE")));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						break;
					case TYPE_COUNTY_LIST:
							try {
								Country c = (Country) a;
								hm.put(10,
										new ByteData(String.valueOf(a.getId()).getBytes("UTF-16LE")));
								hm.put(8,
										new ByteData(String.valueOf(c.getProvinceId()).getBytes(
												"UTF-16LE")));
								hm.put(9,
										new ByteData(String.valueOf(c.getCityId()).getBytes("UTF-16LE")));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						break;
					default:
					}
					// The dialog stays up until onUpdateSuccess, onUpdateFailed or onDestroy stops it.
					startProgressDialog(R.string.progressdialog_commit);
					// On a false return onUpdateFailed closes the dialog and shows the failure
					// toast at once.
					if (!ProtocalCore.updateIMinfo(hm))
						onUpdateFailed();
				}
			}
		});
	}

}
