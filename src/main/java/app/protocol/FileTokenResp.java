/*
 * Carries message number 7063: eight numeric fields plus a payload of type b_2, which a passes to
 * out and b reads back from in in the same order. The receive hook a(peer, dataStream) sends the
 * object to FileTokenRespHandler.handle, which turns it into a file token. register hands one
 * default instance to the static b_2.a overloads, once by number and once by name. Equality,
 * hashing, copying and printing all include the payload alongside the numbers.
 */
package app.protocol;

public class FileTokenResp extends com.goldhuman.a.b.b_2 {
    public int code;  // marshal order: 1
    public int flags;  // marshal order: 2
    public int status;  // marshal order: 3
    public long stamp;  // marshal order: 4
    public long expire;  // marshal order: 5
    public long serial;  // marshal order: 6
    public com.goldhuman.Common.b_2 payload;  // marshal order: 7
    public long sequence;  // marshal order: 8
    public int tokenType;  // marshal order: 9

    public FileTokenResp() {
        super(
            7063, // protocol type
            65500,
            101
        );

        code = 0;
        flags = 0;
        status = 0;
        stamp = 0;
        expire = 0;
        serial = 0;
        // payload starts as a new no-argument b_2, so equals, hashCode and toString do not meet
        // null on an instance built here.
        payload = new com.goldhuman.Common.b_2();
        sequence = 0;
        tokenType = 0;
    }

    public FileTokenResp(FileTokenResp other) {
        super(
            7063, // protocol type
            65500,
            101
        );

        code = other.code;
        flags = other.flags;
        status = other.status;
        stamp = other.stamp;
        expire = other.expire;
        serial = other.serial;
        // Builds a separate b_2 from other's payload instead of sharing the reference, so a clone
        // does not hold the same payload object.
        payload = new com.goldhuman.Common.b_2(other.payload);
        sequence = other.sequence;
        tokenType = other.tokenType;
    }

    public static void register() {
        FileTokenResp instance = new FileTokenResp();
        com.goldhuman.a.b.b_2.a(7063, instance);
        com.goldhuman.a.b.b_2.a("FileTokenResp", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(code);
        out.a(flags);
        out.a(status);
        out.a(stamp);
        out.a(expire);
        out.a(serial);
        out.a(payload);
        out.a(sequence);
        out.a(tokenType);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        FileTokenRespHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        code = in.g();
        flags = in.g();
        status = in.g();
        stamp = in.h();
        expire = in.h();
        serial = in.h();
        // Replaces payload with the object in.j returns rather than filling the existing one.
        payload = in.j();
        sequence = in.h();
        tokenType = in.g();
        return in;
    }

    @Override
    public Object clone() {
        return new FileTokenResp(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal; otherwise the payload is compared with its own equals, so
        // payload must not be null on this side.
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof FileTokenResp) {
                FileTokenResp other = (FileTokenResp)obj;

                if (code != other.code) {
                    eq = false;
                } else if (flags != other.flags) {
                    eq = false;
                } else if (status != other.status) {
                    eq = false;
                } else if (stamp != other.stamp) {
                    eq = false;
                } else if (expire != other.expire) {
                    eq = false;
                } else if (serial != other.serial) {
                    eq = false;
                } else if (!payload.equals(other.payload)) {
                    eq = false;
                } else if (sequence != other.sequence) {
                    eq = false;
                } else if (tokenType != other.tokenType) {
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
        // The local code hides the field code, hence this.code below; longs add only their low 32
        // bits and the sum wraps on overflow.
        int code = 0;
        code += this.code;
        code += flags;
        code += status;
        code += (int)stamp;
        code += (int)expire;
        code += (int)serial;
        code += payload.hashCode();
        code += (int)sequence;
        code += tokenType;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(code).append(",");
        result.append(flags).append(",");
        result.append(status).append(",");
        result.append(stamp).append(",");
        result.append(expire).append(",");
        result.append(serial).append(",");
        // The payload prints as B followed by whatever payload.k() returns, not through its
        // toString.
        result.append("B").append(payload.k()).append(",");
        result.append(sequence).append(",");
        result.append(tokenType).append(",");
        result.append(")");
        return result.toString();
    }

}
