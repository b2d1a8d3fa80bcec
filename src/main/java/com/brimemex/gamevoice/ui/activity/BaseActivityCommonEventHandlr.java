/*
 * Bridges EVENT_COMMON messages from MessagePoster onto this Handler's looper. That is the thread
 * that created the handler, which is the activity's onCreate thread via regCommon. handle re-posts
 * the message and returns false, and handleMessage dispatches on arg1 to test logging,
 * onDeleteSession or onKicked. Other arg1 values are ignored.
 */
package com.brimemex.gamevoice.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

class BaseActivityCommonEventHandlr extends Handler implements IMessageHandler {
	final BaseActivity activity;

	public BaseActivityCommonEventHandlr(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canHandle(Message msg) {
		return msg.what == IMessagePoster.EVENT_COMMON;
	}

	@Override
	public boolean handle(Message message) {
		sendMessage(message);
		return false;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case IMessagePoster.EVENT_COMMON_TEST:
			Log.e("__BaseActivity", "event_common_test.");
			break;
		case IMessagePoster.EVENT_COMMON_DELETESESSION:
			activity.onDeleteSession();
			break;
		case IMessagePoster.EVENT_COMMON_KICK_QUIT:
			activity.onKicked();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
