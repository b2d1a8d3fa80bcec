/*
 * Abstract service that keeps a separate ServiceRmtPushGuard service running and watches it over
 * AIDL. onCreate starts that service from a new thread, and bindRmtService binds to it. Once
 * connected, a callback is registered on the IRmt interface, and onDestroy unregisters it and
 * unbinds. When the connection drops, the service is started again. Clients that bind with this
 * class's name as the action get a Messenger whose handler only logs.
 */
package com.brimemex.gamevoice.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.brimemex.gamevoice.watcher.IRmt;
import com.brimemex.gamevoice.watcher.IRmtCallback;
import com.brimemex.gamevoice.watcher.ServiceRmtPushGuard;

public abstract class GTPushGuardService extends Service {

    private static final String tag = "GTPushGuardService";
    /**
     * Set on connect and cleared on disconnect, so unBindRmtService only unregisters the callback
     * while a live interface is held.
     */
    IRmt _rmtService = null;
    private boolean _rmtBound = false;

    protected void bindRmtService() {
        Intent intent = new Intent(getApplicationContext(), ServiceRmtPushGuard.class);
        getApplicationContext().bindService(intent, this._rmtConnection, Context.BIND_AUTO_CREATE);
        // Recorded so unBindRmtService unbinds only after a bind was requested, since
        // unbindService without a binding throws IllegalArgumentException.
        this._rmtBound = true;

        Log.i(tag, "~~~~~~~~~~~~~~~bind ServiceRmtPushGuard");
    }

    public void initRemoteService() {
        startRmtService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(tag, "onBind action=" + intent.getAction());
        // The action must equal this class's full name, ignoring case; any other action gets null,
        // which refuses the bind.
        if (GTPushGuardService.class.getName().equalsIgnoreCase(intent.getAction())) {
            return this.mMessenger.getBinder();
        }


        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                initRemoteService();
            }
        });
        thread.start();

        Log.i(tag, "~~~~~~~~~~~~~~~onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRmtService();

        Log.i(tag, "~~~~~~~~~~~~~~~onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    protected void startRmtService() {
        Intent intent = new Intent(getApplicationContext(), ServiceRmtPushGuard.class);
        getApplicationContext().startService(intent);

        Log.i(tag, "~~~~~~~~~~~~~~~start ServiceRmtPushGuard");
    }

    protected void unBindRmtService() {
        if (this._rmtService != null) {
            try {
                this._rmtService.unregisterCallback(this.mCallback);
            }
            catch (RemoteException e) {
            }
        }

        if (this._rmtBound) {
            getApplicationContext().unbindService(this._rmtConnection);
            this._rmtBound = false;
        }

        Log.i(tag, "~~~~~~~~~~~~~~~unBind ServiceRmtPushGuard");
    }

    /**
     * The switch has no cases, so every message is only logged and passed to the default Handler.
     */
    private class IncomingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Log.d(tag, "received msg, what=" + msg.what);
            switch (msg.what) {

            }

            super.handleMessage(msg);
        }
    }


    private ServiceConnection _rmtConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The binder is wrapped as IRmt so the callback can be registered across processes.
            _rmtService = IRmt.Stub.asInterface(binder);
            try {
                _rmtService.registerCallback(mCallback);
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            Log.i(tag, "~~~~~~~~~~~~~~~onServiceConnected ServiceRmtPushGuard.");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            _rmtService = null;
            Log.i(tag, "~~~~~~~~~~~~~~~onServiceDisconnected IRmt. Reconnect!!!");
            // Restarts the remote service; the binding made with BIND_AUTO_CREATE is still held,
            // so the system calls onServiceConnected again when the service comes back.
            initRemoteService();
        }
    };

    IRmtCallback mCallback = new IRmtCallback.Stub() {

        @Override
        public void valueChanged(int value) {
            // Only logs; the reported value is not used.
            Log.e(tag, "IRmtCallback code in client.");
        }
    };

    /**
     * Returned by onBind; its handler uses the Looper of the thread that created this service.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());
}
