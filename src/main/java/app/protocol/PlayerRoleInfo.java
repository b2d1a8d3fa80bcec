/*
 * Holds a record of an account id, two data values, a flag byte and three ints named level, exp
 * and vip. a(c) writes accountId, extraData, flag, level, exp, vip and avatarData, and b(c) reads
 * the same sequence back, so both must change together. Copies get new instances for both data
 * values, and equals, hashCode and toString cover all seven fields.
 */
package app.protocol;

import com.goldhuman.Common.b.a_2;
import com.goldhuman.Common.b.c;

public class PlayerRoleInfo implements a_2 {
    /**
     * Starts every numeric field at zero and both data fields at fresh instances, so equals,
     * hashCode and toString can run before any decode without meeting a null field.
     */
    public PlayerRoleInfo() {
        this.accountId = 0;
        this.extraData = new com.goldhuman.Common.b_2();
        this.flag = 0;
        this.level = 0;
        this.exp = 0;
        this.vip = 0;
        this.avatarData = new com.goldhuman.Common.b_2();
    }

    public c a(c stream) {
        stream.a(this.accountId);
        stream.a(this.extraData);
        stream.a(this.flag);
        stream.a(this.level);
        stream.a(this.exp);
        stream.a(this.vip);
        stream.a(this.avatarData);
        return stream;
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.accountId = stream.h();
        this.extraData = stream.j();
        // flag is read between extraData and level; moving it would misalign level, exp and vip.
        this.flag = stream.e();
        this.level = stream.g();
        this.exp = stream.g();
        this.vip = stream.g();
        this.avatarData = stream.j();
        return stream;
    }

    public Object clone() {
        return new PlayerRoleInfo(this);
    }

    public boolean equals(Object obj) {
        // Named flag1 so the flag field is not shadowed, since this method compares it.
        boolean flag1 = true;
        if (obj != this) {
            if ((obj instanceof PlayerRoleInfo)) {
                PlayerRoleInfo playerRoleInfo = (PlayerRoleInfo) obj;
                if (this.accountId != playerRoleInfo.accountId) {
                    flag1 = false;
                } else if (!this.extraData.equals(playerRoleInfo.extraData)) {
                    flag1 = false;
                } else if (this.flag != playerRoleInfo.flag) {
                    flag1 = false;
                } else if (this.level != playerRoleInfo.level) {
                    flag1 = false;
                } else if (this.exp != playerRoleInfo.exp) {
                    flag1 = false;
                } else if (this.vip != playerRoleInfo.vip) {
                    flag1 = false;
                } else if (!this.avatarData.equals(playerRoleInfo.avatarData)) {
                    flag1 = false;
                }
            } else {
                flag1 = false;
            }
        }
        return flag1;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.accountId).append(",");
        builder.append("B").append(this.extraData.k()).append(",");
        builder.append(this.flag).append(",");
        builder.append(this.level).append(",");
        builder.append(this.exp).append(",");
        builder.append(this.vip).append(",");
        builder.append("B").append(this.avatarData.k()).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long accountId;
    public com.goldhuman.Common.b_2 extraData;
    public byte flag;
    public int level;
    public int exp;
    public int vip;
    public com.goldhuman.Common.b_2 avatarData;

    public PlayerRoleInfo(PlayerRoleInfo playerRoleInfo) {
        this.accountId = playerRoleInfo.accountId;
        this.extraData = new com.goldhuman.Common.b_2(playerRoleInfo.extraData);
        this.flag = playerRoleInfo.flag;
        this.level = playerRoleInfo.level;
        this.exp = playerRoleInfo.exp;
        this.vip = playerRoleInfo.vip;
        this.avatarData = new com.goldhuman.Common.b_2(playerRoleInfo.avatarData);
    }

    public int hashCode() {
        // Every field adds into one sum; accountId keeps only its low 32 bits and flag adds as a
        // signed byte. With level 10, exp 200, vip 1 and the rest zero, the numbers contribute 211
        // on top of the two data hashes.
        return 0 + (int) this.accountId + this.extraData.hashCode() + this.flag + this.level + this.exp + this.vip + this.avatarData.hashCode();
    }
}
