/*
 * Base class for the app's screens. It owns one reusable custom dialog (confirm or OK) and one
 * progress spinner, and dismisses the previous instance before showing a new one. onCreate
 * registers two handlers with the MessagePoster singleton, one for EVENT_COMMON and one for
 * EVENT_LOGIN, and onDestroy unregisters them; those handlers call back into the login, kick and
 * session hooks here. The application's UserData is written to the instance-state bundle and read
 * back on recreation when the app-wide copy is null. If it cannot be recovered, the activity
 * finishes.
 */
package com.brimemex.gamevoice.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.IntentCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.app.ILoginListener;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.dao.UserData;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

/**
 * @remark 业务交互画面基类。
 */
public class BaseActivity extends FragmentActivity implements ILoginListener {
	
	protected static final String tag = "__BaseActivity";
	/**
	 * Created and registered in regCommon; accountHandler is also used as a plain Handler by
	 * enterMain, so enterMain relies on regCommon having run.
	 */
	protected IMessageHandler commonhandler;
	protected IMessageHandler accountHandler;
	private ProgressDialog progressDialog = null;
	public GTUserSettingDao usersettingDao;
	/**
	 * Shared by showConfirmDialog and both showOKDialog overloads, so at most one of these dialogs
	 * is held at a time.
	 */
	private Dialog okDialog = null;
	
	
	public void closeDialog() {
		if (okDialog != null) {
			okDialog.dismiss();
			okDialog = null;
		}
	}

	protected void showConfirmDialog(int title, int message,
			View.OnClickListener first, View.OnClickListener second) {
		closeDialog();
		// closeDialog has just set okDialog to null, so a fresh view and Dialog are built on every
		// call.
		if (okDialog == null) {
			View exitView = View.inflate(this, R.layout.dlg_double_btn, null);
			Button btn_ok = (Button) exitView.findViewById(R.id.btn1);
			Button btn_cancel = (Button) exitView.findViewById(R.id.btn2);
			btn_ok.setOnClickListener(first);
			btn_cancel.setOnClickListener(second);
			TextView txt_content = (TextView) exitView.findViewById(R.id.content);
			TextView txt_title = (TextView) exitView.findViewById(R.id.title);
			// title and message are string resource ids here; the String overload below takes
			// literal text.
			txt_content.setText(message);
			txt_title.setText(title);

			okDialog = new Dialog(this, R.style.dialogUpdate);
			// Back and outside touches do not close it, so it stays up until closeDialog is
			// called, for example from one of the button listeners.
			okDialog.setCancelable(false);
			okDialog.setCanceledOnTouchOutside(false);
			okDialog.setContentView(exitView);
		}
		okDialog.show();
	}

	protected void showOKDialog(int title, int message, View.OnClickListener first) {
		closeDialog();
		if (okDialog == null) {
			View exitView = View.inflate(this, R.layout.dlg_single_btn, null);
			Button btn_ok = (Button) exitView.findViewById(R.id.btn1);
			btn_ok.setOnClickListener(first);
			TextView txt_content = (TextView) exitView.findViewById(R.id.content);
			TextView txt_title = (TextView) exitView.findViewById(R.id.title);
			txt_content.setText(message);
			txt_title.setText(title);

			okDialog = new Dialog(this, R.style.dialogUpdate);
			okDialog.setCancelable(false);
			okDialog.setCanceledOnTouchOutside(false);
			okDialog.setContentView(exitView);
		}
		okDialog.show();
	}
	
	protected void showOKDialog(String title, String message, View.OnClickListener first) {
		closeDialog();
		if (okDialog == null) {
			View exitView = View.inflate(this, R.layout.dlg_single_btn, null);
			Button btn_ok = (Button) exitView.findViewById(R.id.btn1);
			btn_ok.setOnClickListener(first);
			TextView txt_content = (TextView) exitView.findViewById(R.id.content);
			TextView txt_title = (TextView) exitView.findViewById(R.id.title);
			txt_content.setText(message);
			txt_title.setText(title);

			okDialog = new Dialog(this, R.style.dialogUpdate);
			okDialog.setCancelable(false);
			okDialog.setCanceledOnTouchOutside(false);
			okDialog.setContentView(exitView);
		}
		okDialog.show();
	}
	protected void destroyAllActivities() {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				// With CLEAR_TOP, activities above an existing MainActivity in the task are
				// finished; the extra flag=100 is passed along to MainActivity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", 100);
				startActivity(intent);

	}
	protected void stopActivitiesToRelogin() {
		// SplashActivity.genRelogin builds the intent, and this activity finishes right after
		// starting it.
		Intent intent = SplashActivity.genRelogin(this);
		startActivity(intent);
		finish();
	}

