/*
 * Holds an int result, a long mateId, a KeyValueBlob mateInfo and a byte flag, and is registered
 * under 3126. The a that takes ol passes the four fields to ol in that order, and b assigns them
 * from ol in the same order. b fills mateInfo in place through its own b instead of replacing it.
 * The two-argument a hands the instance to UpdateIMMateHandler.handle.
 */
package app.protocol;

public class UpdateIMMate extends com.goldhuman.a.b.b_2 {

    public int result;
    public long mateId;
    public KeyValueBlob mateInfo;
    public byte flag;

    public UpdateIMMate() {
        super(3126, 65535, 101);
        result = 0;
        mateId = 0L;
        mateInfo = new KeyValueBlob();
        flag = 0;
    }

    /**
     * Builds a new KeyValueBlob from p's, so the copy and p hold separate mateInfo objects.
     */
    public UpdateIMMate(UpdateIMMate p) {
        super(3126, 65535, 101);
        result = p.result;
        mateId = p.mateId;
        mateInfo = new KeyValueBlob(p.mateInfo);
        flag = p.flag;
    }

    public static void register() {
        UpdateIMMate p = new UpdateIMMate();
        com.goldhuman.a.b.b_2.a(3126, p);
        com.goldhuman.a.b.b_2.a("UpdateIMMate", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(result);
        ol.a(mateId);
        ol.a(mateInfo);
        ol.a(flag);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateIMMateHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        result = ol.g();
        mateId = ol.h();
        mateInfo.b(ol);
        flag = ol.e();
        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateIMMate(this);
    }

    /**
     * The same reference returns true at once; otherwise all four fields must match, and mateInfo
     * is compared through its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateIMMate))
                return false;
            UpdateIMMate p = (UpdateIMMate) o;
            if (result != p.result)
                return false;
            if (mateId != p.mateId)
                return false;
            if (!mateInfo.equals(p.mateInfo))
                return false;
            if (flag != p.flag)
                return false;
        }
        return true;
    }

    /**
     * Adds the fields, keeping only mateId's low 32 bits and adding flag as a signed byte, so a
     * mateId of 4294967296 adds 0.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += result;
        code += (int) mateId;
        code += mateInfo.hashCode();
        code += flag;
        return code;
    }

    @Override
    public String toString() {
        java.lang.StringBuilder os = new java.lang.StringBuilder();
        os.append("(");
        os.append(result).append(",");
        os.append(mateId).append(",");
        os.append(mateInfo).append(",");
        os.append(flag).append(",");
        os.append(")");
        return os.toString();
    }
}
