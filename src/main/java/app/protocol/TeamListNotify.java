/*
 * Carries a long groupId, an int mode, a b_2 teamInfo, a long leaderId and a list of Long member
 * ids. a passes these to ostream in that order, with the list preceded by its size, and b reads
 * them back in the same order. a(session, arg) forwards to TeamListNotifyHandler. register hands a
 * new instance to the static a method under 6286 and under the name notify_team_list.
 */
package app.protocol;

import java.util.ArrayList;

public class TeamListNotify extends com.goldhuman.a.b.b_2 {
	public long groupId;
	public int mode;
	public com.goldhuman.Common.b_2 teamInfo;
	public long leaderId;
	/**
	 * Must hold Long values, because a unboxes each element through a Long cast and b adds
	 * autoboxed longs.
	 */
	public ArrayList memberIds;


	public TeamListNotify () {
		super(6286, 12480, 101);
		groupId = 0L;
		mode = 0;
		teamInfo = new com.goldhuman.Common.b_2();
		leaderId = 0L;
		memberIds = new ArrayList();
	}

	public TeamListNotify (TeamListNotify rhs) {
		super(6286, 12480, 101);
		groupId = rhs.groupId;
		mode = rhs.mode;
		teamInfo = new com.goldhuman.Common.b_2(rhs.teamInfo);
		leaderId = rhs.leaderId;
		memberIds = new ArrayList();
		// Long elements are immutable, so sharing them with rhs leaves the two lists independent
		// in content.
		memberIds.addAll(rhs.memberIds);
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(groupId);
		ostream.a(mode);
		ostream.a(teamInfo);
		ostream.a(leaderId);
		ostream.b(memberIds.size());
		// List order is kept on the way out, and ArrayList.equals compares by order, so [1, 2] and
		// [2, 1] make unequal messages.
		for (java.util.Iterator it5 = memberIds.iterator(); it5.hasNext();) {
			long _element = (Long)it5.next();
			ostream.a(_element);
		}
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		TeamListNotifyHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		groupId = istream.h();
		mode = istream.g();
		teamInfo = istream.j();
		leaderId = istream.h();
		// Ids are appended after whatever memberIds already holds, so b expects a new instance. A
		// count of zero or less leaves the list empty.
		for (int i = istream.i(); i > 0; --i) {
			long _element = istream.h();
			memberIds.add(_element);
		}
		return istream;
	}

	public final Object clone()
	{
		return new TeamListNotify(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof TeamListNotify)) {
				b = false;
			} else {
				TeamListNotify rhs = (TeamListNotify)obj;
				if(this.groupId != rhs.groupId)
					b = false;
				else if(this.mode != rhs.mode)
					b = false;
				else if(!this.teamInfo.equals(rhs.teamInfo))
					b = false;
				else if(this.leaderId != rhs.leaderId)
					b = false;
				else if(!this.memberIds.equals(rhs.memberIds))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += (int)this.groupId;
		i += this.mode;
		i += this.teamInfo.hashCode();
		i += (int)this.leaderId;
		i += this.memberIds.hashCode();
		return i;
	}

	public static final void register() {
		TeamListNotify t = new TeamListNotify();
		a(6286, t);
		a("notify"+ "_" + "team"+ "_" + "list", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.groupId).append(",");
		sb.append(this.mode).append(",");
		sb.append("B").append(this.teamInfo.k()).append(",");
		sb.append(this.leaderId).append(",");
		sb.append(this.memberIds).append(",");
		sb.append(")");
		return sb.toString();
	}


}
