/*
 * Carries a user id, a type and a list of Long user ids as message 3600. a passes userId, type,
 * the list size and then each id to os. b reads the same sequence from is and loops as many times
 * as the count it reads. a(peer, arg) hands the object to QueryUserBaseReqHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class QueryUserBaseReq extends com.goldhuman.a.b.b_2 {
	public long userId;
	public int type;
	/**
	 * a casts each element to Long, so storing any other type throws ClassCastException.
	 */
	public ArrayList userIds;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ QueryUserBaseReq temp = new QueryUserBaseReq(); a (3600, temp); a ("db_QueryUserBaseReq", temp); }
	public Object clone() { return new QueryUserBaseReq(this); }
	public c a(c os)
	{
		os.a(userId);
		os.a(type);
		{
			os.b(userIds.size());
			for (Iterator i = userIds.iterator(); i.hasNext(); ) os.a(((Long)i.next()).longValue());
		}
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		QueryUserBaseReqHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		userId = is.h();
		type = is.g();
		// b appends to whatever userIds already holds, so decoding into an object that has entries
		// keeps them. A count of zero or less reads no ids.
		for (int i = is.i(); i > 0; --i)
		{
			long elem = is.h();
			userIds.add(Long.valueOf(elem));
		}
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof QueryUserBaseReq)
			{
				QueryUserBaseReq toCmp = (QueryUserBaseReq)obj;
				if (userId != toCmp.userId) equal = false;
				else if (type != toCmp.type) equal = false;
				else if (!userIds.equals(toCmp.userIds)) equal = false;
			}
			else equal = false;
		}
		return equal;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(userId).append(",");
		sb.append(type).append(",");
		sb.append(userIds).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		// Only the low 32 bits of userId count, so 0x100000005 adds 5.
		rval += (int)userId;
		rval += type;
		rval += userIds.hashCode();
		return rval;
	}

	public QueryUserBaseReq (QueryUserBaseReq rhs)
	{
		super(3600,65536,101);
		userId = rhs.userId;
		type = rhs.type;
		userIds = new ArrayList();
{
			userIds.addAll(rhs.userIds);
		}
	}
	public QueryUserBaseReq ()
	{
		super(3600,65536,101);
		userId = 0;
		type = 0;
		userIds = new ArrayList();
	}
}
