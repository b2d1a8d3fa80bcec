/*
 * Shows a challenge as three two-character groups and collects three numeric answers, returning
 * them to the caller as one integer. The caller passes the challenge string under KEY_REQ and gets
 * back RESULT_OK with KEY_RES, or RESULT_CANCELED from the cancel button or a deleted session. The
 * window is 90% of the screen width with no background dimming.
 */
package com.brimemex.gamevoice.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.ui.activity.BaseActivity;

public class CardActivity extends BaseActivity {

	/**
	 * Request code that LoginActivity's onActivityResult matches to recognise this screen's
	 * result.
	 */
	public static final int REQ_CODE = 929;
	public static final String KEY_REQ = "REQUEST";
	public static final String KEY_NONCE = "NONCE";
	public static final String KEY_RES = "RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);

		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (defaultDisplay.getWidth() * 0.9);
		attributes.alpha = 1.0f;
		attributes.dimAmount = 0.0f;
		getWindow().setAttributes(attributes);

		String request = getIntent().getExtras().getString(KEY_REQ);
		if (request != null) {
			// The request must hold at least six characters; for "ABCDEF" the labels show "AB",
			// "CD" and "EF", and characters past the sixth are not shown.
			String first = request.substring(0, 2);
			String sec = request.substring(2, 4);
			String third = request.substring(4, 6);
			((TextView) findViewById(R.id._first)).setText(first);
			((TextView) findViewById(R.id._second)).setText(sec);
			((TextView) findViewById(R.id._third)).setText(third);
		}
	}

	@Override
	protected void onDeleteSession() {
		// When the session ends, a toast is shown and the caller receives a cancellation rather
		// than a number.
		Toast.makeText(this, getResources().getString(R.string.login_perioderr),
				Toast.LENGTH_LONG).show();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.card, menu);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every touch the child views do not handle, so each one counts as
		// consumed.
		return true;
	}

	public void ok(View view) {
		EditText first = (EditText) findViewById(R.id._t1);
		EditText second = (EditText) findViewById(R.id._t2);
		EditText third = (EditText) findViewById(R.id._t3);
		String _f = first.getText().toString();
		String _s = second.getText().toString();
		String _t = third.getText().toString();

		// If any field is empty or too long for a number, nothing is returned and the screen stays
		// open.
		if (_f.equals("") || _s.equals("") || _t.equals(""))
			return;

		int result;
		try {
			// Each field is weighted as a two-digit group: 12, 34 and 56 give 120000 + 3400 + 56 =
			// 123456, while a field above 99 spills into the next group, so 1, 234 and 5 give
			// 10000 + 23400 + 5 = 33405.
			result = Integer.valueOf(_f) * 10000 + Integer.valueOf(_s) * 100
					+ Integer.valueOf(_t);
		} catch (NumberFormatException e) {
			return;
		}

		Intent intent = new Intent();
		intent.putExtra(KEY_RES, result);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void cancel(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

}
