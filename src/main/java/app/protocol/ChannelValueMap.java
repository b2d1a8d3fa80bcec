/*
 * Holds an Integer-to-Long map plus one extra value of type b_2. a passes values.size(), then each
 * key and value, then extra to arg. b loops as many times as arg.i() returns, storing the results
 * of arg.g() and arg.h() as each key and value, and then sets extra from arg.j().
 */
package app.protocol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelValueMap
	implements com.goldhuman.Common.b.a_2
{
	public HashMap values;
	public com.goldhuman.Common.b_2 extra;


	public ChannelValueMap()
	{
		this.values = new HashMap();
		this.extra = new com.goldhuman.Common.b_2();
	}

	public ChannelValueMap(ChannelValueMap oct)
	{
		this.values = new HashMap();
		// Copies entry by entry into a fresh map, so later puts on either map do not show up in
		// the other; the boxed keys and values themselves are shared.
		Iterator iterator = oct.values.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			this.values.put((Integer)entry.getKey(), (Long)entry.getValue());
		}
		this.extra = new com.goldhuman.Common.b_2(oct.extra);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.b(this.values.size());
		// Pairs go out in HashMap iteration order, which is not tied to insertion order, so two
		// equal maps may hand their pairs over in different orders.
		Iterator iterator = this.values.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			arg.a(((Integer)entry.getKey()).intValue());
			arg.a(((Long)entry.getValue()).longValue());
		}
		arg.a(this.extra);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		// The map is not cleared first. Entries already present stay, a key repeated in the input
		// keeps only its last value, and a count of zero or less adds nothing.
		for (int i = arg.i(); i > 0; --i)
		{
			int key = arg.g();
			long value = arg.h();
			this.values.put(Integer.valueOf(key), Long.valueOf(value));
		}
		this.extra = arg.j();
		return arg;
	}

	public Object clone()
	{
		return new ChannelValueMap(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof ChannelValueMap))
			{
				ChannelValueMap oct = (ChannelValueMap)obj;
				if (!this.values.equals(oct.values)) bool = false;
				else if (!this.extra.equals(oct.extra)) bool = false;
			}
			else
			{
				bool = false;
			}
		}
		return bool;
	}

	public int hashCode()
	{
		int i = 0;
		i += this.values.hashCode();
		i += this.extra.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.values).append(",");
		builder.append("B").append(this.extra.k()).append(",");
		builder.append(")");
		return builder.toString();
	}

}
