/*
 * Holds an int listType, roleId and targetId longs, a PlayerRoleInfo blacklist and a byte flag,
 * and is registered under 3116. The a that takes ol passes these to ol in that order, and b
 * assigns them from ol in the same order. b fills the existing blacklist object through its own b
 * before it reads flag. The two-argument a hands the instance to
 * UpdateRoleBlacklistHandler.handle.
 */
package app.protocol;

public class UpdateRoleBlacklist extends com.goldhuman.a.b.b_2 {

    public int listType;
    public long roleId;
    public long targetId;
    public PlayerRoleInfo blacklist;
    public byte flag;

    public UpdateRoleBlacklist() {
        super(3116, 1024, 1);
        listType = 0;
        roleId = 0L;
        targetId = 0L;
        blacklist = new PlayerRoleInfo();
        flag = 0;
    }

    /**
     * Builds a new PlayerRoleInfo from p's, so the clone's blacklist is a separate instance from
     * p's.
     */
    public UpdateRoleBlacklist(UpdateRoleBlacklist p) {
        super(3116, 1024, 1);
        listType = p.listType;
        roleId = p.roleId;
        targetId = p.targetId;
        blacklist = new PlayerRoleInfo(p.blacklist);
        flag = p.flag;
    }

    public static void register() {
        UpdateRoleBlacklist p = new UpdateRoleBlacklist();
        com.goldhuman.a.b.b_2.a(3116, p);
        com.goldhuman.a.b.b_2.a("UpdateRoleBlacklist", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(listType);
        ol.a(roleId);
        ol.a(targetId);
        ol.a(blacklist);
        ol.a(flag);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateRoleBlacklistHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        listType = ol.g();
        roleId = ol.h();
        targetId = ol.h();
        blacklist.b(ol);
        flag = ol.e();
        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateRoleBlacklist(this);
    }

    /**
     * The same reference is equal at once. Otherwise the five fields are checked in declaration
     * order, and the check stops at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateRoleBlacklist))
                return false;
            UpdateRoleBlacklist p = (UpdateRoleBlacklist) o;
            if (listType != p.listType)
                return false;
            if (roleId != p.roleId)
                return false;
            if (targetId != p.targetId)
                return false;
            if (!blacklist.equals(p.blacklist))
                return false;
            if (flag != p.flag)
                return false;
        }
        return true;
    }

    /**
     * Sums the fields with each long cut to its low 32 bits and flag added as a signed byte. For
     * example, listType 2, roleId 4294967299 and flag -1 give 2 + 3 - 1 = 4, plus the hash of
     * blacklist.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += listType;
        code += (int) roleId;
        code += (int) targetId;
        code += blacklist.hashCode();
        code += flag;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(listType).append(",");
        os.append(roleId).append(",");
        os.append(targetId).append(",");
        os.append(blacklist).append(",");
        os.append(flag).append(",");
        os.append(")");
        return os.toString();
    }
}
