/*
 * Bridges EVENT_LOGIN messages from MessagePoster onto the looper of the thread that created this
 * handler, and dispatches them on arg1. A value of 0 means success and calls onLoginOk. SHOWMATRIX
 * opens CardActivity for a result, and the init codes call the init hooks. Every other value is
 * treated as a login failure, with arg1 passed on as the error code and the text taken from obj.
 */
package com.brimemex.gamevoice.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.ILoginListener;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.activity.login.CardActivity;

public class BaseActivityLoginActivityHandler extends Handler implements IMessageHandler {
	final BaseActivity activity;

	public BaseActivityLoginActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canHandle(Message msg) {
		return msg.what == IMessagePoster.EVENT_LOGIN;
	}

	@Override
	public boolean handle(Message message) {
		sendMessage(message);
		return false;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d("__BaseActivity", "LoginHandler,arg1=" + msg.arg1);
		switch (msg.arg1) {
		// A zero arg1 is the success code.
		case 0:
			Log.e("__BaseActivity", "ERR_SUCCESS");
			activity.onLoginOk();
			break;
		case IMessagePoster.EVENT_LOGIN_SHOWMATRIX:
			String code = (String) msg.obj;
			Log.d("__BaseActivity", "position code=" + code);
			Intent i2 = new Intent(activity, CardActivity.class);
			i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i2.putExtra(CardActivity.KEY_REQ, code);
			// CardActivity.REQ_CODE marks the CardActivity result. obj must be a String, or the cast
			// above throws.
			activity.startActivityForResult(i2, CardActivity.REQ_CODE);
			break;
		case IMessagePoster.EVENT_INIT_START:
			activity.onInitStart();
			break;
		case IMessagePoster.EVENT_INIT_OK:
			activity.onInitOk();
			break;
		default:
			// obj is resolved by type. An Integer becomes a string resource, a LoginMessage
			// supplies username and text, null becomes empty, and anything else is cast to String.
			// Example: arg1=5 with obj=null gives content "", which is then replaced by
			// login_check, so the call is onLoginFailed(null, 5, that text).
			Object o = msg.obj;
			String username = null;
			String content = null;
			if (o != null && o instanceof Integer) {
				content = activity.getString((int) o);
			} else if (o instanceof ILoginListener.LoginMessage) {
				ILoginListener.LoginMessage mm = (ILoginListener.LoginMessage) o;
				username = mm.username;
				content = mm.msg;
			}
			else if (o == null) {
				content = "";
			} else {
				content = (String) msg.obj;
			}
			
			
			// Also covers a LoginMessage whose msg is null or empty; its username is kept while
			// the text falls back to login_check.
			if (content == null || "".equals(content)) {
				content = activity.getResources().getString(R.string.login_check);
			}
			activity.onLoginFailed(username, msg.arg1, content);
			break;
		}
	}
	
}
