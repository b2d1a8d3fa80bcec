/*
 * Keeps a Messenger binding from this started service to ServiceRemote and tries to restore it
 * whenever it drops. onStartCommand binds with BIND_AUTO_CREATE and returns START_STICKY.
 * GTSockServiceConnection then stores the remote Messenger in mService, sets mBound, and sends
 * MSG_REGISTER_CLIENT with mMessenger as replyTo; on disconnect it clears both fields and binds
 * again. onDestroy runs doUnbindService, which sends MSG_UNREGISTER_CLIENT before unbinding so the
 * remote side drops this reply Messenger from its client list.
 */
package com.brimemex.gamevoice.rmt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class GTSockService extends Service {
	private static final int SERVICE_TAG = 123;
	private static final String tag = "ServiceLocal";
	/**
	 * Set true by doBindService and onServiceConnected, false by doUnbindService and
	 * onServiceDisconnected; sayHello sends only while this is true and mService is non-null.
	 */
	boolean mBound;

	/**
	 * Reply channel handed to ServiceRemote as msg.replyTo, so the remote side can send messages
	 * back into GTSockServiceHandler.
	 */
	final Messenger mMessenger = new Messenger(new GTSockServiceHandler(this));
	/**
	 * Wraps the remote binder; null until onServiceConnected and again after
	 * onServiceDisconnected.
	 */
	Messenger mService = null;
	ServiceConnection mConnection = new GTSockServiceConnection(this);

	void doBindService() {
		 Intent intent = new Intent(this, ServiceRemote.class);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		// Set immediately after bindService returns, before onServiceConnected has delivered
		// mService.
		mBound = true;
	}

	void doUnbindService() {
		if (mBound) {
			if (mService != null) {
				try {
					Message msg = Message.obtain(null,
							ServiceRemote.MSG_UNREGISTER_CLIENT);
					msg.replyTo = mMessenger;
					mService.send(msg);
				} catch (RemoteException e) {
					// There is nothing special we need to do if the service has
					// crashed.
				}
			}
			mBound = false;
		}
		// Runs even when mBound is false; an IllegalArgumentException for a connection that was
		// never registered is swallowed.
		try {
			unbindService(mConnection);
		} catch (IllegalArgumentException e) {
			// The connection was not registered.
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service; it only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		Log.d(tag, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.d(tag, "onDestroy");
		doUnbindService();

		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		Log.d(tag, "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		super.onStartCommand(intent, flags, startid);
		Log.d(tag, "onStartCommand ");
		Intent bindintent = new Intent(this, ServiceRemote.class);
		// Binds again on every start command. ServiceRemote's alarm starts this service every 30
		// seconds, so this line runs repeatedly while ServiceRemote is alive.
		bindService(bindintent, mConnection, Context.BIND_AUTO_CREATE);
		return START_STICKY;
	}

	public void sayHello() {
		// Silently does nothing until the connection has delivered a remote Messenger.
		if (!mBound || mService == null)
			return;
		// Create and send a message to the service, using a supported 'what'
		// value
		Message msg = Message.obtain(null, ServiceRemote.MSG_SAY_HELLO, 0, 0);
		try {
			
			mService.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
