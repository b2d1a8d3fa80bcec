/*
 * Holds a single int, serverId, and is registered under 7048, which is also the first value passed
 * to super. The a that takes ol passes serverId to ol and returns the same ol, and b assigns
 * serverId back from ol. The two-argument a hands this instance to
 * AnnounceMobileProxyServerHandler.handle.
 */
package app.protocol;

public class AnnounceMobileProxyServer extends com.goldhuman.a.b.b_2 {

    public int serverId;

    public AnnounceMobileProxyServer() {
        super(7048, 128, 1);
        serverId = 0;
    }

    /**
     * Used by clone; it passes the same three constants to super as the no-argument constructor.
     */
    public AnnounceMobileProxyServer(AnnounceMobileProxyServer p) {
        super(7048, 128, 1);
        serverId = p.serverId;
    }

    public static void register() {
        AnnounceMobileProxyServer p = new AnnounceMobileProxyServer();
        com.goldhuman.a.b.b_2.a(7048, p);
        com.goldhuman.a.b.b_2.a("AnnounceMobileProxyServer", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(serverId);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        AnnounceMobileProxyServerHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        serverId = ol.g();
        return ol;
    }

    @Override
    public Object clone() {
        return new AnnounceMobileProxyServer(this);
    }

    /**
     * The same reference is equal with no checks; otherwise only another AnnounceMobileProxyServer
     * with the same serverId is.
     */
    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof AnnounceMobileProxyServer))
                return false;
            AnnounceMobileProxyServer p = (AnnounceMobileProxyServer) o;
            if (serverId != p.serverId)
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int code = 0;
        code += serverId;
        return code;
    }

    /**
     * Wraps serverId in parentheses with a trailing comma, so 42 gives "(42,)".
     */
    @Override
    public String toString() {
        java.lang.StringBuilder os = new java.lang.StringBuilder();
        os.append("(");
        os.append(serverId).append(",");
        os.append(")");
        return os.toString();
    }
}
