/*
 * Carries an int bindType, a long userId and a HashMap of long keys to long values. a passes
 * bindType, userId, the entry count and then each key-value pair to ostream, and b reads them back
 * in that order. a(session, arg) forwards to UserBindingHandler, and register hands a new instance
 * to the static a method under 3310 and under db_UserBinding.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Map;

public class UserBinding extends com.goldhuman.a.b.b_2 {
	public int bindType;
	public long userId;
	public HashMap bindings;

	public UserBinding () {
		super(3310, 65535, 101);
		bindType = 0;
		userId = 0L;
		bindings = new HashMap();
	}

	public UserBinding (UserBinding rhs) {
		super(3310, 65535, 101);
		bindType = rhs.bindType;
		userId = rhs.userId;
		bindings = new HashMap();
		for (java.util.Iterator it2 = rhs.bindings.entrySet().iterator(); it2.hasNext();) {
			Map.Entry entry = (Map.Entry) it2.next();
			// Keys and values are immutable Long boxes, so reusing them keeps the copy's contents
			// independent of rhs.
			this.bindings.put((Long)entry.getKey(), (Long)entry.getValue());
		}
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(bindType);
		ostream.a(userId);
		ostream.b(bindings.size());
		for (java.util.Iterator it3 = bindings.entrySet().iterator(); it3.hasNext();) {
			Map.Entry entry = (Map.Entry) it3.next();
			// Both key and value are cast to Long, so an Integer stored in the map would throw
			// ClassCastException here.
			ostream.a(((Long)entry.getKey()).longValue());
			ostream.a(((Long)entry.getValue()).longValue());
		}
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		UserBindingHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		bindType = istream.g();
		userId = istream.h();
		for (int i = istream.i(); i > 0; --i) {
			long _key = istream.h();
			long _value = istream.h();
			// A key seen twice keeps its later value: pairs (1,10) then (1,20) leave {1=20}, so a
			// count of 2 yields one entry.
			bindings.put(_key, _value);
		}
		return istream;
	}

	public final Object clone()
	{
		return new UserBinding(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof UserBinding)) {
				b = false;
			} else {
				UserBinding rhs = (UserBinding)obj;
				if(this.bindType != rhs.bindType)
					b = false;
				else if(this.userId != rhs.userId)
					b = false;
				else if(!this.bindings.equals(rhs.bindings))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += this.bindType;
		// userId is narrowed to its low 32 bits before it joins the wrapping sum.
		i += (int)this.userId;
		i += this.bindings.hashCode();
		return i;
	}

	public static final void register() {
		UserBinding t = new UserBinding();
		a(3310, t);
		a("db_"+ "UserBinding", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.bindType).append(",");
		sb.append(this.userId).append(",");
		sb.append(this.bindings).append(",");
		sb.append(")");
		return sb.toString();
	}


}
