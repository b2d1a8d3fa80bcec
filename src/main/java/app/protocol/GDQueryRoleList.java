/*
 * Carries message number 3101: an account id, two ints and a Pair filter. a passes them to out in
 * field order, and b reads them back from in in the same order. The receive hook forwards to
 * GDQueryRoleListHandler.handle, and register hands a default instance to b_2.a by number and by
 * the name GD_QueryRoleList.
 */
package app.protocol;

public class GDQueryRoleList extends com.goldhuman.a.b.b_2 {
    public long accountId;  // marshal order: 1
    public int page;  // marshal order: 2
    public int pageSize;  // marshal order: 3
    public Pair filter;  // marshal order: 4

    public GDQueryRoleList() {
        super(
            3101, // protocol type
            32,
            1
        );

        accountId = 0;
        page = 0;
        pageSize = 0;
        // filter starts non-null because b decodes into it in place with filter.b(in).
        filter = new Pair();
    }

    public GDQueryRoleList(GDQueryRoleList other) {
        super(
            3101, // protocol type
            32,
            1
        );

        accountId = other.accountId;
        page = other.page;
        pageSize = other.pageSize;
        // The clone gets its own Pair through the copy constructor instead of sharing other's
        // filter.
        filter = new Pair(other.filter);
    }

    public static void register() {
        GDQueryRoleList instance = new GDQueryRoleList();
        com.goldhuman.a.b.b_2.a(3101, instance);
        com.goldhuman.a.b.b_2.a("GD_QueryRoleList", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(accountId);
        out.a(page);
        out.a(pageSize);
        out.a(filter);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        GDQueryRoleListHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        accountId = in.h();
        page = in.g();
        pageSize = in.g();
        // The existing Pair object is reused here rather than replaced with a new one.
        filter.b(in);
        return in;
    }

    @Override
    public Object clone() {
        return new GDQueryRoleList(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof GDQueryRoleList) {
                GDQueryRoleList other = (GDQueryRoleList)obj;

                if (accountId != other.accountId) {
                    eq = false;
                } else if (page != other.page) {
                    eq = false;
                } else if (pageSize != other.pageSize) {
                    eq = false;
                } else if (!filter.equals(other.filter)) {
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
        // Sums the fields with wraparound; accountId adds only its low 32 bits, so 2^32 + 7 adds
        // 7.
        int code = 0;
        code += (int)accountId;
        code += page;
        code += pageSize;
        code += filter.hashCode();
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(accountId).append(",");
        result.append(page).append(",");
        result.append(pageSize).append(",");
        result.append(filter).append(",");
        result.append(")");
        return result.toString();
    }

}
