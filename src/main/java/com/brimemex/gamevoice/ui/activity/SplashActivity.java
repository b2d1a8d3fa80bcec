/*
 * Chooses where the app goes at start-up or on a relogin request, based on an int extra named
 * flag. Flag 100 exits, 101 opens LoginActivity at once, 102 waits without acting, and any other
 * value starts handler. handler polls every 100 ms until the local push service exists and then
 * routes by its login status. genRelogin and genWait build the 101 and 102 intents with flags that
 * clear the existing task. onLoginOk enters main, and onLoginFailed opens the login screen with
 * the description.
 */
package com.brimemex.gamevoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.ui.activity.login.LoginActivity;

public class SplashActivity extends BaseActivity {

    private static final String tag = "__SplashActivity";

	/**
	 * intent传递启动 登录页面
	 * @param ctx
	 * @return
	 */
	public static final Intent genRelogin(Context ctx) {
		Intent initIntent = new Intent();
        initIntent.setClass(ctx, SplashActivity.class);
        initIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        initIntent.putExtra("flag",101);
        return initIntent;
	}
	public static final Intent genWait(Context ctx) {
		Intent initIntent = new Intent();
        initIntent.setClass(ctx, SplashActivity.class);
        initIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        initIntent.putExtra("flag",102);
        return initIntent;
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A splash that already went on to login (and is finishing) opens no second one.
			if (isFinishing()) return;
			if(BaseApplication.app().getLocalPushService() == null) {
				// Keeps re-posting itself while BaseApplication has no push service yet.
				handler.sendEmptyMessageDelayed(0, 100); 
			}
			else if(BaseApplication.app().getLocalPushService().getLoginStatus() == 34) {
				Log.w(tag,"处于登录中,等待登录结果。");
			}
			else if(BaseApplication.app().getLocalPushService().getLoginStatus() == 36) {
				Log.w(tag,"已经登录，enter main。");
				enterMain();
			}
			else { 
				Log.w(tag,"处于非登录状态，转入login界面或者自动登录。");
			    // When auto-login is possible, initLocalService runs on a new thread and this
			    // activity stays open; otherwise it moves to LoginActivity and finishes.
			    if (GTPushService.canAutoLogin(getApplicationContext())) {
			    	new Thread(new Runnable() {
						
						@Override
						public void run() {
							Log.d(tag,"可以自动登录。进行自动登录。");
							BaseApplication.app().initLocalService();
						}
					}).start();
			    	
				}
				else {
					Log.d(tag,"无法自动登录。跳转到Login界面。");	
					Intent intent =LoginActivity.gen(SplashActivity.this,null,true);
					startActivity(intent);
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
        int flag = getIntent().getIntExtra("flag",0);
        Log.d(tag,"onCreate ----------- flag="+flag);
		if(flag == 100) {
			Log.d(tag," in onCreate will call finish().");
			finish();
			System.exit(0);
			return;
		}else if(flag == 101) { 
			Intent intent =LoginActivity.gen(this,null,true);
			startActivity(intent);
			finish();
		}
		else if(flag == 102) { 
			//什么也不做。
		}
		else { handler.sendEmptyMessage(0); }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		// Returning false means the inflated menu is not shown.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(tag,"onResume");
	}
	
	
	@Override
	public void onLoginFailed(String desc, int errorcode, String failedreason) {
		// As in handleMessage: no second login screen.
		if (isFinishing()) return;
		Intent intent =LoginActivity.gen(SplashActivity.this,desc,true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onLoginOk() {
		
		super.onLoginOk();
		enterMain();
		finish();
	}

	@Override
	public boolean onRecreate(Bundle savedInstanceState) {
		return true;
	}
	
}
