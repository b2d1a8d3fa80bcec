/*
 * Holds an int version, a byte mode and a map from Integer keys to Integer values, and moves them
 * to and from a stream. a(stream) hands over version, mode, the entry count and then each key
 * followed by its value, and b(stream) assigns the fields from the stream in that same sequence.
 * The copy constructor, clone, equals and hashCode all work over the same three fields, so a clone
 * compares equal to its source.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IntMapData
	implements com.goldhuman.Common.b.a_2
{

	public IntMapData()
	{
		version = 0;
		mode = 0;
		entries = new HashMap();
	}

	public IntMapData(IntMapData other)
	{
		version = other.version;
		mode = other.mode;
		entries = new HashMap();
		Map.Entry entry;
		// Integer values are immutable, so filling a fresh map gives a copy whose later puts and
		// removes never reach the source's map.
		for (Iterator iterator = other.entries.entrySet().iterator(); iterator.hasNext(); entries.put((Integer)entry.getKey(), (Integer)entry.getValue()))
			entry = (java.util.Map.Entry)iterator.next();

	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(version);
		stream.a(mode);
		stream.b(entries.size());
		Map.Entry entry;
		// The loop body passes the key and the update clause passes the value, so each entry goes
		// out as key then value; entries follow HashMap iteration order, not insertion order.
		for (Iterator iterator = entries.entrySet().iterator(); iterator.hasNext(); stream.a(((Integer)entry.getValue()).intValue()))
		{
			entry = (java.util.Map.Entry)iterator.next();
			stream.a(((Integer)entry.getKey()).intValue());
		}

		return stream;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		version = stream.g();
		mode = stream.e();
		int i = stream.i();
		// Counting down from the count runs zero times for 0 or a negative count; entries join
		// whatever the map already holds, and a key seen twice keeps its later value.
		for (int j = i; j > 0; j--)
		{
			int k = stream.g();
			int l = stream.g();
			entries.put(Integer.valueOf(k), Integer.valueOf(l));
		}

		return stream;
	}

	public Object clone()
	{
		return new IntMapData(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof IntMapData)) {
			flag = false;
		} else {
			IntMapData other = (IntMapData)obj;
			if (version != other.version) {
				flag = false;
			} else if (mode != other.mode) {
				flag = false;
			} else if (!entries.equals(other.entries)) {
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
		i += version;
		i += mode;
		// Plain int addition wraps on overflow; equal objects still give equal sums because equals
		// checks these same three fields.
		i += entries.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(version).append(",");
		stringbuilder.append(mode).append(",");
		// For version 3, mode 1 and a single entry mapping 5 to 7, the result is "(3,1,{5=7},)",
		// with a comma before the closing bracket.
		stringbuilder.append(entries).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public int version;
	public byte mode;
	public HashMap entries;
}
