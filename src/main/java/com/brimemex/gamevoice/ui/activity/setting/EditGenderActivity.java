/*
 * Shows a check mark beside the user's current gender. When the user taps male or female, the
 * choice is submitted through ProtocalCore.updateIMinfo, and the check mark moves only if the call
 * reports success. The codes match the preview screen: 0 is male and 1 is female.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.goldhuman.Common.b_2;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class EditGenderActivity extends AbsEditActivity {

	public static final Intent genIntent(Context context){
		Intent intent = new Intent(context, EditGenderActivity.class);
		return intent;
	}
	
	private ImageView iv_femaleduihao;
	private ImageView iv_maleduihao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gender);
		iv_femaleduihao = (ImageView)findViewById(R.id.iv_femaleduihao);
		iv_maleduihao = (ImageView)findViewById(R.id.iv_maleduihao);
		GTUserBase loginedUser = getLoginedUser();
		initGenderUI(loginedUser.sex);
	}
	
	/**
	 * A code other than 0 or 1 hides both check marks.
	 */
	private void initGenderUI(int sex){
		if(sex == 1){
			iv_femaleduihao.setVisibility(View.VISIBLE);
			iv_maleduihao.setVisibility(View.INVISIBLE);
		}else if(sex == 0){
			iv_femaleduihao.setVisibility(View.INVISIBLE);
			iv_maleduihao.setVisibility(View.VISIBLE);
		}else{
			iv_femaleduihao.setVisibility(View.INVISIBLE);
			iv_maleduihao.setVisibility(View.INVISIBLE);
		}
	}
	
	private void setgender(int sex){
		HashMap<Integer, b_2> content = new HashMap<Integer, b_2>();
		try {
			startProgressDialog(R.string.saving);
			String temp = String.valueOf(sex);
			// The code is sent as the text "0" or "1" in UTF-16LE bytes under key 2.
			content.put(2, new b_2(temp.getBytes("UTF-16LE")));
			boolean result = ProtocalCore.updateIMinfo(content);
			if(!result){
				stopProgressDialog();
				Toast.makeText(this, getString(R.string.checkNW_SubmitFailed), Toast.LENGTH_LONG).show();
			}else{
				initGenderUI(sex);
			}
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(this, getResources().getString(R.string.NetWorkErrorStr), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Both handlers take a View so they can serve as click handlers, and they differ only in the
	 * code they pass.
	 */
	public void setfemale(View v){
		setgender(1);
	}
	
	public void setmale(View v){
		setgender(0);
	}

}
