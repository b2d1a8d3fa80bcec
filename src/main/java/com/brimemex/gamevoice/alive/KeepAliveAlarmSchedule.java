/*
 * Sends a KeepAlive packet through the application every PERIOD milliseconds on a private
 * HandlerThread, from startKeepalive until stopKeepalive. The single instance owns both the thread
 * and its Handler. The Runnable posts itself again after each attempt, so the chain goes on until
 * its pending post is removed.
 */
package com.brimemex.gamevoice.alive;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.protocol.KeepAlive;

import com.brimemex.gamevoice.app.BaseApplication;

/**
 * 保活策略：登录成功后每隔 PERIOD 毫秒向服务器发送一个 KeepAlive 包，断线或注销时停止。
 * The packets are sent from a thread of their own, so the caller's thread is never used.
 */
public class KeepAliveAlarmSchedule {
	private static final String tag = "KeepAliveAlarmSchedule";
	/** 发送间隔 */
	public static final long PERIOD = 30 * 1000;

	private static KeepAliveAlarmSchedule instance = null;

	public static synchronized KeepAliveAlarmSchedule getInstance() {
		if (instance == null) {
			instance = new KeepAliveAlarmSchedule();
		}
		return instance;
	}

	private Handler handler;

	/**
	 * Posts itself again whatever the outcome: a send that returns false or throws is only logged,
	 * so one failed packet does not end the chain.
	 */
	private final Runnable sendKeepAlive = new Runnable() {
		@Override
		public void run() {
			boolean sent = false;
			try {
				sent = BaseApplication.app().send(new KeepAlive());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(tag, "KeepAlive sent=" + sent);
			handler.postDelayed(this, PERIOD);
		}
	};

	private KeepAliveAlarmSchedule() {
		HandlerThread thread = new HandlerThread(tag);
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	/** 重新开始计时，已有的调度被替换。 */
	public synchronized void startKeepalive() {
		// Removing first keeps a single chain; two calls without it would send two packets each
		// period.
		handler.removeCallbacks(sendKeepAlive);
		handler.postDelayed(sendKeepAlive, PERIOD);
		Log.d(tag, "startKeepalive");
	}

	public synchronized void stopKeepalive() {
		handler.removeCallbacks(sendKeepAlive);
		Log.d(tag, "stopKeepalive");
	}
}
