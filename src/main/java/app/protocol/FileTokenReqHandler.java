/*
 * Receives each FileTokenReq with its peer and stream and takes no action.
 */
package app.protocol;

public class FileTokenReqHandler {
    public static void handle(FileTokenReq req, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
     
    }
}
