/*
 * Holds six numeric fields for message number 7062 and moves them to and from a stream. a passes
 * them to out in marshal order, b reads them back from in in the same order, and the receive hook
 * a(peer, dataStream) forwards the object to FileTokenReqHandler.handle. register hands one
 * default instance to the static b_2.a overloads, once with the number and once with a name. Both
 * constructors pass the same super arguments, and equals, hashCode and toString cover all six
 * fields.
 */
package app.protocol;

public class FileTokenReq extends com.goldhuman.a.b.b_2 {
    public int mode;  // marshal order: 1
    public int flags;  // marshal order: 2
    public long stamp;  // marshal order: 3
    public long token;  // marshal order: 4
    public long expire;  // marshal order: 5
    public int kind;  // marshal order: 6

    public FileTokenReq() {
        super(
            7062, // protocol type
            128,
            101
        );

        mode = 0;
        flags = 0;
        stamp = 0;
        token = 0;
        expire = 0;
        kind = 0;
    }

    /**
     * Copy constructor used by clone; every field is primitive, so the copy shares no state with
     * other.
     */
    public FileTokenReq(FileTokenReq other) {
        super(
            7062, // protocol type
            128,
            101
        );

        mode = other.mode;
        flags = other.flags;
        stamp = other.stamp;
        token = other.token;
        expire = other.expire;
        kind = other.kind;
    }

    public static void register() {
        FileTokenReq instance = new FileTokenReq();
        com.goldhuman.a.b.b_2.a(7062, instance);
        com.goldhuman.a.b.b_2.a("FileTokenReq", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(mode);
        out.a(flags);
        out.a(stamp);
        out.a(token);
        out.a(expire);
        out.a(kind);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        FileTokenReqHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        mode = in.g();
        flags = in.g();
        stamp = in.h();
        token = in.h();
        expire = in.h();
        kind = in.g();
        return in;
    }

    @Override
    public Object clone() {
        return new FileTokenReq(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof FileTokenReq) {
                FileTokenReq other = (FileTokenReq)obj;

                if (mode != other.mode) {
                    eq = false;
                } else if (flags != other.flags) {
                    eq = false;
                } else if (stamp != other.stamp) {
                    eq = false;
                } else if (token != other.token) {
                    eq = false;
                } else if (expire != other.expire) {
                    eq = false;
                } else if (kind != other.kind) {
                    eq = false;
                }
            } else {
                eq = false;
            }
        }

        return eq;
    }

    @Override
    public int hashCode() {
        int code = 0;
        code += mode;
        code += flags;
        code += (int)stamp;
        code += (int)token;
        code += (int)expire;
        code += kind;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(mode).append(",");
        result.append(flags).append(",");
        result.append(stamp).append(",");
        result.append(token).append(",");
        result.append(expire).append(",");
        result.append(kind).append(",");
        result.append(")");
        return result.toString();
    }

}
