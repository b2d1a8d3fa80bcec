/*
 * Settings screen that opens the setting activities, clears chat history in the background and
 * shows the logged-in user's nickname, uid, level, green count and online state. onStart registers
 * a UIHandler with MessagePoster for user base info replies and stamps a fresh sequence. initUI
 * then runs on a worker thread and either posts the cached user data to that handler or sends a
 * query tagged with the sequence, whose reply the handler picks out. All view updates go through
 * the handler's handleMessage, on the thread that created the handler in onStart. onResume also
 * calls initUI, so a normal start runs the worker twice.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.GTChatmessageDao;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.setting.AboutActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditBaseinfoPreview;
import com.brimemex.gamevoice.ui.activity.setting.FeedbackActivity;
import com.brimemex.gamevoice.ui.activity.setting.LotteryActivity;
import com.brimemex.gamevoice.ui.activity.setting.PrivacyActivity;
import com.brimemex.gamevoice.ui.activity.setting.RemindActivity;
import com.brimemex.gamevoice.ui.activity.setting.StateActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 设置页
 */
public class SettingsFragment extends BaseFragment {

	private static final String tag = "__SettingsFragment";
	public static final int EXIT_APPLICATION = 100;
	public static final int EXIT_APPLICATION_TOLOGIN = 101;
	public static final int EXIT_APPLICATION_WAIT_SPLASH = 102;

	TextView onlinestate;
	private ImageView img_contact_head;
	private TextView tv_username;
	private TextView tv_uid;
	private TextView itemDescLevel;
	private TextView tv_green;
	private TextView tv_updatexiaoxitixing;

	/**
	 * Private message codes that initUI posts to uihandler; handleMessage switches on them
	 * together with IMessagePoster.EVENT_QUERY_USER_BASEINFO, so the three must stay distinct.
	 */
	private static final int UI_USERBASE = 10;
	private static final int UI_ONLINE_STATUS = 11;
	SettingsFragment.UIHandler uihandler;

	/**
	 * Tag for this fragment's user info query: sent with the request and compared with msg.arg1 in
	 * canHandle, so replies to other queries are ignored.
	 */
	int sequence;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentview = inflater.inflate(R.layout.settings_main, container, false);
		// UI
		tv_updatexiaoxitixing = (TextView) contentview.findViewById(R.id.tv_updatexiaoxitixing);
		tv_username = (TextView) contentview.findViewById(R.id.tv_settings_username);
		tv_uid = (TextView) contentview.findViewById(R.id.tv_settings_uid);
		itemDescLevel = (TextView) contentview.findViewById(R.id.tv_settings_green_level);
		tv_green = (TextView) contentview.findViewById(R.id.tv_settings_green_number);
		img_contact_head = (ImageView) contentview.findViewById(R.id.iv_account_head_img);
		onlinestate = (TextView )contentview.findViewById(R.id.tv_newfriendapply) ;

