/*
 * Called from UserZoneList.a with the decoded message; it logs a fixed debug tag and then reads
 * the user id and each zone id, each of which must be an Integer.
 */
package app.protocol;

import android.util.Log;

public class UserZoneListHandler {

	public static void handle(UserZoneList protocol, com.goldhuman.a.b.a_2 session,
			com.goldhuman.a.b.d arg) {
		Log.d("__db_UserZoneListHandler", "__db_UserZoneListHandler");
		long userid = protocol.userId;
			for (int i =0; i< protocol.zoneIds.size(); i++) {
				int zoneid = (Integer) protocol.zoneIds.get(i);
			}

	}
}
