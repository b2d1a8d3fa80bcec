/*
 * Offers three message settings as choices and returns the picked one to the calling screen.
 * genIntent passes the current setting as a string extra, which onCreate reads only to log it.
 * Each choice handler sends back a fixed code string under INTENT_TOBE_SET with RESULT_OK and
 * closes the screen, while cancel closes it with RESULT_CANCELED and no data.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class GameFactionBottomSettingActivity extends BaseActivity
{

	public static final String INTENT_TOBE_SET = "INTENT_TOBE_SET";
	public static final String INTENT_CURRENT_SET = "INTENT_CURRENT_SET";
	/**
	 * Request code callers can pass to startActivityForResult so their onActivityResult can
	 * recognise this screen's reply.
	 */
	public static final int REQ_CODE = 1984;
	
	public static Intent genIntent(Context context , String currentset)
	{
		Intent it = new Intent(context , GameFactionBottomSettingActivity.class);
		it.putExtra(INTENT_CURRENT_SET, currentset);
		return it;
	}		
	
	/**
	 * Sets the result before finish so the caller receives the code once this screen closes.
	 */
	private void setRes(String result)
	{
		Intent it = new Intent();
		it.putExtra(INTENT_TOBE_SET, result);
		setResult(RESULT_OK, it);
		finish();
	}
	
	/**
	 * Public methods taking a View match the signature a layout's android:onClick attribute needs;
	 * this one returns code "2".
	 */
	public void recandprompt(View v)
	{
		setRes("2");
	}
	
	public void recnotprompt(View v)
	{
		setRes("3");
	}
	
	public void blockmessage(View v)
	{
		setRes("4");
	}
	
	public void cancel(View v)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faction_msg_setting);
		String test = getIntent().getStringExtra(INTENT_CURRENT_SET);
		Log.d("GameFactionBottomSettingActivity", test);
	}
}