		// 个人信息
		RelativeLayout rl_mySettingAccount = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_account_item);
		rl_mySettingAccount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The personal info editor is only opened when cached user data exists; otherwise
				// a toast explains why nothing happens.
				if (BaseApplication.app().userData.ub == null) {
					Toast.makeText(getActivity(), "没有用户信息", Toast.LENGTH_LONG).show();
				} else {
					pensonalInfo(v);
				}
			}

		});
		// 状态
		RelativeLayout rl_mySettingState = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_state_item);
		rl_mySettingState.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				state(v);
			}
		});
		// 隐私
		RelativeLayout rl_mySettingPrivacy = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_privacy_item);
		rl_mySettingPrivacy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				privacy(v);
			}

		});
		// 消息提醒
		RelativeLayout rl_messageReminding = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_msyreminding_item);
		rl_messageReminding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				remind(v);
			}
		});
		// 关于GT语音
		RelativeLayout rl_aboutGT = (RelativeLayout) contentview.findViewById(R.id.rl_setting_about_item);
		rl_aboutGT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutGT(v);
			}
		});
		
		// 清空聊天记录
		RelativeLayout rl_Clearchat = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_clear_item);
		rl_Clearchat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearchat(v);
			}
		});
		
		// 意见反馈
		contentview.findViewById(R.id.rl_my_setting_feedback_item).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				feedback(v);
			}
		});

		//我的活动
		RelativeLayout rl_lottery = (RelativeLayout) contentview.findViewById(R.id.rl_my_setting_myactivity_item);
		rl_lottery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),LotteryActivity.class);
				startActivity(intent);
			}
		});
		
		return contentview;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, uihandler);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		initUI();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The handler has to exist and be registered before initUI, because initUI's thread posts
		// to it and the query reply is routed to it. The handler of an earlier start is
		// unregistered first; the last one is unregistered in onDestroyView.
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, uihandler);
		uihandler = new SettingsFragment.UIHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, uihandler);

		// The cast keeps only the low 32 bits of the clock, so the value may be negative; it only
		// has to differ from the sequence of an earlier start.
		sequence = (int) System.currentTimeMillis();
		initUI();

	}

	public void pensonalInfo(View v) {
		startActivity(EditBaseinfoPreview.genIntent(getActivity()));
	}

	public void state(View v) {
		Intent intent = new Intent(getActivity(), StateActivity.class);
		startActivity(intent);
	}

	public void privacy(View v) {
		Intent intent = new Intent(getActivity(), PrivacyActivity.class);
		startActivity(intent);
	}

	public void remind(View v) {
		Intent intent = new Intent(getActivity(), RemindActivity.class);
		startActivity(intent);
	}

	public void aboutGT(View v) {
		// Opening About hides the same update badge that newversion shows.
		tv_updatexiaoxitixing.setVisibility(View.GONE);
		Intent intent = new Intent(getActivity(), AboutActivity.class);
		startActivity(intent);
	}

	public void feedback(View v) {
		Intent intent = new Intent(getActivity(), FeedbackActivity.class);
		startActivity(intent);
	}
	
	public void clearchat(View v) {
		Log.d(tag, "清空聊天记录");
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.tips))
				.setMessage(getResources().getString(R.string.chatactivity_clear_all)).setCancelable(false)
				.setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// This progress dialog stays up until ClearChatMessages.onPostExecute
						// closes it.
						startProgressDialog(R.string.common_waitforclear, null);
						new ClearChatMessages().execute();
					}
				}).setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

	/**
	 * Deletes the login account's stored chat messages off the main thread, then reports back on
	 * it; doInBackground always yields true and onPostExecute does not read the result.
	 */
	private class ClearChatMessages extends AsyncTask<Void, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Both deletes below are scoped to this uid, so other accounts' history on the device
			// is kept.
			long uid = BaseApplication.app().userData.getLoginaccount().getUid();
			GTChatmessageDao chatdao = new GTChatmessageDao(BaseApplication.app());
			chatdao.clearAllMessage(uid);
			chatdao.clearAllAccountAndFactionMessage(uid);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Closes the progress dialog that clearchat opened before starting this task, then
			// shows the completion dialog. A detached fragment's screen, dialog included, is gone.
			if (!isAdded())
				return;
			stopProgressDialog();
			AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.tips))
					.setMessage(getResources().getString(R.string.chatactivity_clear_finish)).setCancelable(false)
					.setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			dialog.show();
		}
	}

	/**
	 * Shows the update badge when newversion is true and hides it otherwise; before onCreateView
	 * has run the view field is still null, so the call only logs.
	 */
	public void newversion(boolean newversion) {
		boolean version = newversion;
		if (tv_updatexiaoxitixing == null) {
			Log.e(tag, "tv_updatexiaoxitixing is null");
		} else {
			if (version)
				tv_updatexiaoxitixing.setVisibility(View.VISIBLE);
			else
				tv_updatexiaoxitixing.setVisibility(View.GONE);
		}
	}

	private void initUI() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(tag, "setting fragment initUI");
				try {
					// Any exception here, for example from a missing login account, ends this
					// block with nothing shown; the online state block below runs on its own.
					long uid = BaseApplication.app().userData.getLoginaccount().getUid();

					GTUserBase ub = BaseApplication.app().userData.ub;
					if (ub == null) {
						ArrayList<Long> l = new ArrayList<Long>();
						l.add(uid);
						// The reply arrives through MessagePoster and reaches UIHandler only if
						// its arg1 equals this sequence, as canHandle checks.
						ProtocalCore.queryUserbaseinfo(l, sequence);
						Log.d(tag, "没有改用户的信息，发送查询请求。");
					} else {
						// Views are not touched on this worker thread; the user data is handed to
						// uihandler, which calls initUserbaseUI on its own thread.
						uihandler.obtainMessage(UI_USERBASE, ub).sendToTarget();
						Log.d(tag, "读取该用户的信息，赋值到界面显示");
					}
				} catch (Exception e) {
				}
				try {
					int loginstatus = BaseApplication.app().userData.getLoginaccount().getLoginstatus();

					// The int status is boxed into msg.obj, and handleMessage reads it back as an
					// Integer.
					uihandler.obtainMessage(UI_ONLINE_STATUS, loginstatus).sendToTarget();
				} catch (Exception e) {
				}
			}
		}).start();

	}

	final void initUserbaseUI(GTUserBase ub) {

		Log.d(tag, "__SettingsFragment");

		try {
			// nickname holds UTF-16LE bytes, two per character, so the bytes 0x41 0x00 become "A".
			tv_username.setText(new String(ub.nickname, "UTF-16LE"));
			// The level is shown with a fixed prefix, for example level 7 becomes "LV 7".
			itemDescLevel.setText("LV " + ub.expinfo.level);
			tv_green.setText(String.format(getString(R.string.settingsfragment_greennumber), ub.expinfo.green));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// userid is turned into a string first so that setText receives text.
		tv_uid.setText(new StringBuilder().append(ub.userid).toString());

	}

	/**
	 * Two roles: MessagePoster asks canHandle and hands over matching replies through handle, and
	 * as a Handler it runs handleMessage for those replies and for initUI's posts. It holds the
	 * fragment it was created for, while onlinestate and sequence are read from the enclosing
	 * fragment.
	 */
	private class UIHandler extends Handler implements IMessageHandler {
		final SettingsFragment fragment;

		UIHandler(SettingsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean canHandle(Message msg) {
			// Only user base info replies carrying this start's sequence are accepted; a reply
			// tagged with the sequence of an earlier start is refused.
			return msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO && msg.arg1 == sequence;
		}

		@Override
		public boolean handle(Message msg) {
			// Re-posts the reply to this handler's queue, so the views are updated in
			// handleMessage rather than on the thread that delivered it.
			sendMessage(msg);
			return false;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UI_USERBASE: {
				GTUserBase ub = (GTUserBase) msg.obj;
				fragment.initUserbaseUI(ub);
				break;
			}
			case UI_ONLINE_STATUS:
				Integer loginstatus = (Integer) msg.obj;
				// GTMainAccount.isOnline decides between the online and offline label.
				if (GTMainAccount.isOnline(loginstatus)) {
					onlinestate.setText(R.string.common_onlinestate_online);
				} else {
					onlinestate.setText(R.string.common_onlinestate_offline);
				}
				break;
			case IMessagePoster.EVENT_QUERY_USER_BASEINFO:
				@SuppressWarnings("unchecked")
				ArrayList<GTUserBase> ubs = (ArrayList<GTUserBase>) msg.obj;
				fragment.stopProgressDialog();

				FragmentActivity a = fragment.getActivity();
				// Only the first record is shown, since the query asked for the one login uid; an
				// empty list shows a toast instead.
				if (ubs.size() > 0) {
					GTUserBase ub = ubs.get(0);
					fragment.initUserbaseUI(ub);
				} else {
					Toast.makeText(a, "没有查找到该用户信息。", Toast.LENGTH_LONG).show();
				}

				break;
			}
		}
	}
}
