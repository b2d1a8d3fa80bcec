/*
 * A protocol class filed under 3118 that carries a group id, a PlayerRoleInfo, a status and a list
 * of IdPair entries. Its two-argument a method hands it to UpdateRoleInfoProcessor. The list goes
 * to the stream as a count followed by each entry, and b reads it back the same way.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateRoleInfo extends com.goldhuman.a.b.b_2
{
	public UpdateRoleInfo()
	{
		super (3118, 65535, 1);
		info = new PlayerRoleInfo ();
		entries = new ArrayList ();
	}

	
	/**
	 * Each entry is rebuilt with IdPair's copy constructor, so the two lists hold different IdPair
	 * objects; a non-IdPair element throws ClassCastException and a null one throws
	 * NullPointerException.
	 */
	public UpdateRoleInfo(UpdateRoleInfo rhs)
	{
		super (3118, 65535, 1);
		groupId = rhs.groupId;
		info = new PlayerRoleInfo (rhs.info);
		status = rhs.status;
		entries = new ArrayList ();
		for (Iterator it = rhs.entries.iterator(); it.hasNext(); )
			entries.add(new IdPair((IdPair)it.next()));
	}

	
	public static void register()
	{
		UpdateRoleInfo r = new UpdateRoleInfo ();
		a(3118, r);
		a("UpdateRoleInfo", r);
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(groupId);
		os.a(info);
		os.a(status);
		// The size goes before the elements so that b knows how many IdPairs follow, and every
		// element must be an IdPair or the cast throws.
		os.b(entries.size());
		for (Iterator it = entries.iterator(); it.hasNext(); )
			os.a((IdPair)it.next());
		return os;
	}

	
	@Override
	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
		UpdateRoleInfoProcessor.process (this, session, state);
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		groupId = os.g();
		info.b(os);
		status = os.g();
		// Reads the count once, then one IdPair per pass: a count of 2 adds two entries, and 0 or
		// less adds none. New entries go after any already in the list.
		for (int __len = os.i(); __len > 0; --__len)
		{
			IdPair __val = new IdPair ();
			__val.b(os);
			entries.add(__val);
		}
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new UpdateRoleInfo (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof UpdateRoleInfo)) return false;
		UpdateRoleInfo rhs = (UpdateRoleInfo) obj;
		if (groupId != rhs.groupId) return false;
		if (!info.equals(rhs.info)) return false;
		if (status != rhs.status) return false;
		if (!entries.equals(rhs.entries)) return false;
		return true;
	}

	
	@Override
	public int hashCode()
	{
		int r = 0;
		r += groupId;
		r += info.hashCode();
		r += status;
		r += entries.hashCode();
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(groupId).append(",");
		sb.append(info).append(",");
		sb.append(status).append(",");
		sb.append(entries).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int groupId;
	public PlayerRoleInfo info;
	public int status;
	public ArrayList entries;
}
