/*
 * Shows the feedback layout and inflates a commit menu.
 */
package com.brimemex.gamevoice.ui.activity.setting;

import android.os.Bundle;
import android.view.Menu;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false tells Android not to display the inflated menu.
		getMenuInflater().inflate(R.menu.activity_commit, menu);
		return false;
	}

}
