package app.protocol;

public class AESKeyReqHandler {
    /**
     * handle takes no action. req, manager and session are not used.
     */
    public static void handle(AESKeyReq req, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session) {
    }
}
