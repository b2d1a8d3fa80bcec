/*
 * Holds an int avatarType, a long roleId, a b_2 avatarData and a list of IdPair avatars, and is
 * registered under 3128. The a that takes ol passes these to ol in that order, giving the list's
 * size to ol.b before its elements, and b assigns them from ol in the same order. The two-argument
 * a hands the instance to UpdateRoleAvatarHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateRoleAvatar extends com.goldhuman.a.b.b_2 {

    public int avatarType;
    public long roleId;
    public com.goldhuman.Common.b_2 avatarData;
    public ArrayList avatars;

    public UpdateRoleAvatar() {
        super(3128, 65535, 101);
        avatarType = 0;
        roleId = 0L;
        avatarData = new com.goldhuman.Common.b_2();
        avatars = new ArrayList();
    }

    /**
     * The copy gets a new avatarData and a new list of new IdPair instances built from p's, so
     * neither the list nor its elements are p's own objects.
     */
    public UpdateRoleAvatar(UpdateRoleAvatar p) {
        super(3128, 65535, 101);
        avatarType = p.avatarType;
        roleId = p.roleId;
        avatarData = new com.goldhuman.Common.b_2(p.avatarData);
        avatars = new ArrayList();
        for (Iterator iter = p.avatars.iterator(); iter.hasNext(); )
            avatars.add(new IdPair((IdPair) iter.next()));

    }

    public static void register() {
        UpdateRoleAvatar p = new UpdateRoleAvatar();
        com.goldhuman.a.b.b_2.a(3128, p);
        com.goldhuman.a.b.b_2.a("UpdateRoleAvatar", p);
    }

    /**
     * The for loop's update clause passes mb after next() has set it, so each IdPair goes out
     * once, in list order. Any other element type throws ClassCastException at the cast.
     */
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(avatarType);
        ol.a(roleId);
        ol.a(avatarData);
        ol.b(avatars.size());
        IdPair mb;
        for (Iterator iter = avatars.iterator(); iter.hasNext(); ol.a(mb))
            mb = (IdPair) iter.next();

        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateRoleAvatarHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        avatarType = ol.g();
        roleId = ol.h();
        avatarData = ol.j();
        // Runs as many times as the count from ol.i() and adds nothing for zero or a negative
        // count. Entries already in avatars stay ahead of the ones read here.
        for (int sz = ol.i(); sz > 0; sz--) {
            IdPair mb = new IdPair();
            mb.b(ol);
            avatars.add(mb);
        }

        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateRoleAvatar(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateRoleAvatar))
                return false;
            UpdateRoleAvatar p = (UpdateRoleAvatar) o;
            if (avatarType != p.avatarType)
                return false;
            if (roleId != p.roleId)
                return false;
            if (!avatarData.equals(p.avatarData))
                return false;
            if (!avatars.equals(p.avatars))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int code = 0;
        code += avatarType;
        code += (int) roleId;
        code += avatarData.hashCode();
        code += avatars.hashCode();
        return code;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(avatarType).append(",");
        os.append(roleId).append(",");
        os.append("B").append(avatarData.k()).append(",");
        os.append(avatars).append(",");
        os.append(")");
        return os.toString();
    }
}
