/*
 * Turns each GDQueryRoleInfo into a RoleInfo and posts it through the MessagePoster singleton as
 * an EVENT_MYROLES_SUBSCRIBE message, with classFlag also placed in arg2.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class GDQueryRoleInfoHandler {
    public static void handle(GDQueryRoleInfo req, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
        Log.d("GD_QueryRoleInfoHandler","GD_QueryRoleInfoHandler");

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.genderFlag = req.genderFlag;
        roleInfo.classFlag = req.classFlag;
        roleInfo.roleId = req.serverId;
        roleInfo.level = req.level;
        Message msg = new Message();
        msg.what = IMessagePoster.EVENT_MYROLES_SUBSCRIBE;
        // classFlag is widened to int with sign extension, so a negative byte arrives in arg2 as a
        // negative int.
        msg.arg2 = req.classFlag;
        msg.obj = roleInfo;
        MessagePoster.getInstance().send(msg);
    }
}
