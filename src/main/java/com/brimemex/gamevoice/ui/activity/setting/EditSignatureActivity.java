/*
 * Lets the user edit the signature. onCreate loads the stored text and attaches a watcher that
 * shows how many characters remain. updatebasicInfo checks the trimmed text against the limit and
 * submits it through ProtocalCore.updateIMinfo. The limit is read from a resource in onCreate,
 * before the watcher can run.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.goldhuman.Common.b_2;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class EditSignatureActivity extends AbsEditActivity {
	
	public static Intent genIntent(Context context){
		Intent intent = new Intent(context, EditSignatureActivity.class);
		return intent;
	}
	
	private EditText et_signature;
	TextView tv_inputcount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		GTUserBase loginedUser = getLoginedUser();
		et_signature = (EditText)findViewById(R.id.et_signature);
		tv_inputcount = (TextView)findViewById(R.id.tv_inputcount);
		try {
			et_signature.setText(new String(loginedUser.signature, "UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		maxlength  = getResources().getInteger(R.integer.signature_maxlength );
		et_signature.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The counter uses the untrimmed length and can go negative: 32 characters against
				// a limit of 30 shows -2.
				int length = s.length();
				Log.d("__BaseActivity", "length=" + length);
				tv_inputcount.setText(String.valueOf(maxlength - length));
			}
		});
	}
	
	/**
	 * Starts at 0 and is set from the signature_maxlength resource in onCreate.
	 */
	int maxlength = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps Android from showing this menu.
		getMenuInflater().inflate(R.menu.activity_savesign, menu);
		return false;
	}
	
	public void updatebasicInfo(View v){
		String signature = et_signature.getText().toString().trim();
		// An empty signature passes this check, so clearing the signature is allowed, unlike on
		// the nickname screen.
		if(signature.length() > maxlength){
			Toast.makeText(this, getString(R.string.beyond_maxlength), Toast.LENGTH_LONG).show();
			return ;
		}
		
		HashMap<Integer, b_2> content = new HashMap<Integer, b_2>();
		try {
			// The text is sent as UTF-16LE bytes under key 1. The failure toasts use string
			// resources rather than literal text.
			content.put(1, new b_2(signature.trim().getBytes("UTF-16LE")));
			boolean result = ProtocalCore.updateIMinfo(content);
			if(!result){
				Toast.makeText(this, getString(R.string.checkNW_SubmitFailed), Toast.LENGTH_LONG).show();
			}
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(this, getString(R.string.NetWorkErrorStr), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
