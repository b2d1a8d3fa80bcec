/*
 * Entry point that UpdateIMMate's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateIMMateHandler {
    public static void handle(UpdateIMMate p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
