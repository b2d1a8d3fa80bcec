/*
 * Entry point that UpdateFactionMember's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateFactionMemberHandler {
    public static void handle(UpdateFactionMember p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
