/*
 * Asks GTPushService for an automatic login at growing intervals from startReconnect until
 * cancelReconnect. The retries run on the main looper, and delay holds the wait after the next
 * attempt, doubling each time it is used.
 */
package com.brimemex.gamevoice.alive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brimemex.gamevoice.app.GTPushService;

/**
 * 断线重连调度：网络断开后按递增的间隔（5秒起，每次加倍，最长5分钟）发起自动登录，
 * 直到 cancelReconnect（登录成功、被踢、注销或认证失败时）。
 */
public class ReconnectSchedule {
	private static final String tag = "ReconnectSchedule";
	private static final long FIRST_DELAY = 5 * 1000;
	private static final long MAX_DELAY = 5 * 60 * 1000;

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	private long delay = FIRST_DELAY;

	private final Runnable reconnect = new Runnable() {
		@Override
		public void run() {
			Log.d(tag, "reconnect: auto login, next try in " + delay + "ms");
			context.startService(GTPushService.genAutoLogin(context));
			handler.postDelayed(this, delay);
			delay = Math.min(delay * 2, MAX_DELAY);
		}
	};

	public ReconnectSchedule(Context context) {
		this.context = context;
	}

	/** 从最短间隔重新开始调度。 */
	public void startReconnect() {
		handler.removeCallbacks(reconnect);
		delay = FIRST_DELAY;
		handler.postDelayed(reconnect, delay);
		// Doubled here because the first try already uses FIRST_DELAY: tries come at 5 s, then 10,
		// 20, 40, 80 and 160 s apart, after which every gap stays at 300 s (320 is capped).
		delay = Math.min(delay * 2, MAX_DELAY);
		Log.d(tag, "startReconnect");
	}

	public void cancelReconnect() {
		handler.removeCallbacks(reconnect);
		delay = FIRST_DELAY;
		Log.d(tag, "cancelReconnect");
	}
}
