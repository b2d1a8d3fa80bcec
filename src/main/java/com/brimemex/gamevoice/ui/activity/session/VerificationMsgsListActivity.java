/*
 * Lists the logged-in account's verification messages and reloads the list when new ones arrive.
 * onCreate builds the DAO and adapter, registers VerificationHandler for EVENT_VERIFICATION, and
 * starts AbsChatActivity.SessionRestUnreadThread on a new thread with the login uid and
 * Verification.genSessionId(). Each verification event makes the adapter reload its data. The
 * clear button runs VerificationClear, which deletes the account's verifications through the DAO
 * off the main thread, then reloads the list or shows a failure toast. The handler is unregistered
 * in onDestroy.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.dao.GTVerificationDao;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.gamevoice.ui.adapter.VerificationListAdapter;

/**
 * 验证消息列表
 */
public class VerificationMsgsListActivity extends BaseActivity
{

	GTVerificationDao dao;
	private ImageButton imgbtn_clearverifications;

	private VerificationListAdapter adapter;
	private VerificationHandler verificationHandler;

	public static Intent genIntent(Context context)
	{
		return new Intent(context, VerificationMsgsListActivity.class);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_verificationlist);
		dao = new GTVerificationDao(this);
		imgbtn_clearverifications = (ImageButton) findViewById(R.id.imgbtn_clearverifications);
		imgbtn_clearverifications.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The login uid is passed as the task's only parameter, and doInBackground casts
				// it back to Long.
				new VerificationClear(VerificationMsgsListActivity.this)
						.execute(new Object[] { BaseApplication.app().userData.getLoginaccount()
								.getUid() });
			}
		});

		ListView verifyList = (ListView) this.findViewById(R.id.verifyList);

		adapter = new VerificationListAdapter(this);
		verifyList.setAdapter(adapter);

		// message
		verificationHandler = new VerificationHandler(this);

		MessagePoster.getInstance().reg(IMessagePoster.EVENT_VERIFICATION,
				verificationHandler);
		String sessionid = Verification.genSessionId();
		Long uid = BaseApplication.app().userData.getLoginaccount().getUid();
        new Thread(
                new AbsChatActivity.SessionRestUnreadThread(uid.longValue(), sessionid, this))
                .start();
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.verification_list, menu);
		// Returning false keeps the inflated menu from being displayed.
		return false;
	}

	protected void onDestroy()
	{
		super.onDestroy();
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_VERIFICATION,
				verificationHandler);
	}

	class VerificationHandler extends Handler implements IMessageHandler
	{
		final VerificationMsgsListActivity activity;

		VerificationHandler(VerificationMsgsListActivity activity)
		{
			this.activity = activity;
		}

		public boolean canHandle(Message msg)
		{
			return msg.what == IMessagePoster.EVENT_VERIFICATION;
		}

		/**
		 * Re-posting to this Handler moves the reload onto the thread that created it in onCreate,
		 * where the adapter can be touched.
		 */
		public boolean handle(Message msg)
		{
			sendMessage(msg);

			return false;
		}

		public void handleMessage(Message msg)
		{
			Verification verification = (Verification) msg.obj;
			Log.d("__BaseActivity", "handleMessage resetAdapterData ");
			// The list is reloaded on every verification event, whatever the message's contents.
			activity.resetAdapterData();
		}
	}

	public void resetAdapterData()
	{
		adapter.resetData();
	}

	class VerificationClear extends AsyncTask<Object, Object, Boolean>
	{
		final VerificationMsgsListActivity activity;

		VerificationClear(VerificationMsgsListActivity activity)
		{
			this.activity = activity;
		}

		/**
		 * Any exception, including a failed cast of the parameter, is turned into false, which
		 * onPostExecute reports with the addfailed toast.
		 */
		protected Boolean doInBackground(Object... params)
		{
			Boolean result = null;
			try
			{
				long uid = (Long) params[0];
				activity.dao.dbClearVerifications(uid);
				result = true;
			}
			catch (Exception e)
			{
				result = false;
			}
			return result;
		}

		/**
		 * Runs on the main thread after the background delete. On success the adapter reloads,
		 * which shows the now-cleared list.
		 */
		protected void onPostExecute(Boolean result)
		{
			Context context = activity;
			if (result)
			{
				activity.resetAdapterData();
			}
			else
			{
				Toast.makeText(context,
						context.getResources().getString(R.string.addfailed),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
