/*
 * Holds an int groupType, roleId and friendId longs, a ChannelSlot friend, an int operation, a
 * long value and a byte flag, and is registered under 3111. The a that takes ol passes all seven
 * fields to ol in that order, and b assigns them from ol in the same order. b fills the existing
 * friend object through its own b. The two-argument a hands the instance to
 * UpdateRoleFriendHandler.handle.
 */
package app.protocol;

public class UpdateRoleFriend extends com.goldhuman.a.b.b_2 {

    public int groupType;
    public long roleId;
    public long friendId;
    public ChannelSlot friend;
    public int operation;
    public long value;
    public byte flag;

    public UpdateRoleFriend() {
        super(3111, 1024, 101);
        groupType = 0;
        roleId = 0L;
        friendId = 0L;
        friend = new ChannelSlot();
        operation = 0;
        value = 0L;
        flag = 0;
    }

    /**
     * Builds a new ChannelSlot from p.friend; every other field is a primitive copied by value.
     */
    public UpdateRoleFriend(UpdateRoleFriend p) {
        super(3111, 1024, 101);
        groupType = p.groupType;
        roleId = p.roleId;
        friendId = p.friendId;
        friend = new ChannelSlot(p.friend);
        operation = p.operation;
        value = p.value;
        flag = p.flag;
    }

    public static void register() {
        UpdateRoleFriend p = new UpdateRoleFriend();
        com.goldhuman.a.b.b_2.a(3111, p);
        com.goldhuman.a.b.b_2.a("UpdateRoleFriend", p);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(groupType);
        ol.a(roleId);
        ol.a(friendId);
        ol.a(friend);
        ol.a(operation);
        ol.a(value);
        ol.a(flag);
        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateRoleFriendHandler.handle(this, handleset, p);
    }

    /**
     * Reads int, long, long, friend, int, long and then byte, the same sequence a passes, so this
     * order must stay identical to the order in a.
     */
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        groupType = ol.g();
        roleId = ol.h();
        friendId = ol.h();
        friend.b(ol);
        operation = ol.g();
        value = ol.h();
        flag = ol.e();
        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateRoleFriend(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateRoleFriend))
                return false;
            UpdateRoleFriend p = (UpdateRoleFriend) o;
            if (groupType != p.groupType)
                return false;
            if (roleId != p.roleId)
                return false;
            if (friendId != p.friendId)
                return false;
            if (!friend.equals(p.friend))
                return false;
            if (operation != p.operation)
                return false;
            if (value != p.value)
                return false;
            if (flag != p.flag)
                return false;
        }
        return true;
    }

    /**
     * Sums all seven fields. roleId, friendId and value are cut to their low 32 bits, so a value
     * of 4294967296 adds 0, and flag adds its signed value.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += groupType;
        code += (int) roleId;
        code += (int) friendId;
        code += friend.hashCode();
        code += operation;
        code += (int) value;
        code += flag;
        return code;
    }

    /**
     * Gives the fields in declaration order, each followed by a comma, with friend shown through
     * its own toString.
     */
    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(groupType).append(",");
        os.append(roleId).append(",");
        os.append(friendId).append(",");
        os.append(friend).append(",");
        os.append(operation).append(",");
        os.append(value).append(",");
        os.append(flag).append(",");
        os.append(")");
        return os.toString();
    }
}
