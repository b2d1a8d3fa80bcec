/*
 * Entry point that UpdateRoleAvatar's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateRoleAvatarHandler {
    public static void handle(UpdateRoleAvatar p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
