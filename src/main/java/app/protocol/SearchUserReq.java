/*
 * Request holding eight ints, a long accountId, a flag byte, a keyword data value and a trailing
 * extra byte. register() installs a prototype under code 2113 and the name "SearchUserReq". a(c)
 * writes the twelve fields in declaration order and b(c) reads them back in that same order.
 * a(manager, session) hands the instance to SearchUserReqHandler. Copies get a new keyword
 * instance built from the source's, and equals, hashCode and toString use all twelve fields.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

public class SearchUserReq extends com.goldhuman.a.b.b_2 {
    public static void register() {
        SearchUserReq searchUserReq = new SearchUserReq();
        // 2113 matches the first argument both constructors pass to super, and the name string is
        // a second key for the same instance.
        a(2113, searchUserReq);
        a("SearchUserReq", searchUserReq);
    }

    public c a(c stream) {
        stream.a(this.type);
        stream.a(this.page);
        stream.a(this.pageSize);
        stream.a(this.sortBy);
        stream.a(this.accountId);
        // startLevel/endLevel and minLevel/maxLevel are separate pairs, split by flag, so each
        // must keep its position.
        stream.a(this.startLevel);
        stream.a(this.endLevel);
        stream.a(this.flag);
        stream.a(this.minLevel);
        stream.a(this.maxLevel);
        stream.a(this.keyword);
        stream.a(this.extra);
        return stream;
    }

    public void a(a_2 manager, d session) {
        SearchUserReqHandler.handle(this, manager, session);
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        // Readers follow the field types: e() for the bytes flag and extra, g() for the ints, h()
        // for accountId and j() for keyword. A wrong reader or order misaligns every later field.
        this.type = stream.g();
        this.page = stream.g();
        this.pageSize = stream.g();
        this.sortBy = stream.g();
        this.accountId = stream.h();
        this.startLevel = stream.g();
        this.endLevel = stream.g();
        this.flag = stream.e();
        this.minLevel = stream.g();
        this.maxLevel = stream.g();
        this.keyword = stream.j();
        this.extra = stream.e();
        return stream;
    }

    public Object clone() {
        return new SearchUserReq(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof SearchUserReq)) {
                SearchUserReq searchUserReq = (SearchUserReq) obj;
                if (this.type != searchUserReq.type) {
                    flag = false;
                } else if (this.page != searchUserReq.page) {
                    flag = false;
                } else if (this.pageSize != searchUserReq.pageSize) {
                    flag = false;
                } else if (this.sortBy != searchUserReq.sortBy) {
                    flag = false;
                } else if (this.accountId != searchUserReq.accountId) {
                    flag = false;
                } else if (this.startLevel != searchUserReq.startLevel) {
                    flag = false;
                } else if (this.endLevel != searchUserReq.endLevel) {
                    flag = false;
                } else if (this.flag != searchUserReq.flag) {
                    flag = false;
                } else if (this.minLevel != searchUserReq.minLevel) {
                    flag = false;
                } else if (this.maxLevel != searchUserReq.maxLevel) {
                    flag = false;
                } else if (!this.keyword.equals(searchUserReq.keyword)) {
                    flag = false;
                } else if (this.extra != searchUserReq.extra) {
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
        builder.append(this.type).append(",");
        builder.append(this.page).append(",");
        builder.append(this.pageSize).append(",");
        builder.append(this.sortBy).append(",");
        builder.append(this.accountId).append(",");
        builder.append(this.startLevel).append(",");
        builder.append(this.endLevel).append(",");
        builder.append(this.flag).append(",");
        builder.append(this.minLevel).append(",");
        builder.append(this.maxLevel).append(",");
        // keyword prints as "B" plus its k() result; extra follows it, then a trailing comma.
        builder.append("B").append(this.keyword.k()).append(",");
        builder.append(this.extra).append(",");
        builder.append(")");
        return builder.toString();
    }

    public int type;
    public int page;
    public int pageSize;
    public int sortBy;
    public long accountId;
    public int startLevel;
    public int endLevel;
    public byte flag;
    public int minLevel;
    public int maxLevel;
    public com.goldhuman.Common.b_2 keyword;
    public byte extra;

    public SearchUserReq() {

        super(2113, 2048, 101);
        this.type = 0;
        this.page = 0;
        this.pageSize = 0;
        this.sortBy = 0;
        this.accountId = 0;
        this.startLevel = 0;
        this.endLevel = 0;
        this.flag = 0;
        this.minLevel = 0;
        this.maxLevel = 0;
        // keyword starts as a fresh instance so equals, hashCode and toString work before any
        // decode.
        this.keyword = new com.goldhuman.Common.b_2();
        this.extra = 0;
    }

    public SearchUserReq(SearchUserReq searchUserReq) {

        super(2113, 2048, 101);
        this.type = searchUserReq.type;
        this.page = searchUserReq.page;
        this.pageSize = searchUserReq.pageSize;
        this.sortBy = searchUserReq.sortBy;
        this.accountId = searchUserReq.accountId;
        this.startLevel = searchUserReq.startLevel;
        this.endLevel = searchUserReq.endLevel;
        this.flag = searchUserReq.flag;
        this.minLevel = searchUserReq.minLevel;
        this.maxLevel = searchUserReq.maxLevel;
        // Only keyword needs a new instance; the other eleven fields are primitives copied by
        // value.
        this.keyword = new com.goldhuman.Common.b_2(searchUserReq.keyword);
        this.extra = searchUserReq.extra;
    }

    public int hashCode() {
        // Sums all twelve fields; accountId keeps only its low 32 bits, and flag and extra add as
        // signed bytes. With page 1, pageSize 20 and every other numeric field 0, the result is 21
        // plus the keyword hash.
        return 0 + this.type + this.page + this.pageSize + this.sortBy + (int) this.accountId + this.startLevel + this.endLevel + this.flag + this.minLevel + this.maxLevel + this.keyword.hashCode() + this.extra;
    }
}
