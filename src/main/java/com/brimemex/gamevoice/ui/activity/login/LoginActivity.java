/*
 * Lets the user pick a remembered account or type a name and password, then starts the login
 * through GTPushService and opens the main screen when the login event reports success. onCreate
 * loads the login history into accountsList, which both the dropdown adapter and getGTAccount
 * read. A random placeholder password stands in for a saved password, and login() sends an empty
 * password when it sees it. A failed earlier configuration load is retried before the service
 * starts, and a matrix-card challenge is answered through CardActivity and onActivityResult.
 */
package com.brimemex.gamevoice.ui.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.bean.GTLoginAccount;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.config.GTConfigLoadManager;
import com.brimemex.gamevoice.dao.LoginHistoryDao;
import com.brimemex.gamevoice.dao.UserData;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.BaseActivity;
import com.brimemex.widgets.DropdownView;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class LoginActivity extends BaseActivity {
	private static final String KEY_INITUSERNAME = "KEY_INITUSERNAME";
	public static final String LOAD_CONFIG_RESULT = "LOAD_CONFIG_RESULT";
	private GTLoginAccount loginAct;

	/**
	 * Login status written to the account: 33 when the hidden-login box is checked, 32 otherwise;
	 * 3 is only the value before the first attempt.
	 */
	private byte loginState = 3;
	private static final String tag = "__LoginActivity";
	/**
	 * Saved accounts loaded in onCreate; the adapter holds this same list reference, and
	 * getGTAccount synchronizes on it.
	 */
	List accountsList;
	/**
	 * Builds the intent that opens this screen with an account name to preselect and whether
	 * configuration loading already succeeded; onCreate reads both extras.
	 */
	public static Intent gen(Context ctx, String accountname,
			boolean loadconfigResult) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		intent.putExtra(KEY_INITUSERNAME, accountname);
		intent.putExtra(LOAD_CONFIG_RESULT, loadconfigResult);
		return intent;
	}

	@Override
	public void back(View view) {
		finish();
	}

	private Button btnLogin;
	private CheckBox cb_isloginhidden;

	DropdownView _username;
	EditText _password;

	public static String generateString(int length) {
		return AppUtil.genRandomString(length);
	}

	/**
	 * Opens the forgotten-password address from the loaded update configuration through a view
	 * intent.
	 */
	public void forgottenpasswd(View view) {
		Uri uri = Uri.parse(getApp().configData.updateConfig.getUpdateConfig().get("urlForgetPass"));
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * Returns the history entry whose stored name equals the trimmed argument, or null when the
	 * list is missing or nothing matches; stored names are compared as they are, untrimmed.
	 */
	public GTLoginAccount getGTAccount(String username) {
		if (accountsList == null)
			return null;

		synchronized (accountsList) {
			for (Iterator iterator = accountsList.iterator(); iterator
					.hasNext();) {
				GTLoginAccount gtact = (GTLoginAccount) iterator.next();

				if (gtact.getUsername().equals(username.trim())) {
					return gtact;
				}
			}
		}
		return null;
	}

	ImageButton ib_clearLoginInfopwd;

	boolean loadconfigResult;
	/**
	 * Random ten-character text put in the password field when a saved account is shown, so
	 * login() can tell it apart from a typed password.
	 */
	String randompass;

	public void login(View view) {
		String act = _username.getText().toString().trim();

		String password = _password.getText().toString().trim();

		// Both fields are trimmed first, so whitespace-only input also counts as empty and only
		// shows a dialog.
		if ("".equals(act) || "".equals(password)) {
			showOKDialog(R.string.login_perioderr, R.string.login_incomplete,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeDialog();
						}
					});
			return;
		}
		// Cancelling the progress dialog logs out of the push service, abandoning the attempt in
		// progress.
		startProgressDialog(R.string.task_login, new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				GTPushService.logout(getApplicationContext());
			}
		});

		Log.w(tag, "点击登录按钮，需要GTmanager reset。");
		getApp().userData = new UserData();

		loginAct = getGTAccount(act);
		if (loginAct != null) {
			// If the field still holds the placeholder, the account is sent with an empty
			// password; any other text replaces the saved one.
			if (password.equals(randompass)) {
				loginAct.setPass("");
			} else {
				loginAct.setPass(password);
			}
			Log.w(tag, "用户名已经存在于登录历史列表");
		} else {
			// Unknown names get a new account stamped with the current time as login time and 0 as
			// logout time.
			loginAct = new GTLoginAccount();
			loginAct.setUsername(act);
			loginAct.setLogintime(new Date().getTime());
			loginAct.setLogouttime(0L);
			loginAct.setPass(password);
			Log.w(tag, "用户名不存在于登录历史中");
		}

		Log.w(tag, "login with pass:***,randompass:***");
		BaseApplication.app().userData.setLoginaccount(loginAct);
		if (cb_isloginhidden.isChecked()) {
			loginState = 33;
		} else {
			loginState = 32;
		}
		loginAct.setLoginstatus(loginState);

		// Without a successful configuration load, the service starts only after a reload
		// succeeds; on failure the dialog is stopped and a toast shown on the UI thread through
		// view.post, and the next tap tries again.
		if(!loadconfigResult){//重新加载
			((BaseApplication)getApplication()).configData.loadLatestFirst(new GTConfigLoadManager.ConfigurationLoadListener() {
				@Override
				public void onLoadSuccessful() {
					loadconfigResult=true;
					Intent intent = GTPushService
							.genLogin(getApplicationContext());
					startService(intent);

				}

				@Override
				public void onLoadFailed() {
					loadconfigResult=false;
					view.post(new Runnable(){
						public void run(){
							stopProgressDialog();
							Toast.makeText(LoginActivity.this, "加载配置文件失败，请检查网络!", Toast.LENGTH_LONG).show();
						}});


				}
			});
		}
		else{//已经load过了，无需再次加载
            // Configuration is already loaded, so the login service is started at once from a new
            // background thread.
            new Thread(new Runnable(){
                @Override
                public void run() {
                    Intent intent = GTPushService.genLogin(getApplicationContext());
                    startService(intent);
                }
            }).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // Only CardActivity results are handled: OK passes the combined number to
	    // ProtocalCore.matrixResponse, while cancellation stops the progress dialog and logs out;
	    // other request codes are ignored.
	    switch(requestCode) {
	        case CardActivity.REQ_CODE:
	            if(resultCode == RESULT_OK) {
	                int n = intent.getIntExtra(CardActivity.KEY_RES, 0);
	                ProtocalCore.matrixResponse(n);
	            } else {
	            	stopProgressDialog();
	            	GTPushService.logout(getApplicationContext());
	            }
	            break;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Must run before the adapter is built, since AccountsAdapter keeps this list reference
		// from its constructor.
		accountsList = (new LoginHistoryDao(this)).loadGTAccounts();

		btnLogin = (Button) findViewById(R.id._btnLogin);
		randompass = generateString(10);

		cb_isloginhidden = (CheckBox) findViewById(R.id.cb_hidenlogin);


		_username = (DropdownView) findViewById(R.id.dropdown_login_username);
		_password = (EditText) findViewById(R.id.dropdown_login_password);

		ib_clearLoginInfopwd = (ImageButton) findViewById(R.id.ib_clearLoginInfopwd);


		// The clear-password button is visible only while the password field has focus.
		_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ib_clearLoginInfopwd.setVisibility(View.VISIBLE);
				} else {
					ib_clearLoginInfopwd.setVisibility(View.GONE);
				}
			}
		});
		final AccountsAdapter adapter = new AccountsAdapter(this,this); // 生成适配器的Item和动态数组对应的元素
		_username.setAdapter(adapter);// 设置下拉列表默认显示的内容与其adapter

		// Picking a history entry fills the name and the placeholder password, then collapses the
		// dropdown.
		_username.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {

				String str = (String) adapter.getItem(position);
				_username.setText(str);
				_password.setText(randompass);
				_username.setExpanded(false);

				Log.d(tag, "setOnItemClickListener :" + str);
			}
		});
		ib_clearLoginInfopwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_password.setText("");
				_password.requestFocus();
			}
		});

		Intent intent = getIntent();
		String fu = null;
		GTLoginAccount targetact = null;
		if (intent != null) {
			// Defaults to true when the extra is absent, so only an explicit false makes login()
			// reload the configuration.
			loadconfigResult = intent.getBooleanExtra(LoginActivity.LOAD_CONFIG_RESULT,true);
			Log.e(tag,"loadconfigResult="+loadconfigResult);
			fu = intent.getStringExtra(KEY_INITUSERNAME);
			if (fu != null && !"".equals(fu)) {
				targetact = getGTAccount(fu);
			}
		}

		// With no matching named account, the first history entry is preselected.
		if (targetact == null && accountsList.size() > 0) {
			targetact = (GTLoginAccount) accountsList.get(0);
		}

		if (targetact != null) {
			String name = targetact.getUsername();
			_username.setText(name);
			_password.setText(randompass);
		} else {
			// Nothing to preselect: the requested name, or an empty string, is kept as the view's
			// tag rather than its text.
			_username.setTag(fu == null ? "" : fu);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		// Returning false means the inflated menu is not displayed.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onLoginFailed(String act, int ret, String desc) {
		stopProgressDialog();
		switch (ret) {
		// This error only closes the progress dialog; every other code goes to the base handler
		// and then shows the description with its code.
		case IMessagePoster.ERR_LOGIN_NOAUTOLOGINACCOUNT:
			break;
		default:
			super.onLoginFailed(act, ret, desc);
			showOKDialog(getString(R.string.login_perioderr), desc + " code:"
					+ ret, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeDialog();
						}
					});
			break;
		}
	}

	@Override
	public void onLoginOk() {
		super.onLoginOk();
		enterMain();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the configuration warning whenever the screen returns to the foreground after a
		// failed load.
		if(!loadconfigResult){
			Toast.makeText(LoginActivity.this, "加载配置文件失败，请检查网络!", Toast.LENGTH_LONG).show();
		}


	}

	/**
	 * Opens the account registration address from the update configuration through a view intent.
	 */
	public void reg(View view) {
		Uri uri = Uri.parse(getApp().configData.updateConfig.getUpdateConfig().get("urlRegAccount"));
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	@Override
	protected void regCommon() {
		// Registers a new handler for login events; unregCommon removes this same instance, so the
		// field must not be replaced between the two calls.
		accountHandler = new com.brimemex.gamevoice.ui.activity.BaseActivityLoginActivityHandler(this);
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_LOGIN,
				accountHandler);

	}

	@Override
	protected void unregCommon() {
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_LOGIN,
				accountHandler);

	}
	/**
	 * Dropdown adapter listing usernames of the saved accounts; it reads the activity's list
	 * directly, so its count and items follow that list.
	 */
	class AccountsAdapter extends BaseAdapter {

		private List accounts;
		protected LayoutInflater mInflater;
		private Context context;

		public AccountsAdapter(LoginActivity am , Context context) {
			this.accounts = am.accountsList;
			this.context = context;
			this.mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return this.accounts.size();
		}

		@Override
		public Object getItem(int index) {
			return ((GTLoginAccount) this.accounts.get(index)).getUsername();
		}

		@Override
		public long getItemId(int index) {
			return ((GTLoginAccount) this.accounts.get(index)).get_id();
		}

		@Override
		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given; recycled rows reuse the holder
			// stored in their tag.
			if (paramView == null) {
				paramView = this.mInflater.inflate(R.layout.layout_login_dropdown_item,null);
				holder = new ViewHolder(this);
				holder.tvAct = ((TextView) paramView.findViewById(R.id.tvAct));
				paramView.setTag(holder);
			} else {
				holder = (ViewHolder) paramView.getTag();
			}

			String act = ((String) getItem(paramInt));
			holder.tvAct.setText(act);

			return paramView;

		}

		class ViewHolder {
			public TextView tvAct;
			public ImageView tvHeadImg;
			final AccountsAdapter adapter;

            ViewHolder(AccountsAdapter accountsAdapter) {
				this.adapter = accountsAdapter;
			}


		}
	}
}
