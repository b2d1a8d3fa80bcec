/*
 * Defines the user-state message with type code 5044. It leads with two ints, state and version,
 * then the shared header, counted IntPair list and TimedValue block, and ends with a nested
 * UserInfo. marshal delegates the tail to UserInfo's own marshal, and unmarshal reads that tail
 * back through UserInfo, so both classes' field orders make up this message's layout. process
 * hands a received message to UserStateHandler.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;

public class UserState extends Protocol {

	public static void register() {
UserState instance = new UserState();
        // One instance answers both the numeric and the named lookup.
        register(5044, instance);
        register("VSD_UserState", instance);
	}
	
	public UserState() {
        super(5044, 1048576, 1);
        this.state = 0;
        this.version = 0;
        this.header = new IntLongPair();
        this.users = new ArrayList();
        this.extra = new TimedValue();
        // A fresh UserInfo is needed because unmarshal fills it in place and never replaces it.
        this.info = new UserInfo();
	}
	
	public UserState(UserState other) {
        super(5044, 1048576, 1);
        this.state = other.state;
        this.version = other.version;
        this.header = new IntLongPair(other.header);
        this.users = new ArrayList();
        // The cast is unchecked, so a non-IntPair element throws ClassCastException. The pairs are
        // rebuilt into a new list for the copy.
        for(IntPair i : (ArrayList<IntPair>) other.users) {
        	users.add(new IntPair(i));
        }
        this.extra = new TimedValue(other.extra);
        // The nested profile is rebuilt through UserInfo's copy constructor, so the copy has its
        // own instance.
        this.info = new UserInfo(other.info);
	}
	
	@Override
	public MarshalStream marshal(MarshalStream ds) {
		ds.marshal(this.state);
		ds.marshal(this.version);
		ds.marshal(this.header);
		// The count comes before its pairs, as unmarshal expects.
		ds.marshalSize(this.users.size());
		for(IntPair i : (ArrayList<IntPair>) users) {
			ds.marshal(i);
		}
		ds.marshal(this.extra);
		// Writes UserInfo's nine fields last, in that class's own order.
		ds.marshal(this.info);
		return ds;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
		this.state = ds.unmarshalInt();
		this.version = ds.unmarshalInt();
		this.header.unmarshal(ds);
		// Reads count pairs, and none when count is zero, before extra and the nested profile.
		int count = ds.unmarshalSize();
        for (int left = count; left > 0; --left) {
		    IntPair p = new IntPair();
		    p.unmarshal(ds);
		    this.users.add(p);
        }
        this.extra.unmarshal(ds);
        info.unmarshal(ds);
        return ds;
	}

	@Override
	public void process(Session sess, Context arg) {
		UserStateHandler.handle(this, sess, arg);
	}

	public Object clone() {
        return new UserState(this);
	}
	
	/**
	 * The sum includes info.hashCode, which adds up the profile's own fields, and it overflows
	 * silently.
	 */
	public int hashCode() {
		int h = 0;
		h += this.state;
		h += this.version;
		h += this.header.hashCode();
		h += this.users.hashCode();
		h += this.extra.hashCode();
		h += this.info.hashCode();
		return h;
	}
	
	public boolean equals(Object obj) {
        boolean eq = true;
        // Same reference is equal. Otherwise a UserState is compared field by field, with info
        // compared last through UserInfo.equals. Null or another type is false.
        if (obj != this) {
            if (obj instanceof UserState) {
                final UserState rhs = (UserState)obj;
                if (this.state != rhs.state) {
                    eq = false;
                } else if (this.version != rhs.version) {
                    eq = false;
                } else if (!this.header.equals(rhs.header)) {
                    eq = false;
                } else if (!this.users.equals(rhs.users)) {
                    eq = false;
                } else if (!this.extra.equals(rhs.extra)) {
                    eq = false;
                } else if (!this.info.equals(rhs.info)) {
                    eq = false;
                }
            } else {
                eq = false;
            }
        }
        return eq;
	}
	
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(this.state).append(",");
        sb.append(this.version).append(",");
        sb.append(this.header).append(",");
        sb.append(this.users).append(",");
        sb.append(this.extra).append(",");
        // The profile is printed through UserInfo's toString, which shows its strings only as
        // lengths.
        sb.append(this.info).append(",");
        sb.append(")");
        return sb.toString();
	}

	public int state;
	public int version;
	public IntLongPair header;
	public ArrayList users;
	public TimedValue extra;
	public UserInfo info;
	
}
