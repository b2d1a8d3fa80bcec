/*
 * Runs a service that keeps a binding to the service reached by the GTPushGuardService class-name
 * action, and exposes an IRmt binder through which clients register IRmtCallback listeners.
 * onCreate binds through initGTpush, the connection binds again when the target disconnects, and
 * onDestroy unbinds and kills the callback list. Registered callbacks sit in a RemoteCallbackList
 * that the handler walks whenever it processes a REPORT_MSG, passing each client an incremented
 * counter.
 */
package com.brimemex.gamevoice.watcher;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.brimemex.gamevoice.app.GTPushGuardService;

import java.util.Random;

public class ServiceRmtPushGuard extends Service {
	public static final String tag = "ServiceRmtPushGuard";
	private final Random mGenerator = new Random();
	
	/**
	 * When the bound process goes away, onServiceDisconnected calls initGTpush, so another
	 * bindService is issued with this same connection object.
	 */
	ServiceConnection gtpushConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i(tag, "~~~~~~~~~~~~~~~onServiceConnected, to GTPushService.");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i(tag, "~~~~~~~~~~~~~~~onServiceDisconnected,Rebind!!!!!");

			initGTpush();
		}

	};

	/**
	 * Holds client callbacks across processes; RemoteCallbackList drops entries whose remote
	 * process dies, so the only cleanup done here is kill in onDestroy.
	 */
	final RemoteCallbackList<IRmtCallback> mCallbacks = new RemoteCallbackList<IRmtCallback>();

	private final IRmt.Stub mBinder = new IRmt.Stub() {

		public void basicTypes(int anInt, long aLong, boolean aBoolean,
				float aFloat, double aDouble, String aString) {
            Log.d(tag,"basicTypes");
		}

		// A null callback is ignored, so it is neither registered nor an error.
		public void registerCallback(IRmtCallback cb) {
            Log.d(tag,"registerCallback");
			if (cb != null)
				mCallbacks.register(cb);
		}

		public void unregisterCallback(IRmtCallback cb) {
            Log.d(tag,"unregisterCallback");
            if (cb != null)
				mCallbacks.unregister(cb);
		}

	};
	/**
	 * Counter shared by REPORT_MSG handling; it is pre-incremented, so the first report delivers
	 * 1.
	 */
	int mValue = 0;

	private static final int REPORT_MSG = 1;
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case REPORT_MSG: {

				// Up.
				int value = ++mValue;

				// Broadcast to all clients the new value.
				final int N = mCallbacks.beginBroadcast();
				// beginBroadcast and finishBroadcast must stay paired; the loop runs over the N
				// entries captured at beginBroadcast.
				for (int i = 0; i < N; i++) {
					try {
						mCallbacks.getBroadcastItem(i).valueChanged(value);
					} catch (RemoteException e) {
						// The RemoteCallbackList will take care of removing
						// the dead object for us.
					}
				}
				mCallbacks.finishBroadcast();

				// Repeat every 1 second.
				msg = obtainMessage(REPORT_MSG);
				// Each handled REPORT_MSG posts another one 1000 ms later, so once delivered the
				// report keeps repeating about once per second.
				sendMessageDelayed(msg, 1 * 1000);

			}
				break;

			default:
				super.handleMessage(msg);
			}
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		Log.i(tag, "~~~~~~~~~~~~~~~onCreate");

		initGTpush();

	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unbindService needs the same connection object that bindGTPush passed to bindService.
		unbindGTPush();

		// Unregister all callbacks.
		mCallbacks.kill();

		Log.i(tag, "~~~~~~~~~~~~~~~onDestroy");
	}

	protected void startGTPush() {

		Intent intent = new Intent();
		intent.setAction(GTPushGuardService.class.getName());
		// Starts the service resolved from the implicit action without binding to it.
		startService(intent);

		Log.i(tag, "~~~~~~~~~~~~~~~startGTPush");
	}

	protected void bindGTPush() {

		Intent intent = new Intent();
		intent.setAction(GTPushGuardService.class.getName());
		// BIND_AUTO_CREATE creates the target service if it is not running, so a rebind after a
		// disconnect can bring it back.
		bindService(intent, gtpushConnection, Context.BIND_AUTO_CREATE);

		Log.i(tag, "~~~~~~~~~~~~~~~bindGTPush");
	}

	protected void unbindGTPush() {

		unbindService(gtpushConnection);

		Log.i(tag, "~~~~~~~~~~~~~~~unbindGTPush");
	}

	public int getRandomNumber() {
		// Returns a value from 0 to 99 inclusive.
		return mGenerator.nextInt(100);
	}

	public void initGTpush() {

		bindGTPush();
	}
}
