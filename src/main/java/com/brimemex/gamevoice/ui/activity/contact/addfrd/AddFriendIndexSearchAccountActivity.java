/*
 * Looks up a user by the numeric account id typed in and opens that user's profile. If the user is
 * in the application's user cache, the profile opens at once. If not, search shows a progress
 * dialog and sends a query tagged with sequence. UserinfoHandler is registered in onCreate and
 * unregistered in onDestroy. It accepts only query replies whose arg1 equals that tag, re-posts
 * them to its own queue, closes the dialog, and opens the first returned user or shows a not-found
 * toast.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;

import java.util.ArrayList;

public class AddFriendIndexSearchAccountActivity extends BaseActivity {

	private EditText et_account;
	private UserinfoHandler userinfoHandler;

	public static final Intent genIntent(Context context) {
		Intent intent = new Intent(context,
				AddFriendIndexSearchAccountActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfriend_index_searchaccount);

		et_account = (EditText) findViewById(R.id.et_account);

		userinfoHandler = new UserinfoHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO,
				userinfoHandler);
	}

	@Override
	protected void onDestroy() {
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO,
				userinfoHandler);
		super.onDestroy();
	}

	/**
	 * Tag of the latest query; it is the typed id cast to int, so 12345 gives 12345 but 4294967297
	 * gives 1. It is 0 before any search.
	 */
	int sequence;

	public void search(View v) {
		String uid = et_account.getText().toString();
		// Empty input does nothing: no toast and no request.
		if(uid == null || "".equals(uid)){
			return;
		}
		long luid;
		try {
			// Text that is not a whole number within long range, such as "abc", shows the
			// not-found toast without querying.
			luid = Long.valueOf(uid);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "没有查找到该用户信息。", Toast.LENGTH_LONG).show();
			return;
		}
		// The cache is keyed by the parsed long id; a hit skips the network entirely.
		GTUserBase user = (GTUserBase)BaseApplication.app().cache.ubCache.get(luid);
		if(user == null){
			startProgressDialog(R.string.tips_reqing);
			ArrayList<Long> list = new ArrayList<Long>();
			list.add(luid);
			sequence = (int) luid;
			ProtocalCore.queryUserbaseinfo(list, sequence);
			Log.d("__BaseActivity", "datacenter中没有该用户，进行查找："+ luid);
		}else{
			Log.d("__BaseActivity", "datacenter中已经存在该用户");
			Intent intent = UserInfoActivity.genIntent(this, user);
			startActivity(intent);
		}
	}

	class UserinfoHandler extends Handler implements IMessageHandler {

		final AddFriendIndexSearchAccountActivity activity;

		UserinfoHandler(AddFriendIndexSearchAccountActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean canHandle(Message msg) {
			// A reply tagged for an earlier search, whose arg1 differs from the current sequence,
			// is ignored.
			if (msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO
					&& msg.arg1 == sequence) {
				Log.d("__BaseActivity", "true" + msg.what + msg.arg1);
				return true;
			} else {
				Log.d("__BaseActivity", "false" + msg.what + msg.arg1);
				return false;
			}
		}

		@Override
		public boolean handle(Message msg) {
			sendMessage(msg);
			return false;
		}

		@Override
		public void handleMessage(Message msg) {
			ArrayList<GTUserBase> users = (ArrayList<GTUserBase>) msg.obj;
			// The dialog is stopped before either branch, so it closes whether or not a user came
			// back.
			activity.stopProgressDialog();
			// Only the first returned user is shown; an empty list gets the not-found toast.
			if (users.size() > 0) {
				Intent intent = UserInfoActivity.genIntent(activity,
						users.get(0));
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, "没有查找到该用户信息。", Toast.LENGTH_LONG).show();
			}
		}

	}

}
