/*
 * Closes the welcome flow on any message: it saves KEY_WELCOME_READ as "1" for the id from
 * getMyuid(), finishes the activity, then plays a slide transition.
 */
package com.brimemex.gamevoice.ui.activity.login;

import com.brimemex.gamevoice.R;

import android.os.Handler;
import android.os.Message;

class EndHandler extends Handler {
	
	final WelcomeActivity activity;
	
	EndHandler(WelcomeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The message's what and contents are ignored, so any message sent to this handler ends
		// the welcome flow.
		activity.usersettingDao.save(activity.getMyuid(), "KEY_WELCOME_READ", "1");
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
