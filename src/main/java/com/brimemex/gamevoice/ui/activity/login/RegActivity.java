/*
 * Shows the registration layout with no other setup; the send handler makes no request and only
 * finishes the activity.
 */
package com.brimemex.gamevoice.ui.activity.login;

import android.os.Bundle;
import android.view.View;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class RegActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
	}

	public void send(View view) {
		finish();
	}
}
