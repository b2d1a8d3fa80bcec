/*
 * Carries a composite record as message 7715: an IntPair, an IntLongPair, a result, a session
 * value, an update time, a TimedValue, three paging ints and a list of ChannelUserInfo entries. a
 * passes each field to os in declaration order, ending with the entry count and then each entry. b
 * reads the same sequence from is, decoding nested objects in place and appending a fresh
 * ChannelUserInfo for each counted entry. equals, hashCode, toString and the copy constructor
 * cover all ten fields, and a(peer, arg) forwards to WelcomeUserHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class WelcomeUser extends com.goldhuman.a.b.b_2 {
	public IntPair userInfo;
	public IntLongPair summary;
	public int result;
	public com.goldhuman.Common.b_2 session;
	public long updateTime;
	public TimedValue detail;
	public int page;
	public int pageSize;
	public int total;
	public ArrayList entries;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ WelcomeUser temp = new WelcomeUser(); a (7715, temp); a ("WelcomeUser", temp); }
	public Object clone() { return new WelcomeUser(this); }
	public c a(c os)
	{
		os.a(userInfo);
		os.a(summary);
		os.a(result);
		os.a(session);
		os.a(updateTime);
		os.a(detail);
		os.a(page);
		os.a(pageSize);
		os.a(total);
		{
			os.b(entries.size());
			for (Iterator i = entries.iterator(); i.hasNext(); ) os.a((ChannelUserInfo)i.next());
		}
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		WelcomeUserHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		userInfo.b(is);
		summary.b(is);
		result = is.g();
		// The other nested fields are decoded in place, but session is replaced by the object that
		// is.j() returns.
		session = is.j();
		updateTime = is.h();
		detail.b(is);
		page = is.g();
		pageSize = is.g();
		total = is.g();
		// A count of zero or less reads no entries. Otherwise each pass builds and decodes its own
		// ChannelUserInfo before appending it.
		for (int i = is.i(); i > 0; --i)
		{
			ChannelUserInfo elem = new ChannelUserInfo();
			elem.b(is);
			entries.add(elem);
		}
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof WelcomeUser)
			{
				WelcomeUser toCmp = (WelcomeUser)obj;
				if (!userInfo.equals(toCmp.userInfo)) equal = false;
				else if (!summary.equals(toCmp.summary)) equal = false;
				else if (result != toCmp.result) equal = false;
				else if (!session.equals(toCmp.session)) equal = false;
				else if (updateTime != toCmp.updateTime) equal = false;
				else if (!detail.equals(toCmp.detail)) equal = false;
				else if (page != toCmp.page) equal = false;
				else if (pageSize != toCmp.pageSize) equal = false;
				else if (total != toCmp.total) equal = false;
				else if (!entries.equals(toCmp.entries)) equal = false;
			}
			else equal = false;
		}
		return equal;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(userInfo).append(",");
		sb.append(summary).append(",");
		sb.append(result).append(",");
		// session is shown as the letter B followed by session.k(), while the other fields rely on
		// their own toString.
		sb.append("B");
		sb.append(session.k()).append(",");
		sb.append(updateTime).append(",");
		sb.append(detail).append(",");
		sb.append(page).append(",");
		sb.append(pageSize).append(",");
		sb.append(total).append(",");
		sb.append(entries).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += userInfo.hashCode();
		rval += summary.hashCode();
		rval += result;
		rval += session.hashCode();
		// Only the low 32 bits of updateTime are added.
		rval += (int)updateTime;
		rval += detail.hashCode();
		rval += page;
		rval += pageSize;
		rval += total;
		rval += entries.hashCode();
		return rval;
	}

	public WelcomeUser (WelcomeUser rhs)
	{
		super(7715,165535,1);
		userInfo = new IntPair(rhs.userInfo);
		summary = new IntLongPair(rhs.summary);
		result = rhs.result;
		// Each nested object, including session and every list entry, goes through a constructor
		// that takes the rhs value rather than being assigned directly.
		session = new com.goldhuman.Common.b_2 (rhs.session);
		updateTime = rhs.updateTime;
		detail = new TimedValue(rhs.detail);
		page = rhs.page;
		pageSize = rhs.pageSize;
		total = rhs.total;
		entries = new ArrayList();
{
			for (Iterator i = rhs.entries.iterator(); i.hasNext(); )				entries.add(new ChannelUserInfo((ChannelUserInfo)i.next()));
		}
	}
	public WelcomeUser ()
	{
		super(7715,165535,1);
		userInfo = new IntPair();
		summary = new IntLongPair();
		result = 0;
		session = new com.goldhuman.Common.b_2 ();
		updateTime = 0;
		detail = new TimedValue();
		page = 0;
		pageSize = 0;
		total = 0;
		entries = new ArrayList();
	}
}
