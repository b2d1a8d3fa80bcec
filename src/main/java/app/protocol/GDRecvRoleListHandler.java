/*
 * Converts every ChannelState in a GDRecvRoleList into a GameCharacter, using the list's result
 * code and each entry's header. It then posts the list through the MessagePoster singleton as
 * EVENT_ZONE_GAMECHARACTERSLIST, with result in arg1.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.List;

public class GDRecvRoleListHandler {
    public static void handle(GDRecvRoleList req, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
        Log.d("GD_RecvRoleListHandler","GD_RecvRoleListHandler" + req.roles.size());
        int result = req.result;
        ArrayList roles = req.roles;
        List<GameCharacter> obj = new ArrayList<>();
        // An empty roles list still posts a message, with an empty list in obj.
        for (int i = 0 ; i < roles.size() ; i ++) {
            obj.add(GameCharacter.toGameCharacter(result, ((ChannelState)roles.get(i)).header));
        }
        Message msg = new Message();
        msg.what = IMessagePoster.EVENT_ZONE_GAMECHARACTERSLIST;
        msg.arg1 = result;
        msg.obj = obj;
        MessagePoster.getInstance().send(msg);
    }
}
