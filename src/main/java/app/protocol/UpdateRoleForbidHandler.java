/*
 * Entry point that UpdateRoleForbid's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateRoleForbidHandler {
    public static void handle(UpdateRoleForbid p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
