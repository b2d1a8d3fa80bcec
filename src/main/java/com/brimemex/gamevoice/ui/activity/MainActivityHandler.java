/*
 * Carries EVENT_MAIN messages from MessagePoster onto this Handler's queue and acts on them there,
 * choosing by arg1. A settings update marks a new version, either contact refresh event reloads
 * the contact fragment, and 1 opens the welcome screen. Fragments are found by tag through the
 * activity's FragmentManager, so a missing one is logged and skipped.
 */
package com.brimemex.gamevoice.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.ui.activity.login.WelcomeActivity;
import com.brimemex.gamevoice.ui.fragment.ContactFragment;
import com.brimemex.gamevoice.ui.fragment.SettingsFragment;

class MainActivityHandler extends Handler implements IMessageHandler {
	final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canHandle(Message msg) {
		return msg.what == IMessagePoster.EVENT_MAIN;
	}

	@Override
	public boolean handle(Message msg) {
		// Re-posts the message so the work runs in handleMessage on this handler's thread rather
		// than on the caller's.
		sendMessage(msg);
		return false;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d("__MainActivity",String.format("msg.what=%d msg.arg1=%d msg.arg2=%d",msg.what,msg.arg1,msg.arg2));
		switch (msg.arg1) {
		case IMessagePoster.EVENT_MAIN_COMMON_UPDATE:{
			FragmentManager fm =
			      activity.getSupportFragmentManager();
			// Null when no fragment carries this tag; the event is then dropped with a log entry.
			SettingsFragment fragment = (SettingsFragment)fm.findFragmentByTag("TAG_SETTING");
			if(null == fragment) {
				Log.e("__MainActivity","fragment is null:TAG_SETTING");	
			}
			else {
			    fragment.newversion(true);
			}
			break;
		}
		case IMessagePoster.EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH:
		case IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH: {
			
			FragmentManager fm =
			      activity.getSupportFragmentManager();
			ContactFragment fragment = (ContactFragment)fm.findFragmentByTag("TAG_CONTACT");
			if(null == fragment) {
				Log.e("__MainActivity","fragment is null:TAG_CONTACT");	
			}
			else {
			    fragment.refresh();
			}
			break;
		}
		// Matches EVENT_SHOWWELCOME sent from MainActivity; the switch would not compile if an
		// EVENT_MAIN_ constant above were also 1.
		case 1 :{
			// show the welcome screen
			Intent intent = new Intent(activity,WelcomeActivity.class);
			activity.startActivity(intent);
			break;
		}
			
		default:
		}
		super.handleMessage(msg);
	}

}
