/*
 * Turns two back presses within three seconds into sending the task to the background. The first
 * press shows a toast and starts a timer that resets count after 3000 ms. A second press before
 * then cancels the timer and the toast and calls moveTaskToBack. click and the timer task lock the
 * same object because the timer runs on its own thread.
 */
package com.brimemex.gamevoice.ui.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brimemex.gamevoice.R;

import java.util.Timer;
import java.util.TimerTask;

class ReturnClick {
	MainActivity activity;
	byte count;
	Timer clickcounttimer;
	Toast toast;

	public ReturnClick(MainActivity activity, Context ctx) {
		this.activity = activity;
		this.count = 0;
		count = 0;
		toast = Toast.makeText(ctx, R.string.toast_back, Toast.LENGTH_SHORT);
		clickcounttimer = null;
	}

	public synchronized void click() {
		count++;
		Log.d("__MainActivity","count="+count);
		if (clickcounttimer != null) {
			clickcounttimer.cancel();
			clickcounttimer = null;
		}
		if (count >= 2) {
			if (count == 2) {
				toast.cancel();
				activity.moveTaskToBack(true);
				count = 0;
			}
		} else {
			clickcounttimer = new Timer();
			clickcounttimer.schedule(new TimerTask() {
				@Override
				public void run() {
					synchronized (ReturnClick.this) {
						count = 0;
						if (clickcounttimer != null) {
							clickcounttimer.cancel();
							clickcounttimer = null;
						}
					}
				}
			}, 3000);// 设置点击间隔时间
			toast.show();
		}
	}
}
