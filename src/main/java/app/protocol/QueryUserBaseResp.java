/*
 * Carries a user id, a result and a list of RoleDetail as message 3601. a passes userId, result,
 * the list size and each RoleDetail to os. b reads these back and builds a new RoleDetail for each
 * counted entry. a(peer, arg) passes the decoded object to QueryUserBaseRespHandler, which turns
 * the list into cached beans and posts it.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class QueryUserBaseResp extends com.goldhuman.a.b.b_2 {
	public long userId;
	public int result;
	public ArrayList users;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ QueryUserBaseResp temp = new QueryUserBaseResp(); a (3601, temp); a ("db_QueryUserBaseResp", temp); }
	public Object clone() { return new QueryUserBaseResp(this); }
	public c a(c os)
	{
		os.a(userId);
		os.a(result);
		{
			os.b(users.size());
			for (Iterator i = users.iterator(); i.hasNext(); ) os.a((RoleDetail)i.next());
		}
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		QueryUserBaseRespHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		userId = is.h();
		result = is.g();
		// A count of zero or less skips the loop and leaves users unchanged. Each pass creates its
		// own RoleDetail before decoding into it.
		for (int i = is.i(); i > 0; --i)
		{
			RoleDetail elem = new RoleDetail();
			elem.b(is);
			users.add(elem);
		}
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof QueryUserBaseResp)
			{
				QueryUserBaseResp toCmp = (QueryUserBaseResp)obj;
				if (userId != toCmp.userId) equal = false;
				else if (result != toCmp.result) equal = false;
				else if (!users.equals(toCmp.users)) equal = false;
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
		sb.append(result).append(",");
		sb.append(users).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += (int)userId;
		rval += result;
		rval += users.hashCode();
		return rval;
	}

	public QueryUserBaseResp (QueryUserBaseResp rhs)
	{
		super(3601,65535,101);
		userId = rhs.userId;
		result = rhs.result;
		users = new ArrayList();
{
			// Each RoleDetail is copied through its copy constructor, so the clone's list holds no
			// element object from rhs.
			for (Iterator i = rhs.users.iterator(); i.hasNext(); )				users.add(new RoleDetail((RoleDetail)i.next()));
		}
	}
	public QueryUserBaseResp ()
	{
		super(3601,65535,101);
		userId = 0;
		result = 0;
		users = new ArrayList();
	}
}
