/*
 * Takes nearby-people results from the message poster and shows them in the activity's list.
 * canHandle accepts only the nearby-contact event. handle re-posts the message to this Handler, so
 * handleMessage runs later on the looper that built it and can update the adapter.
 */
package com.brimemex.gamevoice.ui.activity.contact.addfrd;

import android.os.Handler;
import android.os.Message;

import com.brimemex.gamevoice.bean.GTPosition;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

import java.util.List;

class LocationHandler extends Handler implements IMessageHandler{

    final NearbyPeopleActivity activity;
    
    LocationHandler(NearbyPeopleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean canHandle(Message msg) {
        return msg.what == IMessagePoster.EVENT_CONTACT_NEARBY;
    }

    @Override
    public boolean handle(Message msg) {
        // The poster's caller only enqueues the message here; all the view work waits for
        // handleMessage.
        sendMessage(msg);
        return false;
    }
    
    @Override
    public synchronized void handleMessage(Message msg) {
        activity.stopProgressDialog();
        // Only the refresh sub-event carries a GTPosition list in obj; any other arg1 just closes
        // the progress dialog.
        switch (msg.arg1) {
        case IMessagePoster.EVENT_CONTACT_NEARBY_REFRESH:{
            activity.stopProgressDialog();
            List<GTPosition> gtps = (List<GTPosition>)msg.obj;
            activity.adapter.resetdata(gtps);
            break;
        }
        }
        super.handleMessage(msg);
    }
}
