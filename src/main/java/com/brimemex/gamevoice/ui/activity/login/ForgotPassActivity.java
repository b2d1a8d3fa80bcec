/*
 * Shows the forgotten-password layout; the cancel, e-mail and mobile handlers each only close the
 * screen, and onCreate logs its start under a debug tag.
 */
package com.brimemex.gamevoice.ui.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class ForgotPassActivity extends BaseActivity {
	private static final String tag = "__ForgotPassActivity";

	public void cancel(View view) {
		finish();
	}

	public void emailcheck(View view) {
		finish();
	}

	public void mobilecheck(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpass);
		Log.d(tag, "onCreate");
	}

}
