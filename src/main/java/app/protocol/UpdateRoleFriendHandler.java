/*
 * Entry point that UpdateRoleFriend's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateRoleFriendHandler {
    public static void handle(UpdateRoleFriend p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
