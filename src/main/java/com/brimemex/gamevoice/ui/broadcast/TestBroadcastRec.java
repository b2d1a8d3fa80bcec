package com.brimemex.gamevoice.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Only logs the received action at error level.
 */
public class TestBroadcastRec extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("TestBroadcastRec", intent.getAction());
		
	}

}
