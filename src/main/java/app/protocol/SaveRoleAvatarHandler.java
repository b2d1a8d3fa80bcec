/*
 * Receives each decoded SaveRoleAvatarReq with its manager and session and takes no action.
 */
package app.protocol;

import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

public class SaveRoleAvatarHandler {
    public static void handle(SaveRoleAvatarReq saveRoleAvatarReq, a_2 manager, d session) {
    }
}
