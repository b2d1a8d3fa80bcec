/*
 * Carries message number 3103: two longs, an int level and two byte flags. a passes them to out in
 * field order, and b reads them back from in in that order. The receive hook a(peer, dataStream)
 * forwards to GDQueryRoleInfoHandler.handle, which repackages the fields as a RoleInfo event.
 * register hands a default instance to b_2.a by number and by the name GD_QueryRoleInfo.
 */
package app.protocol;

public class GDQueryRoleInfo extends com.goldhuman.a.b.b_2 {
    public long roleId;  // marshal order: 1
    public long serverId;  // marshal order: 2
    public int level;  // marshal order: 3
    public byte genderFlag;  // marshal order: 4
    public byte classFlag;  // marshal order: 5

    public GDQueryRoleInfo() {
        super(
            3103, // protocol type
            32,
            1
        );

        roleId = 0;
        serverId = 0;
        level = 0;
        genderFlag = 0;
        classFlag = 0;
    }

    public GDQueryRoleInfo(GDQueryRoleInfo other) {
        super(
            3103, // protocol type
            32,
            1
        );

        roleId = other.roleId;
        serverId = other.serverId;
        level = other.level;
        genderFlag = other.genderFlag;
        classFlag = other.classFlag;
    }

    public static void register() {
        GDQueryRoleInfo instance = new GDQueryRoleInfo();
        com.goldhuman.a.b.b_2.a(3103, instance);
        com.goldhuman.a.b.b_2.a("GD_QueryRoleInfo", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(roleId);
        out.a(serverId);
        out.a(level);
        out.a(genderFlag);
        out.a(classFlag);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        GDQueryRoleInfoHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        roleId = in.h();
        serverId = in.h();
        level = in.g();
        genderFlag = in.e();
        classFlag = in.e();
        return in;
    }

    @Override
    public Object clone() {
        return new GDQueryRoleInfo(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal, and null or another class is not; otherwise fields are compared
        // in marshal order.
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof GDQueryRoleInfo) {
                GDQueryRoleInfo other = (GDQueryRoleInfo)obj;

                if (roleId != other.roleId) {
                    eq = false;
                } else if (serverId != other.serverId) {
                    eq = false;
                } else if (level != other.level) {
                    eq = false;
                } else if (genderFlag != other.genderFlag) {
                    eq = false;
                } else if (classFlag != other.classFlag) {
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
        // Bytes are sign-extended when added, so a classFlag of -1 subtracts one; longs add their
        // low 32 bits and the sum wraps.
        int code = 0;
        code += (int)roleId;
        code += (int)serverId;
        code += level;
        code += genderFlag;
        code += classFlag;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(roleId).append(",");
        result.append(serverId).append(",");
        result.append(level).append(",");
        result.append(genderFlag).append(",");
        result.append(classFlag).append(",");
        result.append(")");
        return result.toString();
    }

}
