/*
 * Defines the user-leave message with type code 5043: a session id, a header pair, a counted
 * IntPair list, a TimedValue and an int reason. marshal and unmarshal share one field order, and
 * process passes a received message to UserLeaveHandler. The copy constructor, equals, hashCode
 * and toString cover the same five fields.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;

public class UserLeave extends Protocol {

	public static void register() {
		UserLeave instance = new UserLeave();
        // The same instance is registered under the code and under the name.
        register(5043, instance);
        register("VSD_UserLeave", instance);
	}
	
	public UserLeave() {
		super(5043, 1048576, 1);
        this.sessionId = 0;
        this.header = new IntLongPair();
        this.users = new ArrayList();
        this.extra = new TimedValue();
        this.reason = 0;		
	}
	
	public UserLeave(UserLeave other) {
        super(5043, 1048576, 1);
        this.sessionId = other.sessionId;
        this.header = new IntLongPair(other.header);
        this.users = new ArrayList();
        // A non-IntPair element would fail the unchecked cast at this point. Otherwise each pair
        // is rebuilt into the copy's own new list.
        for(IntPair i : (ArrayList<IntPair>) other.users) {
        	users.add(new IntPair(i));
        }
        this.extra = new TimedValue(other.extra);
        this.reason = other.reason;
	}

	@Override
	public MarshalStream marshal(MarshalStream ds) {
		ds.marshal(this.sessionId);
		ds.marshal(this.header);
		// The pair count precedes the pairs so the reader can size its loop, and the order must
		// match unmarshal.
		ds.marshalSize(this.users.size());
		for(IntPair i : (ArrayList<IntPair>) users) {
			ds.marshal(i);
		}
		ds.marshal(this.extra);
		ds.marshal(this.reason);
		return ds;
	}
	
	@Override
	public void process(Session sess, Context arg) {
		UserLeaveHandler.handle(this, sess, arg);
	}

	@Override
	public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
		this.sessionId = ds.unmarshalInt();
		this.header.unmarshal(ds);
		// Reads that many IntPairs, then extra and reason, matching the order marshal writes them.
		int count = ds.unmarshalSize();
        for (int left = count; left > 0; --left) {
		    IntPair p = new IntPair();
		    p.unmarshal(ds);
		    this.users.add(p);
        }
        this.extra.unmarshal(ds);
        this.reason = ds.unmarshalInt();
        return ds;
	}
	
	public Object clone() {
        return new UserLeave(this);
	}
	
	/**
	 * Sums the fields with wrapping arithmetic, over the same fields that equals compares.
	 */
	public int hashCode() {
		int h = 0;
		h += this.sessionId;
		h += this.header.hashCode();
		h += this.users.hashCode();
		h += this.extra.hashCode();
		h += this.reason;
		return h;
	}
	
	public boolean equals(Object obj) {
        boolean eq = true;
        // Returns true for the same reference. Otherwise any other type or null is false, and a
        // UserLeave is compared field by field until the first difference.
        if (obj != this) {
            if (obj instanceof UserLeave) {
                final UserLeave rhs = (UserLeave)obj;
                if (this.sessionId != rhs.sessionId) {
                    eq = false;
                } else if (!this.header.equals(rhs.header)) {
                    eq = false;
                } else if (!this.users.equals(rhs.users)) {
                    eq = false;
                } else if (!this.extra.equals(rhs.extra)) {
                    eq = false;
                } else if (this.reason != rhs.reason) {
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
        sb.append(this.sessionId).append(",");
        sb.append(this.header).append(",");
        sb.append(this.users).append(",");
        sb.append(this.extra).append(",");
        // reason is printed as its number, followed by a comma and the closing parenthesis.
        sb.append(this.reason).append(",");
        sb.append(")");
        return sb.toString();
	}
	
	public int sessionId;
	public IntLongPair header;
	public ArrayList users;
	public TimedValue extra;
	public int reason;

}
