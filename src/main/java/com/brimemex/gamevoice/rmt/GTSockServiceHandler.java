/*
 * Handles replies that ServiceRemote sends to GTSockService's mMessenger: MSG_SET_VALUE is
 * accepted and dropped, and every other code falls through to Handler's default handling.
 */
package com.brimemex.gamevoice.rmt;

import android.os.Handler;
import android.os.Message;

class GTSockServiceHandler extends Handler{
	final GTSockService service;
	GTSockServiceHandler(GTSockService service){
		this.service=service;
	}
	@Override
    public void handleMessage(Message msg) {
                    switch (msg.what) {
                    case ServiceRemote.MSG_SET_VALUE:
                        break;
                    default:
                        super.handleMessage(msg);
                    }
	}
}
