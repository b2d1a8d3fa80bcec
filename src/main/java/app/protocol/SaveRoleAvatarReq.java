/*
 * Carries a role id, an avatar type, an avatar time and an avatar data value. register() installs
 * a prototype under code 3127 and the name "SaveRoleAvatar". a(c) writes the four fields in that
 * order, b(c) reads them in the same order, and a(manager, session) hands the instance to
 * SaveRoleAvatarHandler. Copies get a new data instance built from the source's, and equals,
 * hashCode and toString use all four fields.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

public class SaveRoleAvatarReq extends com.goldhuman.a.b.b_2 {
    public static void register() {
        SaveRoleAvatarReq saveRoleAvatarReq = new SaveRoleAvatarReq();
        // 3127 matches the first argument both constructors pass to super.
        a(3127, saveRoleAvatarReq);
        a("SaveRoleAvatar", saveRoleAvatarReq);
    }

    public c a(c stream) {
        stream.a(this.roleId);
        stream.a(this.avatarType);
        stream.a(this.avatarTime);
        stream.a(this.avatarData);
        return stream;
    }

    public void a(a_2 manager, d session) {
        SaveRoleAvatarHandler.handle(this, manager, session);
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.roleId = stream.h();
        this.avatarType = stream.g();
        this.avatarTime = stream.h();
        // avatarData is read last, after the long avatarTime, matching its position in a(c).
        this.avatarData = stream.j();
        return stream;
    }

    public Object clone() {
        return new SaveRoleAvatarReq(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof SaveRoleAvatarReq)) {
                SaveRoleAvatarReq saveRoleAvatarReq = (SaveRoleAvatarReq) obj;
                if (this.roleId != saveRoleAvatarReq.roleId) {
                    flag = false;
                } else if (this.avatarType != saveRoleAvatarReq.avatarType) {
                    flag = false;
                } else if (this.avatarTime != saveRoleAvatarReq.avatarTime) {
                    flag = false;
                } else if (!this.avatarData.equals(saveRoleAvatarReq.avatarData)) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.roleId).append(",");
        builder.append(this.avatarType).append(",");
        builder.append(this.avatarTime).append(",");
        // avatarData prints as "B" plus its k() result, not its own toString().
        builder.append("B").append(this.avatarData.k()).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long roleId;
    public int avatarType;
    public long avatarTime;
    public com.goldhuman.Common.b_2 avatarData;

    public SaveRoleAvatarReq() {
        super(3127, 65535, 101);
        this.roleId = 0;
        this.avatarType = 0;
        this.avatarTime = 0;
        this.avatarData = new com.goldhuman.Common.b_2();
    }

    public SaveRoleAvatarReq(SaveRoleAvatarReq saveRoleAvatarReq) {
        super(3127, 65535, 101);
        this.roleId = saveRoleAvatarReq.roleId;
        this.avatarType = saveRoleAvatarReq.avatarType;
        this.avatarTime = saveRoleAvatarReq.avatarTime;
        this.avatarData = new com.goldhuman.Common.b_2(saveRoleAvatarReq.avatarData);
    }

    public int hashCode() {
        // roleId and avatarTime lose their high 32 bits in the cast, so a roleId of 4294967296
        // adds 0.
        return 0 + (int) this.roleId + this.avatarType + (int) this.avatarTime + this.avatarData.hashCode();
    }
}
