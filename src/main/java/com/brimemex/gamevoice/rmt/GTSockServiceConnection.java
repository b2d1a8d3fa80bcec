package com.brimemex.gamevoice.rmt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Keeps GTSockService linked to ServiceRemote. It registers on connect and binds again on
 * disconnect.
 */
class GTSockServiceConnection implements ServiceConnection{
	
	final GTSockService service;
	
	GTSockServiceConnection(GTSockService service){
		this.service=service;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		Log.d("ServiceLocal", "onServiceConnected");
		 service.mService = new Messenger(binder);
		 service.mBound=true;
		 try {
             Message msg = Message.obtain(null,
                     ServiceRemote.MSG_REGISTER_CLIENT);
             // replyTo lets ServiceRemote send its MSG_SET_VALUE broadcasts back to
             // GTSockServiceHandler.
             msg.replyTo = service.mMessenger;
             service.mService.send(msg);
             
            
             // arg1 carries this connection object's hashCode. ServiceRemote stores it and echoes
             // it to every registered client.
             msg = Message.obtain(null, ServiceRemote.MSG_SET_VALUE,hashCode(),0);
             service.mService.send(msg);
             
         } catch (RemoteException e) {
             // In this case the service has crashed before we could even
             // do anything with it; we can count on soon being
             // disconnected (and then reconnected if it can be restarted)
             // so there is no need to do anything here.
         }
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
	 Log.d("ServiceLocal","onServiceDisconnected");
     // Clearing both fields makes sayHello return early while no binder is available.
     service.mService = null;
	 service.mBound=false;
	 // Binds again at once so the link comes back when ServiceRemote is restarted.
	 service.bindService(new Intent(service.getApplicationContext(), ServiceRemote.class),
	                                service.mConnection, Context.BIND_AUTO_CREATE);
	}
    
}
