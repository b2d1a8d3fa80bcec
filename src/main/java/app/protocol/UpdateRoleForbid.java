/*
 * Holds an int forbidType, roleId and endTime longs and a ChannelValueMap forbidInfo, and is
 * registered under 3119. The a that takes ol passes these to ol in that order, and b assigns them
 * from ol in the same order. b fills the existing forbidInfo through its own b. The two-argument a
 * hands the instance to UpdateRoleForbidHandler.handle.
 */
package app.protocol;

public class UpdateRoleForbid extends com.goldhuman.a.b.b_2 {

    public int forbidType;
    public long roleId;
    public long endTime;
    public ChannelValueMap forbidInfo;

    public UpdateRoleForbid() {
        super(3119, 65535, 1);
        forbidType = 0;
        roleId = 0L;
        endTime = 0L;
        forbidInfo = new ChannelValueMap();
    }

    /**
     * Builds a new ChannelValueMap from p.forbidInfo, so the copy holds its own instance.
     */
    public UpdateRoleForbid(UpdateRoleForbid p) {
        super(3119, 65535, 1);
        forbidType = p.forbidType;
        roleId = p.roleId;
        endTime = p.endTime;
        forbidInfo = new ChannelValueMap(p.forbidInfo);
    }

    public static void register() {
        UpdateRoleForbid p = new UpdateRoleForbid();
        com.goldhuman.a.b.b_2.a(3119, p);
        com.goldhuman.a.b.b_2.a("UpdateRoleForbid", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(forbidType);
        ol.a(roleId);
        ol.a(endTime);
        ol.a(forbidInfo);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateRoleForbidHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        forbidType = ol.g();
        roleId = ol.h();
        endTime = ol.h();
        forbidInfo.b(ol);
        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateRoleForbid(this);
    }

    /**
     * The same reference is equal at once; otherwise all four fields must match, and forbidInfo is
     * compared through its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateRoleForbid))
                return false;
            UpdateRoleForbid p = (UpdateRoleForbid) o;
            if (forbidType != p.forbidType)
                return false;
            if (roleId != p.roleId)
                return false;
            if (endTime != p.endTime)
                return false;
            if (!forbidInfo.equals(p.forbidInfo))
                return false;
        }
        return true;
    }

    /**
     * The long fields keep only their low 32 bits, so endTime values 5 and 4294967301 add the same
     * amount; the sum wraps on overflow.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += forbidType;
        code += (int) roleId;
        code += (int) endTime;
        code += forbidInfo.hashCode();
        return code;
    }

    /**
     * Writes the four fields in order, each followed by a comma, so default values give "(0,0,0,"
     * then the text of forbidInfo and ",)".
     */
    @Override
    public String toString() {
        java.lang.StringBuilder os = new java.lang.StringBuilder();
        os.append("(");
        os.append(forbidType).append(",");
        os.append(roleId).append(",");
        os.append(endTime).append(",");
        os.append(forbidInfo).append(",");
        os.append(")");
        return os.toString();
    }
}
