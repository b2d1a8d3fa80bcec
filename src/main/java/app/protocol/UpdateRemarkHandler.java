/*
 * Entry point that UpdateRemark's two-argument a calls; its body is empty.
 */
package app.protocol;

public class UpdateRemarkHandler {
    public static void handle(UpdateRemark p, com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d dispatcher) {
    }
}
