package com.brimemex.gamevoice.rmt;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.Toast;

class ServiceRemoteHandler extends Handler {
	final ServiceRemote remote;

	ServiceRemoteHandler(ServiceRemote remote) {
		this.remote = remote;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ServiceRemote.MSG_SAY_HELLO:
			Toast.makeText(remote.getApplicationContext(), "hello!",
					Toast.LENGTH_SHORT).show();
			break;
		case ServiceRemote.MSG_REGISTER_CLIENT:
			// A client that registers twice is stored twice; each unregister removes only one
			// entry.
			remote.mClients.add(msg.replyTo);
			break;
		case ServiceRemote.MSG_UNREGISTER_CLIENT:
			remote.mClients.remove(msg.replyTo);
			break;
		case ServiceRemote.MSG_SET_VALUE:
			// Every registered client, including the sender, receives the new value in arg1.
			remote.mValue = msg.arg1;
			for (int i = remote.mClients.size() - 1; i >= 0; i--) {
				try {
					((Messenger) remote.mClients.get(i)).send(Message.obtain(
							null, ServiceRemote.MSG_SET_VALUE, remote.mValue, 0));
				} catch (RemoteException e) {
					// The client is dead. Remove it from the list;
					// we are going through the list from back to front
					// so this is safe to do inside the loop.
					remote.mClients.remove(i);
				}
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
