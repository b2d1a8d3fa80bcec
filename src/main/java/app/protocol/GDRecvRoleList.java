/*
 * Carries message number 3102: an account id, a result code, a list of ChannelState roles and a
 * byte more. a passes the list size to out.b before the elements, and b takes the count from in.i
 * and decodes that many ChannelState objects. The receive hook forwards to
 * GDRecvRoleListHandler.handle, which turns each role into a GameCharacter. register hands a
 * default instance to b_2.a by number and by name.
 */
package app.protocol;

import java.util.ArrayList;

public class GDRecvRoleList extends com.goldhuman.a.b.b_2 {
    public long accountId;  // marshal order: 1
    public int result;  // marshal order: 2
    public ArrayList roles;  // element type: ChannelState; marshal order: 3
    public byte more;  // marshal order: 4

    public GDRecvRoleList() {
        super(
            3102, // protocol type
            65535,
            1
        );

        accountId = 0;
        result = 0;
        roles = new ArrayList();
        more = 0;
    }

    public GDRecvRoleList(GDRecvRoleList other) {
        super(
            3102, // protocol type
            65535,
            1
        );

        accountId = other.accountId;
        result = other.result;
        roles = new ArrayList();
        // Each ChannelState is rebuilt through its copy constructor, so the clone's list holds its
        // own element objects; an element of another type throws ClassCastException.
        for (ChannelState obj : (ArrayList<ChannelState>) other.roles) {
            roles.add(new ChannelState(obj));
        }
        more = other.more;
    }

    public static void register() {
        GDRecvRoleList instance = new GDRecvRoleList();
        com.goldhuman.a.b.b_2.a(3102, instance);
        com.goldhuman.a.b.b_2.a("GD_RecvRoleList", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(accountId);
        out.a(result);
        // The size comes before the roles and more follows them; b reads the count, the roles and
        // more in that order.
        out.b(roles.size());
        for (ChannelState obj : (ArrayList<ChannelState>) roles) {
            out.a(obj);
        }
        out.a(more);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        GDRecvRoleListHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        accountId = in.h();
        result = in.g();

        // roles is appended to without clearing, so b needs a newly constructed instance; a count
        // of zero or less leaves roles as it was.
        int n = in.i();
        for ( ; n > 0; --n) {
            ChannelState obj = new ChannelState();
            obj.b(in);
            roles.add(obj);
        }
        more = in.e();
        return in;
    }

    @Override
    public Object clone() {
        return new GDRecvRoleList(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof GDRecvRoleList) {
                GDRecvRoleList other = (GDRecvRoleList)obj;

                if (accountId != other.accountId) {
                    eq = false;
                } else if (result != other.result) {
                    eq = false;
                } else if (!roles.equals(other.roles)) {
                    eq = false;
                } else if (more != other.more) {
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
        int code = 0;
        code += (int)accountId;
        code += result;
        code += roles.hashCode();
        code += more;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(accountId).append(",");
        // this.result is needed because the local StringBuilder named result hides the field.
        result.append(this.result).append(",");
        result.append(roles).append(",");
        result.append(more).append(",");
        result.append(")");
        return result.toString();
    }

}
