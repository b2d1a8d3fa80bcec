/*
 * Lets the user edit the nickname. onCreate fills the text field from the stored UTF-16LE bytes
 * and remembers that value. updatebasicInfo checks the new text against the remembered value and a
 * length limit, then submits it through ProtocalCore.updateIMinfo. A clear icon empties the field.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.goldhuman.Common.b_2;
import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class EditNickActivity extends AbsEditActivity {
	
	public static final String INTENT_TOBE_SET = "INTENT_TOBE_SET";
	public static final int REQ_CODE = 1984;
	
	/**
	 * The nickname decoded at creation time, or "" when none is stored; it is used to reject saves
	 * that change nothing.
	 */
	private String oldnickname;
	public static Intent genIntent(Context context){
		Intent intent = new Intent(context, EditNickActivity.class);
		return intent;
	}
	EditText et_nickname;
	private ImageView iv_clear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		GTUserBase loginedUser = getLoginedUser();
		try {
			if(loginedUser.nickname == null){
				oldnickname = "";
			}else{
				oldnickname = new String(loginedUser.nickname, "UTF-16LE");
			}
			et_nickname.setText(oldnickname);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		iv_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("__BaseActivity", "__BaseActivity");
				et_nickname.getText().clear();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means Android does not display the inflated menu.
		getMenuInflater().inflate(R.menu.activity_save, menu);
		return false;
	}
	
	public void updatebasicInfo(View v){
		String nickname = et_nickname.getText().toString();
		// The comparison uses the trimmed input, so " Tom " against a stored "Tom" counts as
		// unchanged. Blank input and unchanged input get the same toast.
		if(nickname.trim().equals("") || oldnickname.equals(nickname.trim())){
			Toast.makeText(this, getString(R.string.nickisempt), Toast.LENGTH_LONG).show();
			return ;
		} 
		
		int maxlength = getResources().getInteger(R.integer.nick_maxlength );
		
		// The limit comes from an integer resource and applies to the char count of the trimmed
		// text.
		if(nickname.trim().length() > maxlength){
			Toast.makeText(this, getString(R.string.beyond_maxlength), Toast.LENGTH_LONG).show();
			return ;
		}
		HashMap<Integer, b_2> content = new HashMap<Integer, b_2>();
		try {
			// Only the trimmed nickname is sent, as UTF-16LE bytes under key 25. A false result
			// shows a toast asking the user to check the network or log in again.
			content.put(25, new b_2(nickname.trim().getBytes("UTF-16LE")));
			
			boolean result = ProtocalCore.updateIMinfo(content);
			if(!result){
				Toast.makeText(this, "请检查网络或者重新登录。", Toast.LENGTH_LONG).show();
			}
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(this, "保存失败。", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
