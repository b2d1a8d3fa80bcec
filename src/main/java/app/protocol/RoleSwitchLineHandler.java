/*
 * Receives each decoded RoleSwitchLineReq with its manager and session and takes no action.
 */
package app.protocol;

import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

public class RoleSwitchLineHandler {
    public static void handle(RoleSwitchLineReq roleSwitchLineReq, a_2 manager, d session) {
    }
}
