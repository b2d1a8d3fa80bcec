package com.brimemex.gamevoice.rmt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Messenger-based service that keeps a list of client Messengers and owns a repeating alarm that
 * starts GTSockService.
 */
public class ServiceRemote extends Service {
	/** Keeps track of all current registered clients. */
	ArrayList mClients = new ArrayList();
	/** Holds last value set by a client. */
	int mValue = 0;
	/**
	 * Command to the service to register a client, receiving callbacks from the
	 * service. The Message's replyTo field must be a Messenger of the client
	 * where callbacks should be sent.
	 */
	public static final int MSG_REGISTER_CLIENT = 1;
	/**
	 * Command to the service to unregister a client, or stop receiving
	 * callbacks from the service. The Message's replyTo field must be a
	 * Messenger of the client as previously given with MSG_REGISTER_CLIENT.
	 */
	public static final int MSG_UNREGISTER_CLIENT = 2;
	/**
	 * Command to service to set a new value. This can be sent to the service to
	 * supply a new value, and will be sent by the service to any registered
	 * clients with the new value.
	 */
	public static final int MSG_SET_VALUE = 3;
	public static final int MSG_SAY_HELLO = 4;

	private static final String tag = "ServiceRemote";
	/**
	 * Every client message is handled by ServiceRemoteHandler on the thread that created this
	 * service.
	 */
	final Messenger mMessenger = new Messenger(new ServiceRemoteHandler(this));

	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;

	@Override
	public IBinder onBind(Intent intent) {
		Toast.makeText(getApplicationContext(), "binding", Toast.LENGTH_SHORT)
				.show();
		return mMessenger.getBinder();
	}

	@Override
	public void onCreate() {

		Log.d(tag, "onCreate");
		alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, GTSockService.class);
		// The fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a second
		// onCreate replaces the alarm instead of adding another.
		alarmIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Restart GTSockService every 30 seconds
		long current = SystemClock.elapsedRealtime() + 30 * 1000;
		Log.d(tag, "first start=" + current);
		// The first firing comes 30 * 1000 = 30000 ms after creation, then every 30000 ms.
		// ELAPSED_REALTIME_WAKEUP counts sleep time and wakes the device.
		alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, current,30*1000, alarmIntent);

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.d(tag, "onDestroy");
		if (alarmMgr != null) {
			// Cancelling with the same PendingIntent stops the repeated restarts together with
			// this service.
			alarmMgr.cancel(alarmIntent);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		Log.d(tag, "onStartCommand");
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d(tag, "onUnbind");
		return super.onUnbind(intent);
	}
}
