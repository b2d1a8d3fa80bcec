/*
 * Receives each ForbidAcquireMic with its peer and stream and takes no action.
 */
package app.protocol;

public class ForbidAcquireMicHandler {
    public static void handle(ForbidAcquireMic resp, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
    }
}
