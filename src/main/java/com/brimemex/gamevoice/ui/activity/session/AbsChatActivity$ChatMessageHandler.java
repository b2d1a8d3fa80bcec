/*
 * Routes chat events from the message poster onto this handler's thread. canHandle claims play
 * requests plus whatever the activity accepts, and handle re-posts the message here. handleMessage
 * forwards play requests to the voice UI handler as what 7 and leaves every other arg1 to the
 * activity.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.os.Handler;
import android.os.Message;

import com.brimemex.gamevoice.bean.IChatMessage;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;

class AbsChatActivity$ChatMessageHandler extends Handler implements IMessageHandler {
    final AbsChatActivity activity;

    AbsChatActivity$ChatMessageHandler(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canHandle(Message message) {
        if ((message.what == IMessagePoster.EVENT_CHATMESSAGE) && (message.arg1 == IMessagePoster.EVENT_CHATMESSAGE_PLAY))
            return true;
        return this.activity.canHandleChatMessage(message);
    }

    @Override
    public boolean handle(Message message) {
        // sendMessage queues the same Message here, so handleMessage runs later on this handler's
        // looper thread rather than in the caller's call.
        sendMessage(message);
        return false;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.arg1) {
            case IMessagePoster.EVENT_CHATMESSAGE_PLAY:
                IChatMessage chatMessage = (IChatMessage) message.obj;
                this.activity.voiceUIHandler.obtainMessage(7, chatMessage).sendToTarget();
                break;
            default:
                this.activity.handleChatMessage(message);
                break;
        }
    }
}
