/*
 * Hosts the session, contact and settings fragments in one frame and switches between them by
 * hiding and showing them, never by replacing them. Footer clicks go through TabClick to
 * setCurrentItem, and the back key goes to ReturnClick. MainActivityHandler receives EVENT_MAIN
 * messages from MessagePoster between onCreate and onDestroy. An int extra named flag can end the
 * work early: 100 kills the process and 101 hands over to SplashActivity for a fresh login. A
 * background check of a per-user setting decides, through the handler, whether the welcome screen
 * opens.
 */
package com.brimemex.gamevoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.fragment.ContactFragment;
import com.brimemex.gamevoice.ui.fragment.SessionFragment;
import com.brimemex.gamevoice.ui.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{
	/**
	 * Same string that MainActivityHandler, ReturnClick and TabClick write out by hand, so all of
	 * this screen's logs filter together.
	 */
	private static final String tag = "__MainActivity";
	/**
	 * MainActivityHandler finds the settings and contact fragments by the literal strings
	 * TAG_SETTING and TAG_CONTACT, so a rename here must be made there as well.
	 */
	private static final String TAG_SESSION = "TAG_SESSION";
	private static final String TAG_CONTACT = "TAG_CONTACT";
	private static final String TAG_SETTING = "TAG_SETTING";
	/**
	 * Sent as arg1 and matched by case 1 in MainActivityHandler.handleMessage.
	 */
	private static final int EVENT_SHOWWELCOME = 1;
	private ReturnClick					click;
	private TextView tv_bottomunread;
	/**
	 * Footer layouts in the order 0, 1, 2; that index is the position setCurrentItem takes.
	 */
	private List	tabs = null;
	private Fragment sessionFragment;
	private Fragment contactFragment;
	private Fragment settingFragment;
	MainActivityHandler mainHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		// The flag check runs before setContentView, so on 100 or 101 no views, fragments or
		// handler are set up.
		if(getIntent()!=null) {
			int flag = getIntent().getIntExtra("flag",0);
			if(flag == 100) {
				Log.d(tag," onCreate ，EXIT_APPLICATION！will call finish().");
				finish();
				Process.killProcess(Process.myPid());  
				System.exit(1); 
				return;
			}else if(flag == 101) {
				Log.d(tag," onCreate， EXIT_APPLICATION_RELOGIN will EXIT_APPLICATION_RELOGIN.");
				stopActivitiesToRelogin();
				return;
			}
		}
		setContentView(R.layout.fragment_tabs);
		LinearLayout View01 = (LinearLayout) findViewById(R.id.body_footer_01);
		LinearLayout View02 = (LinearLayout) findViewById(R.id.body_footer_02);
		LinearLayout View03 = (LinearLayout) findViewById(R.id.body_footer_03);
		tv_bottomunread = (TextView) findViewById(R.id.tv_bottomunread);
		click = new ReturnClick(MainActivity.this,MainActivity.this);
		TabClick click = new TabClick(MainActivity.this);
		View01.setOnClickListener(click);
		View02.setOnClickListener(click);
		View03.setOnClickListener(click);
		tabs = new ArrayList();
		tabs.add(View01);
		tabs.add(View02);
		tabs.add(View03);
		
		// Looking up by tag first reuses fragments the FragmentManager restored after recreation,
		// instead of adding a second copy of each to the frame.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		sessionFragment = fm.findFragmentByTag(TAG_SESSION);
		if (sessionFragment == null) {
			sessionFragment = new SessionFragment();
			ft.add(R.id.frame, sessionFragment, TAG_SESSION);
		}
		
		settingFragment = fm.findFragmentByTag(TAG_SETTING);
		if (settingFragment == null) {
			settingFragment = new SettingsFragment();
			ft.add(R.id.frame, settingFragment, TAG_SETTING);
		}
		
		contactFragment = fm.findFragmentByTag(TAG_CONTACT);
		if (contactFragment == null) {
			contactFragment = new ContactFragment();
			ft.add(R.id.frame, contactFragment, TAG_CONTACT);
		}
		
		ft.hide(contactFragment).hide(settingFragment).show(sessionFragment).commit();
		
		
		mainHandler = new MainActivityHandler(this);
		// From here MessagePoster can route EVENT_MAIN messages to mainHandler until onDestroy
		// removes it.
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_MAIN, mainHandler);
		
		// The settings read runs off the UI thread, and WelcomeActivity is started from the
		// handler, which was created on the main thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try { //读取欢迎欢迎界面信息。
					// No stored KEY_WELCOME_READ value for this user means the welcome screen has
					// not been seen; any exception while reading also leads to showing it.
					if(null == usersettingDao.getVal(
					    getMyuid(), "KEY_WELCOME_READ", null)) {  
						mainHandler.obtainMessage(IMessagePoster.EVENT_MAIN, EVENT_SHOWWELCOME, 1).sendToTarget();
					}
				} catch (Exception e) { //出现异常，显示欢迎界面。  
					mainHandler.obtainMessage(IMessagePoster.EVENT_MAIN, EVENT_SHOWWELCOME, 1).sendToTarget();
				} 
			}
		}).start();
        
	}

	public void logout(View w) 
	{
		exitGTToRelogin();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() 
	{
		// Unregistered before super.onDestroy so MessagePoster stops passing events to a handler
		// that holds this finishing activity.
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_MAIN, mainHandler);
		super.onDestroy();
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event)
			    {
		// Back is always consumed here; ReturnClick chooses between showing the toast and moving
		// the task to the background, so back never finishes this activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			click.click();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Handles the same flags as onCreate when this running instance gets a new intent; here
		// flag 100 exits with status 0 rather than 1, and any other value is only logged.
		int flag = intent.getIntExtra("flag",0);
		if(flag == 100) {
			Log.d(tag," in onNewIntent will call finish().");
			finish();
			Process.killProcess(Process.myPid());  
			System.exit(0); 
		}
		else if(flag == 101) {
			Log.d(tag," in onNewIntent will EXIT_APPLICATION_RELOGIN.");
			 stopActivitiesToRelogin();
		}
		else {
			Log.e(tag,"未知的flag："+flag);
		}
			
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case R.id.action_exit:
		{
			Log.d(tag,"点击退出菜单，这个地方还没有按照要求做成自动登录的样子。");
			exitGT();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Resets all three icons and labels to the normal look, then selects only the chosen tab and
	 * shows its fragment. For position 1 the contact tab turns selected and only tabs.get(1) gets
	 * the selected background. A position outside 0..2, such as the -1 from TabClick, is logged,
	 * commits an empty transaction and leaves every tab normal.
	 */
	protected void setCurrentItem(int position) 
	{
		Log.d(tag, "onPageSelected:" + position);
		((ImageView) ((LinearLayout) tabs.get(0)).findViewById(R.id.tabs_session)).setImageResource(R.drawable.ic_tab_session_n);
		((ImageView) ((LinearLayout) tabs.get(1)).findViewById(R.id.tabs_contact)).setImageResource(R.drawable.ic_tab_contact_n);
		((ImageView) ((LinearLayout) tabs.get(2)).findViewById(R.id.tabs_settings)).setImageResource(R.drawable.ic_tab_settings_n);
		((TextView) ((LinearLayout) tabs.get(0)).findViewById(R.id.tabs_tv_session)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_n));
		((TextView) ((LinearLayout) tabs.get(1)).findViewById(R.id.tabs_tv_contact)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_n));
		((TextView) ((LinearLayout) tabs.get(2)).findViewById(R.id.tabs_tv_settings)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_n));
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (position) {
		case 0:
			ft.hide(contactFragment).hide(settingFragment).show(sessionFragment);
			((ImageView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_session)).setImageResource(R.drawable.ic_tab_session_s);
			((TextView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_tv_session)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_s));
			break;
		case 1:
			ft.hide(sessionFragment).hide(settingFragment).show(contactFragment);
			((ImageView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_contact)).setImageResource(R.drawable.ic_tab_contact_s);
			((TextView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_tv_contact)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_s));
			break;
		case 2:
			ft.hide(contactFragment).hide(sessionFragment).show(settingFragment);
			((ImageView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_settings)).setImageResource(R.drawable.ic_tab_settings_s);
			((TextView) ((LinearLayout) tabs.get(position)).findViewById(R.id.tabs_tv_settings)).setTextColor(getResources().getColor(R.color.bottom_tab_text_color_s));
			break;
		default:
			Log.e(tag,"within tabs , do not found the position "+position);    
		}
		ft.commit();
		// Backgrounds follow the same rule: only the tab at position gets the selected drawable.
		for (int i = 0; i < tabs.size(); i++)
		{
			if (i == position)
			{
				((LinearLayout) tabs.get(position)).setBackgroundResource(R.drawable.bottom_tab_bg_s);
			}
			else
			{
				((LinearLayout) tabs.get(i)).setBackgroundResource(R.drawable.bottom_tab_bg_n);
			}
		}
	}
	
	@Override
	protected void stopActivitiesToRelogin() {
		Intent i = SplashActivity.genRelogin(this);
		this.startActivity(i);
		finish();
	}
}
