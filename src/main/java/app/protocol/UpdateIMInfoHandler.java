/*
 * Turns an UpdateIMInfo into an Android Message with what set to EVENT_EDITBASE_RESPONSE, chatType
 * in arg1 and the infos map itself in obj, and passes it to send on the MessagePoster instance.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class UpdateIMInfoHandler {
    public static void handle(UpdateIMInfo p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
        Log.d("UpdateIMInfoHandler", "UpdateIMInfoHandler");
        Message msg = new Message();
        msg.what = IMessagePoster.EVENT_EDITBASE_RESPONSE;
        msg.arg1 = p.chatType;
        msg.obj = p.infos;
        MessagePoster.getInstance().send(msg);
    }
}
