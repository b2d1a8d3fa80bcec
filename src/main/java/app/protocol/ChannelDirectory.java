/*
 * Holds a record made of a header, two ints, an info value and a map from long keys to RoleKey
 * values. a(c) passes these to the given c in a fixed order, with the map preceded by its size,
 * and b(c) fills them back from a c in that same order, so the two methods must change together.
 * The copy constructor, which clone uses, builds new header, info and RoleKey objects rather than
 * sharing the source's.
 */
package app.protocol;

import com.goldhuman.Common.b.b_2;
import com.goldhuman.Common.b.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelDirectory implements com.goldhuman.Common.b.a_2
{
	public TimedValue header;
	public int type;
	public int status;
	public com.goldhuman.Common.b_2 info;

	/**
	 * Raw map from Long keys to RoleKey values; a(c) casts each value to a_2, so a value of any
	 * other type fails there.
	 */
	public HashMap members;

	public ChannelDirectory()
	{
		header = new TimedValue();
		type = 0;
		status = 0;
		info = new com.goldhuman.Common.b_2();
		members = new HashMap();
	}

	public ChannelDirectory(ChannelDirectory copyOne)
	{
		header = new TimedValue(copyOne.header);
		type = copyOne.type;
		status = copyOne.status;
		info = new com.goldhuman.Common.b_2(copyOne.info);
		members = new HashMap();
		for (Iterator it = copyOne.members.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry en = (Map.Entry)it.next();
			members.put((Long)en.getKey(), new RoleKey((RoleKey)en.getValue()));
		}
	}

	public c a(c os)
	{
		os.a(header);
		os.a(type);
		os.a(status);
		os.a(info);
		// Entries go out in HashMap iteration order, which is unspecified; equals ignores that
		// order.
		os.b(members.size());
		for (Iterator it = members.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry en = (Map.Entry)it.next();
			os.a(((Long)en.getKey()).longValue());
			os.a((com.goldhuman.Common.b.a_2)en.getValue());
		}
		return os;
	}

	public c b(c os) throws b_2
	{
		header.b(os);
		type = os.g();
		status = os.g();
		info = os.j();
		// A count of zero or less adds nothing; a repeated key replaces the earlier RoleKey, so
		// entries keyed 7 and 7 leave one map entry.
		int size = os.i();
		while (size > 0)
		{
			long key = os.h();
			RoleKey va = new RoleKey();
			va.b(os);
			members.put(key, va);
			--size;
		}
		return os;
	}

	public Object clone()
	{
		return new ChannelDirectory(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof ChannelDirectory))
			{
				result = false;
			}
			else
			{
				ChannelDirectory b = (ChannelDirectory)obj;

				if (!header.equals(b.header))
					result = false;

				else if (type != b.type)
					result = false;

				else if (status != b.status)
					result = false;

				else if (!info.equals(b.info))
					result = false;

				else if (!members.equals(b.members))
					result = false;

			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		h += header.hashCode();
		h += type;
		h += status;
		h += info.hashCode();
		h += members.hashCode();
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(header).append(",");
		sb.append(type).append(",");
		sb.append(status).append(",");
		sb.append("B").append(info.k()).append(",");
		sb.append(members).append(",");
		sb.append(")");
		return sb.toString();
	}
}
