/*
 * Holds a long version and a HashMap from Integer zone id to MsgItemList. a passes the version,
 * the entry count, and then each key followed by its list to ostream. b reverses this, building a
 * fresh MsgItemList for each key. a(session, arg) forwards to RoleListHandler, which reads
 * zoneRoles, and register hands a new instance to the static a method under 3401 and under
 * db_RoleList.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Map;

public class RoleList extends com.goldhuman.a.b.b_2 {
	public long version;
	public HashMap zoneRoles;

	public RoleList () {
		super(3401, 65535, 1);
		version = 0L;
		zoneRoles = new HashMap();
	}

	public RoleList (RoleList rhs) {
		super(3401, 65535, 1);
		version = rhs.version;
		zoneRoles = new HashMap();
		for (java.util.Iterator it2 = rhs.zoneRoles.entrySet().iterator(); it2.hasNext();) {
			Map.Entry entry = (Map.Entry) it2.next();
			// Each value is rebuilt through the MsgItemList copy constructor, while the Integer
			// keys are reused as they are.
			this.zoneRoles.put(
				(Integer)entry.getKey(), 
				new MsgItemList((MsgItemList)entry.getValue()));
		}
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(version);
		ostream.b(zoneRoles.size());
		// HashMap iteration order is unspecified, so equal maps may write their entries in
		// different orders.
		for (java.util.Iterator it3 = zoneRoles.entrySet().iterator(); it3.hasNext();) {
			Map.Entry entry = (Map.Entry) it3.next();
			ostream.a(((Integer)entry.getKey()).intValue());
			ostream.a((com.goldhuman.Common.b.a_2)entry.getValue());	
		}
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		RoleListHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		version = istream.h();
		// A key repeated in the input keeps only its last list. Entries are added to the existing
		// map, so b expects a freshly built instance.
		for (int i = istream.i(); i > 0; --i) {
			int _key = istream.g();
			MsgItemList _value = new MsgItemList();
			_value.b(istream);
			zoneRoles.put(_key, _value);
		}
		return istream;
	}

	public final Object clone()
	{
		return new RoleList(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof RoleList)) {
				b = false;
			} else {
				RoleList rhs = (RoleList)obj;
				if(this.version != rhs.version)
					b = false;
				else if(!this.zoneRoles.equals(rhs.zoneRoles))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += (int)this.version;
		i += this.zoneRoles.hashCode();
		return i;
	}

	public static final void register() {
		RoleList t = new RoleList();
		a(3401, t);
		a("db_"+ "RoleList", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.version).append(",");
		sb.append(this.zoneRoles).append(",");
		sb.append(")");
		return sb.toString();
	}


}
