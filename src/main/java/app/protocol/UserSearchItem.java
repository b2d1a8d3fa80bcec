/*
 * One search result entry: a user id, name and sign data values, sex and status bytes, a level int
 * and a flag byte. a(c) writes them in that order and b(c) reads them back the same way.
 * SearchUserRep relies on this to decode each list element, and on equals and hashCode to compare
 * its lists. The copy constructor gives the copy new name and sign instances.
 */
package app.protocol;

import com.goldhuman.Common.b.a_2;
import com.goldhuman.Common.b.c;

public class UserSearchItem implements a_2 {
    public c a(c stream) {
        stream.a(this.userId);
        stream.a(this.nameData);
        stream.a(this.sex);
        stream.a(this.signData);
        stream.a(this.status);
        stream.a(this.level);
        stream.a(this.flag);
        return stream;
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        // Three byte fields are read with e(), interleaved with the two data reads, so the
        // sequence must match a(c) field by field.
        this.userId = stream.h();
        this.nameData = stream.j();
        this.sex = stream.e();
        this.signData = stream.j();
        this.status = stream.e();
        this.level = stream.g();
        this.flag = stream.e();
        return stream;
    }

    public Object clone() {
        return new UserSearchItem(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof UserSearchItem)) {
                UserSearchItem userSearchItem = (UserSearchItem) obj;
                if (this.userId != userSearchItem.userId) {
                    flag = false;
                } else if (!this.nameData.equals(userSearchItem.nameData)) {
                    flag = false;
                } else if (this.sex != userSearchItem.sex) {
                    flag = false;
                } else if (!this.signData.equals(userSearchItem.signData)) {
                    flag = false;
                } else if (this.status != userSearchItem.status) {
                    flag = false;
                } else if (this.level != userSearchItem.level) {
                    flag = false;
                } else if (this.flag != userSearchItem.flag) {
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
        builder.append(this.userId).append(",");
        // nameData and signData print as "B" plus their k() result.
        builder.append("B").append(this.nameData.k()).append(",");
        builder.append(this.sex).append(",");
        builder.append("B").append(this.signData.k()).append(",");
        builder.append(this.status).append(",");
        builder.append(this.level).append(",");
        builder.append(this.flag).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long userId;
    public com.goldhuman.Common.b_2 nameData;
    public byte sex;
    public com.goldhuman.Common.b_2 signData;
    public byte status;
    public int level;
    public byte flag;

    public UserSearchItem() {
        this.userId = 0;
        // Both data fields start as fresh instances, which keeps equals, hashCode and toString
        // from meeting a null field before a decode.
        this.nameData = new com.goldhuman.Common.b_2();
        this.sex = 0;
        this.signData = new com.goldhuman.Common.b_2();
        this.status = 0;
        this.level = 0;
        this.flag = 0;
    }

    public UserSearchItem(UserSearchItem defaultUserSearch) {
        this.userId = defaultUserSearch.userId;
        this.nameData = new com.goldhuman.Common.b_2(defaultUserSearch.nameData);
        this.sex = defaultUserSearch.sex;
        this.signData = new com.goldhuman.Common.b_2(defaultUserSearch.signData);
        this.status = defaultUserSearch.status;
        this.level = defaultUserSearch.level;
        this.flag = defaultUserSearch.flag;
    }

    public int hashCode() {
        // Byte fields add as signed values and userId keeps only its low 32 bits; sex 1, status 2,
        // level 30 and flag 0 contribute 33 beyond the id and data hashes.
        return 0 + (int) this.userId + this.nameData.hashCode() + this.sex + this.signData.hashCode() + this.status + this.level + this.flag;
    }
}
