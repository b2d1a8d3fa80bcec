/*
 * Holds a record with an int type, two long ids and two lists of NamedBlob values, named current
 * and history, and passes itself to MyChannelAnnounceHandler from a(a_2, d). a(c) passes the
 * scalars first and then each list as its size followed by its elements, and b(c) fills the fields
 * back from a c in the same order. The copy constructor builds a new NamedBlob for every element
 * of both lists.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class MyChannelAnnounce extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 3410;
	public static final int PROTOCOLSIZE = 40;
	public static final int PROTOCOLMTU  = 101;

	public int type;
	public long channelId;
	public long announceId;
	public ArrayList current;
	public ArrayList history;

	public MyChannelAnnounce()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		type = 0;
		channelId = 0L;
		announceId = 0L;
		current = new ArrayList();
		history = new ArrayList();
	}

	public MyChannelAnnounce(MyChannelAnnounce copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		type = copyOne.type;
		channelId = copyOne.channelId;
		announceId = copyOne.announceId;
		current = new ArrayList();
		for (Iterator it = copyOne.current.iterator(); it.hasNext(); )
		{
			NamedBlob va = (NamedBlob)it.next();
			current.add(new NamedBlob(va));
		}
		history = new ArrayList();
		for (Iterator it = copyOne.history.iterator(); it.hasNext(); )
		{
			NamedBlob va = (NamedBlob)it.next();
			history.add(new NamedBlob(va));
		}
	}

	public static void register()
	{
		MyChannelAnnounce proto = new MyChannelAnnounce();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MyChannelAnnounce", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MyChannelAnnounceHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.a(type);
		os.a(channelId);
		os.a(announceId);
		// current goes before history, and b(c) assigns the first list it reads to current, so the
		// two blocks must keep this order in both methods.
		os.b(current.size());
		for (Iterator it = current.iterator(); it.hasNext(); )
		{
			NamedBlob va = (NamedBlob)it.next();
			os.a(va);
		}
		os.b(history.size());
		for (Iterator it = history.iterator(); it.hasNext(); )
		{
			NamedBlob va = (NamedBlob)it.next();
			os.a(va);
		}
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		type = os.g();
		channelId = os.h();
		announceId = os.h();
		// Each count of zero or less adds no NamedBlob, and items read are appended to whatever
		// the lists already hold.
		int size = os.i();
		while (size > 0)
		{
			NamedBlob va = new NamedBlob();
			va.b(os);
			current.add(va);
			--size;
		}
		size = os.i();
		while (size > 0)
		{
			NamedBlob va = new NamedBlob();
			va.b(os);
			history.add(va);
			--size;
		}
		return os;
	}

	public Object clone()
	{
		return new MyChannelAnnounce(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MyChannelAnnounce))
			{
				result = false;
			}
			else
			{
				MyChannelAnnounce b = (MyChannelAnnounce)obj;

				// The first differing field ends the checks, and the list comparisons depend on
				// element order.
				if (type != b.type)
					result = false;

				else if (channelId != b.channelId)
					result = false;

				else if (announceId != b.announceId)
					result = false;

				else if (!current.equals(b.current))
					result = false;

				else if (!history.equals(b.history))
					result = false;

			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		h += type;
		// Both long ids are cut to their low 32 bits, so a channelId of 0x100000001 and a
		// channelId of 1 add the same amount.
		h += (int)channelId;
		h += (int)announceId;
		h += current.hashCode();
		h += history.hashCode();
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(type).append(",");
		sb.append(channelId).append(",");
		sb.append(announceId).append(",");
		sb.append(current).append(",");
		sb.append(history).append(",");
		sb.append(")");
		return sb.toString();
	}
}
