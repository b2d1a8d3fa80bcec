/*
 * Carries a user id, a count, a page number and a LongIntPair criteria as message 3360. a passes
 * the four fields to os in declaration order. b reads them back from is in the same order and
 * decodes criteria into the existing LongIntPair. a(peer, arg) forwards to
 * RecommendUserReqHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

public class RecommendUserReq extends com.goldhuman.a.b.b_2 {
	public long userId;
	public int count;
	public int pageNo;
	public LongIntPair criteria;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ RecommendUserReq temp = new RecommendUserReq(); a (3360, temp); a ("db_RecommendUserReq", temp); }
	public Object clone() { return new RecommendUserReq(this); }
	public c a(c os)
	{
		os.a(userId);
		os.a(count);
		os.a(pageNo);
		os.a(criteria);
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		RecommendUserReqHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		userId = is.h();
		count = is.g();
		pageNo = is.g();
		// Both constructors create criteria, so it is non-null here unless the public field was
		// reassigned.
		criteria.b(is);
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof RecommendUserReq)
			{
				RecommendUserReq toCmp = (RecommendUserReq)obj;
				if (userId != toCmp.userId) equal = false;
				else if (count != toCmp.count) equal = false;
				else if (pageNo != toCmp.pageNo) equal = false;
				else if (!criteria.equals(toCmp.criteria)) equal = false;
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
		sb.append(count).append(",");
		sb.append(pageNo).append(",");
		sb.append(criteria).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		// Only the low 32 bits of userId enter the sum.
		rval += (int)userId;
		rval += count;
		rval += pageNo;
		rval += criteria.hashCode();
		return rval;
	}

	public RecommendUserReq (RecommendUserReq rhs)
	{
		super(3360,512,101);
		userId = rhs.userId;
		count = rhs.count;
		pageNo = rhs.pageNo;
		// The clone gets its own LongIntPair, so later changes to one request's criteria do not
		// reach the other.
		criteria = new LongIntPair(rhs.criteria);
	}
	public RecommendUserReq ()
	{
		super(3360,512,101);
		userId = 0;
		count = 0;
		pageNo = 0;
		criteria = new LongIntPair();
	}
}
