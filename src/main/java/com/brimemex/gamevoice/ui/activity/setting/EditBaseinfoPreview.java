/*
 * Shows the signed-in user's profile (nickname, signature, birthday with star sign, area and
 * gender) as tappable rows, each opening its own edit screen. onCreate binds the rows and text
 * views and wires the clicks. onResume then reads the current GTUserBase from the application and
 * fills the views through initUI. Because the fill happens in onResume, values saved in an edit
 * screen appear as soon as the user comes back here. If no user is held, the screen closes itself.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.config.AreaConfig;
import com.brimemex.gamevoice.config.AreaConfig.City;
import com.brimemex.gamevoice.config.AreaConfig.Country;
import com.brimemex.gamevoice.config.AreaConfig.Province;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

import java.io.UnsupportedEncodingException;

public class EditBaseinfoPreview extends BaseActivity{
	
	/**
	 * Log tag built from the simple class name behind a double underscore, giving
	 * "__EditBaseinfoPreview".
	 */
	private static final String tag = "__" + EditBaseinfoPreview.class.getSimpleName();

	/**
	 * Other screens start this one through this intent, which carries no extras.
	 */
	public static Intent genIntent(Context context){
		Intent intent = new Intent(context, EditBaseinfoPreview.class);
		return intent;
	}
	private RelativeLayout rl_birthday;
	private RelativeLayout rl_nickname;
	private RelativeLayout rl_signature;
	private RelativeLayout rl_area;
	private RelativeLayout rl_gender;
	private TextView tv_nickname;
	private TextView tv_signatrue;
	private TextView tv_birthday;
	private TextView tv_area;
	private TextView tv_gender;
	
	
	
	/**
	 * Needs the text views that onCreate binds. Nickname and signature are stored as UTF-16LE
	 * bytes and are decoded here. The birthday line is year-month-day followed by the star sign in
	 * brackets, with no zero padding, so 1995, 7, 9 reads "1995-7-9 (...)".
	 */
	public void initUI(GTUserBase gtuserBase){
		try {
			AreaConfig areaConfig = getApp().configData.areaConfig;
			tv_nickname.setText(new String(gtuserBase.nickname,"UTF-16LE"));
			tv_signatrue.setText(new String(gtuserBase.signature,"UTF-16LE"));
			String constell = AppUtil.getConstellation(gtuserBase.birthmonth, gtuserBase.birthday, this);
			tv_birthday.setText(gtuserBase.birthyear + "-" + gtuserBase.birthmonth + "-"  +gtuserBase.birthday + " ("  + constell + ")");
			// Each area level is looked up by its own code plus the codes of the levels above it.
			// A level with no match adds an empty string, so a missing city gives the province
			// name, two spaces, then the county name.
			Province province = areaConfig.getProvince(gtuserBase.province);
			String provincestr = "";
			if(province != null){
				provincestr = province.getName();
			}
			City city = areaConfig.getCity(gtuserBase.province, gtuserBase.city);
			String citystr = "";
			if(city != null){
				citystr = city.getName();
			}
			Country country = areaConfig.getCountry(gtuserBase.province, gtuserBase.city, gtuserBase.county);
			String countrystr = "";
			if(country != null){
				countrystr = country.getName();
			}
			tv_area.setText(provincestr + " " + citystr + " " + countrystr);
			String male = getString(R.string.male);
			String female= getString(R.string.female);
			
			// Sex 0 shows male and 1 shows female; any other value leaves the gender text as it
			// was.
			if(gtuserBase.sex == 0){
				tv_gender.setText(male);
			}else if(gtuserBase.sex == 1){
				tv_gender.setText(female);
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-16LE, so this branch is not expected to run. If
			// it did, the fields after the failing decode would keep their old text.
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baseinfopreview);
		rl_nickname = (RelativeLayout)findViewById(R.id.rl_nickname);
		rl_signature = (RelativeLayout)findViewById(R.id.rl_signature);
		rl_birthday = (RelativeLayout)findViewById(R.id.rl_birthday);
		rl_area = (RelativeLayout)findViewById(R.id.rl_area);
		rl_gender = (RelativeLayout)findViewById(R.id.rl_gender);
		
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_signatrue = (TextView) findViewById(R.id.tv_signature);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_gender = (TextView) findViewById(R.id.tv_gender);
		
		rl_nickname.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.d(tag, tag);
				
				Intent intent = EditNickActivity.genIntent(EditBaseinfoPreview.this);
				startActivity(intent);
			}
		});
		rl_signature.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = EditSignatureActivity.genIntent(EditBaseinfoPreview.this);
				startActivity(intent);
			}
		});
		rl_birthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = EditBirthdayActivity.genIntent(EditBaseinfoPreview.this);
				startActivity(intent);
			}
		});
		rl_area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = EditAreaActivity.genIntent(EditBaseinfoPreview.this, (byte) 0, null);
				startActivity(intent);
			}
		});
		rl_gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = EditGenderActivity.genIntent(EditBaseinfoPreview.this);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		GTUserBase gtuserBase = BaseApplication.app().userData.ub;
		// A null user would make initUI fail on its first field, so the screen finishes instead.
		if(gtuserBase !=null){
			initUI(gtuserBase);
		}else{
			finish();
		}
	}

}
