/*
 * Holds roleId and targetId longs, a b_2 remark and an int remarkType, and is registered under
 * 2112. The a that takes ol passes these to ol in that order, and b assigns them from ol in the
 * same order. b takes remark as the object ol.j() returns instead of filling the existing one. The
 * two-argument a hands the instance to UpdateRemarkHandler.handle.
 */
package app.protocol;

public class UpdateRemark extends com.goldhuman.a.b.b_2 {

    public long roleId;
    public long targetId;
    public com.goldhuman.Common.b_2 remark;
    public int remarkType;

    public UpdateRemark() {
        super(2112, 2048, 101);
        roleId = 0L;
        targetId = 0L;
        remark = new com.goldhuman.Common.b_2();
        remarkType = 0;
    }

    /**
     * The copy gets a new b_2 built from p.remark, so the two messages do not share that object.
     */
    public UpdateRemark(UpdateRemark p) {
        super(2112, 2048, 101);
        roleId = p.roleId;
        targetId = p.targetId;
        remark = new com.goldhuman.Common.b_2(p.remark);
        remarkType = p.remarkType;
    }

    public static void register() {
        UpdateRemark p = new UpdateRemark();
        com.goldhuman.a.b.b_2.a(2112, p);
        com.goldhuman.a.b.b_2.a("UpdateRemark", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(roleId);
        ol.a(targetId);
        ol.a(remark);
        ol.a(remarkType);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateRemarkHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        roleId = ol.h();
        targetId = ol.h();
        remark = ol.j();
        remarkType = ol.g();
        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateRemark(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateRemark))
                return false;
            UpdateRemark p = (UpdateRemark) o;
            if (roleId != p.roleId)
                return false;
            if (targetId != p.targetId)
                return false;
            if (!remark.equals(p.remark))
                return false;
            if (remarkType != p.remarkType)
                return false;
        }
        return true;
    }

    /**
     * roleId and targetId keep only their low 32 bits, so ids that differ only above bit 31 add
     * the same amount; the sum wraps on overflow.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += (int) roleId;
        code += (int) targetId;
        code += remark.hashCode();
        code += remarkType;
        return code;
    }

    /**
     * Unlike the other fields, remark is shown as "B" followed by its k() result.
     */
    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(roleId).append(",");
        os.append(targetId).append(",");
        os.append("B").append(remark.k()).append(",");
        os.append(remarkType).append(",");
        os.append(")");
        return os.toString();
    }
}
