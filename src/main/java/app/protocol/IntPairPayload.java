/*
 * Holds two ints and a nested TimedValue. a passes major, minor and then payload to os, and b
 * reads them back from is in the same order, so the two orders must stay matched.
 */
package app.protocol;

import com.goldhuman.Common.b.c;

public class IntPairPayload implements com.goldhuman.Common.b.a_2
{
	public int major;
	public int minor;
	public TimedValue payload;
	public c a(c os)
	{
		os.a(major);
		os.a(minor);
		os.a(payload);
		return os;
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		major = is.g();
		minor = is.g();
		// Decodes into the TimedValue the constructor already created instead of a new one, so
		// payload must be non-null before b runs.
		payload.b(is);
		return is;
	}
	public Object clone()
	{ return new IntPairPayload(this); }

	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof IntPairPayload)
			{
				IntPairPayload toCmp = (IntPairPayload)obj;
				if (major != toCmp.major) equal = false;
				else if (minor != toCmp.minor) equal = false;
				else if (!payload.equals(toCmp.payload)) equal = false;
			}
			else equal = false;
		}
		return equal;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(major).append(",");
		sb.append(minor).append(",");
		sb.append(payload).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += major;
		rval += minor;
		rval += payload.hashCode();
		return rval;
	}

	public IntPairPayload (IntPairPayload rhs)
	{
		super();
		major = rhs.major;
		minor = rhs.minor;
		// Copies payload through the TimedValue copy constructor, so the clone does not hold the
		// same payload object as rhs.
		payload = new TimedValue(rhs.payload);
	}
	public IntPairPayload ()
	{
		super();
		major = 0;
		minor = 0;
		payload = new TimedValue();
	}
}