	/**
	 * Dismisses any earlier dialog first. The cancel listener does nothing, so back only hides the
	 * spinner.
	 */
	public void startProgressDialog(int nID) {
		stopProgressDialog();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(nID));
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		progressDialog.show();
	}

	/**
	 * Empty hooks; BaseActivityLoginActivityHandler calls onInitStart and onInitOk for
	 * EVENT_INIT_START and EVENT_INIT_OK, and subclasses override them.
	 */
	@Override
	public void onInitStart() {

	}

	@Override
	public void onInitOk() {

	}

	@Override
	public void onLoginOk() {
		// Posts EVENT_SYSTEM_TIP with a null obj, while onLoginFailed below posts the same event
		// carrying the login_check text.
		stopProgressDialog();
		Log.d(tag, "onLoginOk");
		
		Message msg = new Message();
		msg.obj = null;
		msg.what = IMessagePoster.EVENT_SYSTEM_TIP;
		MessagePoster.getInstance().send(msg);
	}

	@Override
	public void onLoginFailed(String username, int errcode, String msg) {
		Log.d(tag, "onLoginFailed,code=" + errcode + ",msg" + msg);
		stopProgressDialog();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		
		Message msgc = new Message();
		msgc.obj = getResources().getString(R.string.login_check);
		msgc.what = IMessagePoster.EVENT_SYSTEM_TIP;//login failed
		MessagePoster.getInstance().send(msgc);
	}

	public void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Back cancels the spinner only when a listener is supplied; with null the spinner stays up
	 * until stopProgressDialog is called.
	 */
	protected void startProgressDialog(int nID,
			DialogInterface.OnCancelListener onCancelListener) {
		stopProgressDialog();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(nID));
		if (onCancelListener != null) {
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(onCancelListener);
		} else {
			progressDialog.setCancelable(false);
		}

		progressDialog.show();
	}

	public void updateProgressDialog(int resid) {
		// Does nothing when no spinner is showing; otherwise it resolves the resource and
		// delegates to the String overload.
		if (progressDialog != null) {
			updateProgressDialog(getResources().getString(resid));
		}
	}

	protected void updateProgressDialog(String strText) {
		if (progressDialog != null) {
			progressDialog.setMessage(strText);
		}
	}

	/**
	 * Called from onCreate and paired with unregCommon in onDestroy; each call creates new handler
	 * instances bound to this activity.
	 */
	protected void regCommon() {
		commonhandler = new BaseActivityCommonEventHandlr(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_COMMON, commonhandler);

		accountHandler = new BaseActivityLoginActivityHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_LOGIN, accountHandler);
	}

	protected void unregCommon() {
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_COMMON, commonhandler);
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_LOGIN, accountHandler);
	}

	public BaseApplication getApp() {
		return (BaseApplication) this.getApplication();
	}

	/**
	 * Reads the uid from the application-wide userData's login account.
	 */
	public long getMyuid() {
		return BaseApplication.app().userData.getLoginaccount()
				.getUid();
	}

	@Override
	public void onLogout() {
		Log.d(tag, "onLogout");

	}

	@Override
	public void onNetworkBroken() {
		Log.d(tag, "onNetworkBroken");
	}

	@Override
	public void onConnectOk() {
		Log.d(tag, "onConnectOk");
	}

	@Override
	public void onKicked() {
		// Shown when the common handler receives EVENT_COMMON_KICK_QUIT; OK dismisses the dialog
		// and goes through exitGTToRelogin.
		new AlertDialog.Builder(this)
				.setMessage(
						getResources().getString(R.string.login_tip_kick_toPC))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitGTToRelogin();
					}
				}).create().show();
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Both exits log out through GTPushService first; this one goes to the splash relogin screen,
	 * while exitGT returns to MainActivity with CLEAR_TOP.
	 */
	public void exitGTToRelogin() {
		GTPushService.logout(getApplicationContext());
		stopActivitiesToRelogin();
	}
	
	public void exitGT() {
		GTPushService.logout(getApplicationContext());
		destroyAllActivities();
	}
	
	/**
	 * 普通页面 放到前台
	 */
	public void enterMain() {
		final Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// makeRestartActivityTask uses only the component, so MainActivity becomes the root of a
		// cleared new task and the CLEAR_TOP flag set on i is not carried over.
		startActivity(Intent.makeRestartActivityTask(i.getComponent()));
		((Handler) accountHandler).postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(tag, "onCreate " + this.getClass());

		// onRecreate returns false when restored state holds no UserData. super.onCreate must
		// still run before returning, and passing null skips restoring saved fragment state.
		boolean notFinish = onRecreate(savedInstanceState);
		if (!notFinish) {
			super.onCreate(null);
			finish();
			return;
		}

		super.onCreate(savedInstanceState);
		// The DAO and the handler registration happen only on the normal path, so an activity
		// finished early has neither.
		usersettingDao = new GTUserSettingDao(this);
		this.regCommon();
	}

	public boolean onRecreate(Bundle savedInstanceState) {
		// Acts only on recreation (bundle non-null) while the application-wide userData is null; a
		// normal first launch returns true at once.
		if (savedInstanceState != null
				&& BaseApplication.app().userData == null) {
			
			Log.w(tag, "----------重建activity！！！！！");

			UserData userData = (UserData) savedInstanceState
					.getSerializable(KEY_USERDATA);
			if (userData != null) {
				BaseApplication.app().userData = userData;
			}

			// Example: a bundle whose KEY_USERDATA entry is null leaves userData null, so the
			// activity finishes here and returns false, and onCreate then finishes it again after
			// super.onCreate(null).
			if (BaseApplication.app().userData == null) {
				finish();
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e(tag, "onSaveInstanceState:" + this.getClass());
		// Written on every save, even when null; putSerializable requires UserData to be
		// Serializable, and onRecreate reads it back under the same key.
		outState.putSerializable(KEY_USERDATA, BaseApplication.app().userData);
	}

	private static final String KEY_GAME_CONFIG = "KEY_GAME_CONFIG";
	private static final String KEY_GAMEREGION_CONFIG = "KEY_GAMEREGION_CONFIG";
	private static final String KEY_SERVER_CONFIG = "KEY_SERVER_CONFIG";
	private static final String KEY_AREA_CONFIG = "KEY_AREA_CONFIG";
	private static final String KEY_UPDATE_CONFIG = "KEY_UPDATE_CONFIG";
	private static final String KEY_GAMEFACE_CONFIG = "KEY_GAMEFACE_CONFIG";
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.e(tag, "onRestoreInstanceState:" + this.getClass());
	}

	/**
	 * Key shared by onSaveInstanceState and onRecreate.
	 */
	private static final String KEY_USERDATA = "KEY_USERDATA";

	private void restore(Bundle savedInstanceState) {

	}

	@Override
	protected void onResume() {
		Log.d(tag, "onResume " + this.getClass());
		super.onResume();
	}

	@Override
	protected void onStop() {
		Log.d(tag, "onStop " + this.getClass());
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(tag, "onNewIntent " + this.getClass());
		super.onNewIntent(intent);

	}

	@Override
	protected void onDestroy() { 

		Log.w(tag, "onDestroy " + this.getClass());
		// Unregisters before super.onDestroy, so MessagePoster stops routing events to this
		// activity's handlers.
		unregCommon();

		super.onDestroy();

	}

	/**
	 * Called by BaseActivityCommonEventHandlr for EVENT_COMMON_DELETESESSION; the base version
	 * only logs, and subclasses override it.
	 */
	protected void onDeleteSession() {
		Log.w(tag, "deletesession!!!");

	}
	
	public void toastText(int res) {
		Toast.makeText(this, getString(res), Toast.LENGTH_SHORT).show();
	}

}
