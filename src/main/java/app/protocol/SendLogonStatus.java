/*
 * Message type 2120 carrying a friend uid, a list of Long uids, an int status and an extra
 * com.goldhuman.Common.b_2 value. a(stream) hands the fields to the stream as frdUid, uid count,
 * each uid, status and extra, and b(stream) assigns them back in that order. a(manager, session)
 * passes the object to SendLogonStatusHandler.handle, and clone goes through the copy constructor.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class SendLogonStatus extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 2120;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		SendLogonStatus p = new SendLogonStatus();
		a(PROTOCOL_TYPE, p);
		a("SendLogonStatus", p);
	}

	public SendLogonStatus()
	{
		super(PROTOCOL_TYPE, 65535, 101);
		frdUid = 0L;
		uidList = new ArrayList();
		status = 0;
		extra = new com.goldhuman.Common.b_2();
	}

	/**
	 * The new list holds the same Long objects as the source, which is harmless because Long is
	 * immutable; extra is rebuilt through the b_2 constructor that takes the source's value.
	 */
	public SendLogonStatus(SendLogonStatus other)
	{
		super(PROTOCOL_TYPE, 65535, 101);
		frdUid = other.frdUid;
		uidList = new ArrayList();
		uidList.addAll(other.uidList);
		status = other.status;
		extra = new com.goldhuman.Common.b_2(other.extra);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(frdUid);
		// The count goes out just before the uids, matching the count that b takes before its
		// loop.
		stream.b(uidList.size());
		Iterator iterator = uidList.iterator();
		while (iterator.hasNext()) 
		{
			Long uid = (Long)iterator.next();
			stream.a(uid.longValue());
		}

		stream.a(status);
		stream.a(extra);
		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		SendLogonStatusHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		frdUid = stream.h();
		int i = stream.i();
		// Uids are appended to the existing list rather than replacing it, and a count of zero or
		// below adds nothing.
		for (int j = i; j > 0; j--)
		{
			long l = stream.h();
			uidList.add(Long.valueOf(l));
		}

		status = stream.g();
		// extra is replaced by the object the stream returns, unlike uidList, which is filled in
		// place.
		extra = stream.j();
		return stream;
	}

	public Object clone()
	{
		return new SendLogonStatus(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof SendLogonStatus)) {
			flag = false;
		} else {
			SendLogonStatus other = (SendLogonStatus)obj;
			if (frdUid != other.frdUid) {
				flag = false;
			} else if (!uidList.equals(other.uidList)) {
				flag = false;
			} else if (status != other.status) {
				flag = false;
			} else if (!extra.equals(other.extra)) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	public int hashCode()
	{
		int i = 0;
		// The cast keeps only the low 32 bits of frdUid: 4294967301 (2^32 + 5) adds 5, the same as
		// a uid of 5.
		i += (int)frdUid;
		i += uidList.hashCode();
		i += status;
		i += extra.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(frdUid).append(",");
		stringbuilder.append(uidList).append(",");
		stringbuilder.append(status).append(",");
		// extra is shown through its k() result behind a "B" marker rather than through its own
		// toString.
		stringbuilder.append("B").append(extra.k()).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public long frdUid;
	public ArrayList uidList;
	public int status;
	public com.goldhuman.Common.b_2 extra;
}
