/*
 * Carries a long userId and an ArrayList of Integer zone ids. a passes userId, the list size and
 * each zone id to ostream, and b reads them back in that order. a(session, arg) forwards to
 * UserZoneListHandler, and register hands a new instance to the static a method under 3403 and
 * under db_UserZoneList.
 */
package app.protocol;

import java.util.ArrayList;

public class UserZoneList extends com.goldhuman.a.b.b_2 {
	public long userId;
	public ArrayList zoneIds;


	public UserZoneList () {
		super(3403, 65535, 101);
		userId = 0L;
		zoneIds = new ArrayList();
	}

	public UserZoneList (UserZoneList rhs) {
		super(3403, 65535, 101);
		userId = rhs.userId;
		zoneIds = new ArrayList();
		zoneIds.addAll(rhs.zoneIds);
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(userId);
		ostream.b(zoneIds.size());
		for (java.util.Iterator it2 = zoneIds.iterator(); it2.hasNext();) {
			// Each element is unboxed through an Integer cast, so the list may hold only Integer
			// values.
			int _element = (Integer)it2.next();
			ostream.a(_element);
		}
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		UserZoneListHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		userId = istream.h();
		// Zone ids are appended without clearing zoneIds, so b expects a fresh instance.
		// Duplicates are kept in arrival order.
		for (int i = istream.i(); i > 0; --i) {
			int _element = istream.g();
			zoneIds.add(_element);
		}
		return istream;
	}

	public final Object clone()
	{
		return new UserZoneList(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof UserZoneList)) {
				b = false;
			} else {
				UserZoneList rhs = (UserZoneList)obj;
				if(this.userId != rhs.userId)
					b = false;
				else if(!this.zoneIds.equals(rhs.zoneIds))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += (int)this.userId;
		i += this.zoneIds.hashCode();
		return i;
	}

	public static final void register() {
		UserZoneList t = new UserZoneList();
		a(3403, t);
		a("db_"+ "UserZoneList", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.userId).append(",");
		// For userId 42 with zones 1 and 3, the output is "(42,[1, 3],)".
		sb.append(this.zoneIds).append(",");
		sb.append(")");
		return sb.toString();
	}


}
