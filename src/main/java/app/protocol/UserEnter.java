/*
 * Defines the user-enter message with type code 5041. It starts with the same session id, header
 * pair, IntPair list and TimedValue block as UserLeave, then adds a user name, a byte flag, level
 * and VIP ints, a nickname, a long timestamp, an int age and a byte gender. marshal and unmarshal
 * must keep this field order and these widths identical. process forwards a received message to
 * UserEnterHandler. The copy constructor, equals, hashCode and toString each walk the same twelve
 * fields.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;

public class UserEnter extends Protocol {
    
    public static void register() {
        UserEnter instance = new UserEnter();
        // One instance is bound under both the code and the name.
        register(5041, instance);
        register("VSD_UserEnter", instance);
    }
    
    public UserEnter() {
        // The code passed here matches the one registered, and the two must stay equal.
        super(5041, 1048576, 1);
        this.sessionId = 0;
        this.header = new IntLongPair();
        this.users = new ArrayList();
        this.extra = new TimedValue();
        this.userName = "";
        this.flag = 0;
        this.userLevel = 0;
        this.vipLevel = 0;
        this.nickname = "";
        this.timestamp = 0L;
        this.age = 0;
        this.gender = 0;
    }
    
    public UserEnter(UserEnter other) {
        super(5041, 1048576, 1);
        this.sessionId = other.sessionId;
        this.header = new IntLongPair(other.header);
        this.users = new ArrayList();
        // The unchecked cast means a non-IntPair element would throw ClassCastException. Each pair
        // is copied into a fresh list, so the two messages never share it.
        for (IntPair p : (ArrayList<IntPair>) other.users) {
            this.users.add(new IntPair(p));
        }
        this.extra = new TimedValue(other.extra);
        // The name, nickname and all primitive fields are copied by value or as immutable
        // references.
        this.userName = other.userName;
        this.flag = other.flag;
        this.userLevel = other.userLevel;
        this.vipLevel = other.vipLevel;
        this.nickname = other.nickname;
        this.timestamp = other.timestamp;
        this.age = other.age;
        this.gender = other.gender;
    }
    
    @Override
    public MarshalStream marshal(MarshalStream ds) {
        ds.marshal(this.sessionId);
        ds.marshal(this.header);
        // The size prefix lets unmarshal stop after the right number of pairs, and must come right
        // before them.
        ds.marshalSize(this.users.size());
        for (IntPair data : (ArrayList<IntPair>) users) {
            ds.marshal(data);
        }
        ds.marshal(this.extra);
        // Both strings are written as UTF-16LE, and unmarshal reads them with the same charset.
        ds.marshal(this.userName, "UTF-16LE");
        // flag and gender are bytes, so they take one byte on the wire, while the levels and age
        // are ints and timestamp is a long.
        ds.marshal(this.flag);
        ds.marshal(this.userLevel);
        ds.marshal(this.vipLevel);
        ds.marshal(this.nickname, "UTF-16LE");
        ds.marshal(this.timestamp);
        ds.marshal(this.age);
        ds.marshal(this.gender);
        return ds;
    }
    
    @Override
    public void process(Session session, Context context) {
        UserEnterHandler.handle(this, session, context);
    }
    
    @Override
    public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
        this.sessionId = ds.unmarshalInt();
        this.header.unmarshal(ds);
        int count = ds.unmarshalSize();
        // Reads count pairs, and a zero count reads none and moves on to extra.
        for (int left = count; left > 0; --left) {
            IntPair userinfo = new IntPair();
            userinfo.unmarshal(ds);
            this.users.add(userinfo);
        }
        this.extra.unmarshal(ds);
        this.userName = ds.unmarshalString("UTF-16LE");
        // The widths must mirror marshal: a byte here, ints for the levels, a long for the
        // timestamp, and a byte for gender at the end.
        this.flag = ds.unmarshalByte();
        this.userLevel = ds.unmarshalInt();
        this.vipLevel = ds.unmarshalInt();
        this.nickname = ds.unmarshalString("UTF-16LE");
        this.timestamp = ds.unmarshalLong();
        this.age = ds.unmarshalInt();
        this.gender = ds.unmarshalByte();
        return ds;
    }
    
    public Object clone() {
        return new UserEnter(this);
    }
    
    /**
     * The field values are summed with wraparound. The bytes are sign-extended, so a gender of -1
     * adds -1.
     */
    public int hashCode() {
        int result = 0;
        result += this.sessionId;
        result += this.header.hashCode();
        result += this.users.hashCode();
        result += this.extra.hashCode();
        result += this.userName.hashCode();
        result += this.flag;
        result += this.userLevel;
        result += this.vipLevel;
        result += this.nickname.hashCode();
        // Only the low 32 bits of timestamp count, because of the cast. For example, 0x100000005L
        // adds 5, so timestamps that differ only in their high bits hash alike.
        result += (int)this.timestamp;
        result += this.age;
        result += this.gender;
        return result;
    }
    
    public boolean equals(Object obj) {
        boolean eq = true;
        // Returns true for the same reference. Otherwise it checks the fields in wire order and
        // stops at the first difference. Null or another type gives false.
        if (obj != this) {
            if (obj instanceof UserEnter) {
                final UserEnter other = (UserEnter)obj;
                if (this.sessionId != other.sessionId) {
                    eq = false;
                }
                else if (!this.header.equals(other.header)) {
                    eq = false;
                }
                else if (!this.users.equals(other.users)) {
                    eq = false;
                }
                else if (!this.extra.equals(other.extra)) {
                    eq = false;
                }
                else if (!this.userName.equals(other.userName)) {
                    eq = false;
                }
                else if (this.flag != other.flag) {
                    eq = false;
                }
                else if (this.userLevel != other.userLevel) {
                    eq = false;
                }
                else if (this.vipLevel != other.vipLevel) {
                    eq = false;
                }
                else if (!this.nickname.equals(other.nickname)) {
                    eq = false;
                }
                else if (this.timestamp != other.timestamp) {
                    eq = false;
                }
                else if (this.age != other.age) {
                    eq = false;
                }
                else if (this.gender != other.gender) {
                    eq = false;
                }
            }
            else {
                eq = false;
            }
        }
        return eq;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(this.sessionId).append(",");
        sb.append(this.header).append(",");
        sb.append(this.users).append(",");
        sb.append(this.extra).append(",");
        // Strings are shown only by length, so a userName of "bob" prints as T3. The nickname is
        // handled the same way further down.
        sb.append("T").append(this.userName.length()).append(",");
        sb.append(this.flag).append(",");
        sb.append(this.userLevel).append(",");
        sb.append(this.vipLevel).append(",");
        sb.append("T").append(this.nickname.length()).append(",");
        sb.append(this.timestamp).append(",");
        sb.append(this.age).append(",");
        sb.append(this.gender).append(",");
        sb.append(")");
        return sb.toString();
    }
    
    public int sessionId;
    public IntLongPair header;
    public ArrayList users;
    public TimedValue extra;
    public String userName;
    public byte flag;
    public int userLevel;
    public int vipLevel;
    public String nickname;
    public long timestamp;
    public int age;
    public byte gender;
}
