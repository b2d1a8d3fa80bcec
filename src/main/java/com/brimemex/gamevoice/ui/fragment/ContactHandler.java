/*
 * A Handler that also implements IMessageHandler and keeps the fragment. canHandle and handle both
 * return false, and handleMessage defers to the base Handler.
 */
package com.brimemex.gamevoice.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.brimemex.gamevoice.proxy.IMessageHandler;

class ContactHandler extends Handler implements IMessageHandler {

    final ContactFragment fragment;

    ContactHandler(ContactFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean canHandle(Message msg) {
        return false;
    }

    @Override
    public boolean handle(Message msg) {
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
