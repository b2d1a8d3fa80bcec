/*
 * Entry point that UpdateRoleBlacklist's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateRoleBlacklistHandler {
    public static void handle(UpdateRoleBlacklist p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
