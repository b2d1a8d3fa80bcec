/*
 * Carries a user id, a result code and a list of RadioRoomInfo entries as message 3361. a passes
 * userId, resultCode, the entry count and then each RadioRoomInfo to os. b reads in the same order
 * from is, decoding each counted entry into a fresh RadioRoomInfo appended to accounts. a(peer,
 * arg) hands the object to RecommendUserRespHandler, which wraps it in a RecommendAccountResponse.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class RecommendUserResp extends com.goldhuman.a.b.b_2 {
	public long userId;
	public int resultCode;
	/**
	 * a casts every element to RadioRoomInfo, so only that type may be stored here.
	 */
	public ArrayList accounts;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ RecommendUserResp temp = new RecommendUserResp(); a (3361, temp); a ("db_RecommendUserResp", temp); }
	public Object clone() { return new RecommendUserResp(this); }
	public c a(c os)
	{
		os.a(userId);
		os.a(resultCode);
		{
			os.b(accounts.size());
			for (Iterator i = accounts.iterator(); i.hasNext(); ) os.a((RadioRoomInfo)i.next());
		}
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		RecommendUserRespHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		userId = is.h();
		resultCode = is.g();
		// With a count of 0 nothing is read, and accounts keeps its existing contents.
		for (int i = is.i(); i > 0; --i)
		{
			RadioRoomInfo elem = new RadioRoomInfo();
			elem.b(is);
			accounts.add(elem);
		}
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof RecommendUserResp)
			{
				RecommendUserResp toCmp = (RecommendUserResp)obj;
				if (userId != toCmp.userId) equal = false;
				else if (resultCode != toCmp.resultCode) equal = false;
				else if (!accounts.equals(toCmp.accounts)) equal = false;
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
		sb.append(resultCode).append(",");
		sb.append(accounts).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += (int)userId;
		rval += resultCode;
		rval += accounts.hashCode();
		return rval;
	}

	public RecommendUserResp (RecommendUserResp rhs)
	{
		super(3361,65535,101);
		userId = rhs.userId;
		resultCode = rhs.resultCode;
		accounts = new ArrayList();
{
			// Deep copy: each RadioRoomInfo is rebuilt through its copy constructor.
			for (Iterator i = rhs.accounts.iterator(); i.hasNext(); )				accounts.add(new RadioRoomInfo((RadioRoomInfo)i.next()));
		}
	}
	public RecommendUserResp ()
	{
		super(3361,65535,101);
		userId = 0;
		resultCode = 0;
		accounts = new ArrayList();
	}
}
