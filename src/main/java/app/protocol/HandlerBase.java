package app.protocol;

public class HandlerBase {
    /**
     * dispatch takes no action. req, peer and ds are not used.
     */
    public static void dispatch(AESKeyReq req, com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d ds) {
    }
}
