/*
 * Loads the roles carried by a RoleList into the app's user data and then posts a refresh event.
 * For each zone id that the region config knows, every MsgItem in that zone's list becomes a
 * GameCharacter. Each GameCharacter is added to userData and marked through
 * setMygameCharacterActive with the zone, account id and type.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.List;
import java.util.Map;

public class RoleListHandler {
	
	public static void handle(RoleList protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
		Log.d("db_RoleList", "db_RoleList");
		for (java.util.Iterator it2 = protocol.zoneRoles.entrySet().iterator(); it2.hasNext();) {
			Map.Entry entry = (Map.Entry) it2.next();
			int zoneid = (Integer)entry.getKey();
			// zones missing from the region config are skipped
			if (BaseApplication.app().configData.gameregionConfig.data.get(zoneid) == null) {
				Log.w("db_RoleList", "zoneid" + zoneid + "not in config file!");
				continue;
			}
			List items = ((MsgItemList)entry.getValue()).items;	
			for (int i = 0; i < items.size(); i ++){
				MsgItem role = (MsgItem) items.get(i);
				GameCharacter character = GameCharacter.toGameCharacter(zoneid, role.header);
				BaseApplication.app().userData.addGameCharacter(character);
				BaseApplication.app().userData.setMygameCharacterActive(zoneid, role.header.accountId, role.type);
			}
		}
		// This message is sent once after the loop, even when zoneRoles is empty or every zone was
		// skipped.
		Message message = new Message();
		message.what = IMessagePoster.EVENT_MAIN;
		message.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH;
		MessagePoster.getInstance().send(message);
	}
}
