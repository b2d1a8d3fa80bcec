/*
 * Logs each received GDQueryRoleList under the tag GD_QueryRoleListHandler and does nothing else.
 */
package app.protocol;

import android.util.Log;

public class GDQueryRoleListHandler {
    public static void handle(GDQueryRoleList req, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
        Log.d("GD_QueryRoleListHandler","GD_QueryRoleListHandler");
    }
}
