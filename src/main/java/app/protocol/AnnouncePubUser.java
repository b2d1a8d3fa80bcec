/*
 * Holds header, body and extra plus a list of ChannelUserInfo entries, and moves them through two
 * stream methods that share one field order. a passes header, body, extra, the list size and then
 * each element to ostream; b fills the fields from istream in that same order. The copy
 * constructor backs clone, and a(session, arg) hands the instance to
 * AnnouncePubUserHandler.handle. register passes a new instance to the static a method twice: once
 * with 7735, the same number given to super, and once with the name string.
 */
package app.protocol;

import java.util.ArrayList;

public class AnnouncePubUser extends com.goldhuman.a.b.b_2 {
	public IntPair header;
	public TimedValue body;
	public IntLongPair extra;
	/**
	 * Must hold only ChannelUserInfo objects, because the copy constructor and a cast each element
	 * and any other type throws ClassCastException.
	 */
	public ArrayList userList;


	public AnnouncePubUser () {
		super(7735, 160000, 1);
		header = new IntPair();
		body = new TimedValue();
		extra = new IntLongPair();
		userList = new ArrayList();
	}

	public AnnouncePubUser (AnnouncePubUser rhs) {
		super(7735, 160000, 1);
		header = new IntPair(rhs.header);
		body = new TimedValue(rhs.body);
		extra = new IntLongPair(rhs.extra);
		userList = new ArrayList();
		// Each element is rebuilt through the ChannelUserInfo copy constructor, so the new list
		// holds element objects distinct from those in rhs.
		for (java.util.Iterator it5 = rhs.userList.iterator(); it5.hasNext();) {
			ChannelUserInfo _element = (ChannelUserInfo)it5.next();
			userList.add(new ChannelUserInfo(_element));
		}
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(header);
		ostream.a(body);
		ostream.a(extra);
		// The size goes out before the elements, and b mirrors this by taking its loop count from
		// istream.i() before building any element.
		ostream.b(userList.size());
		for (java.util.Iterator it5 = userList.iterator(); it5.hasNext();) {
			ChannelUserInfo _element = (ChannelUserInfo)it5.next();
			ostream.a(_element);
		}
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		AnnouncePubUserHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		header.b(istream);
		body.b(istream);
		extra.b(istream);
		// Entries are appended to the existing list, so b expects the empty userList left by the
		// no-argument constructor. A count of zero or below reads no elements.
		for (int i = istream.i(); i > 0; --i) {
			ChannelUserInfo _element = new ChannelUserInfo();
			_element.b(istream);
			userList.add(_element);
		}
		return istream;
	}

	public final Object clone()
	{
		return new AnnouncePubUser(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof AnnouncePubUser)) {
				b = false;
			} else {
				AnnouncePubUser rhs = (AnnouncePubUser)obj;
				if(!this.header.equals(rhs.header))
					b = false;
				else if(!this.body.equals(rhs.body))
					b = false;
				else if(!this.extra.equals(rhs.extra))
					b = false;
				else if(!this.userList.equals(rhs.userList))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += this.header.hashCode();
		i += this.body.hashCode();
		i += this.extra.hashCode();
		i += this.userList.hashCode();
		return i;
	}

	public static final void register() {
		AnnouncePubUser t = new AnnouncePubUser();
		a(7735, t);
		a("AnnouncePubUser", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.header).append(",");
		sb.append(this.body).append(",");
		sb.append(this.extra).append(",");
		sb.append(this.userList).append(",");
		sb.append(")");
		return sb.toString();
	}


}
