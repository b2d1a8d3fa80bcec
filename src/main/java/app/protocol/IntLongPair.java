/*
 * Pairs an int code with a long value. a hands both fields to os and b reads them back from is in
 * that same order. equals, hashCode and the copy constructor all cover exactly these two fields.
 */
package app.protocol;

import com.goldhuman.Common.b.c;

public class IntLongPair implements com.goldhuman.Common.b.a_2
{
	public int code;
	public long value;
	public c a(c os)
	{
		os.a(code);
		os.a(value);
		return os;
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		code = is.g();
		value = is.h();
		return is;
	}
	public Object clone()
	{ return new IntLongPair(this); }

	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof IntLongPair)
			{
				IntLongPair toCmp = (IntLongPair)obj;
				if (code != toCmp.code) equal = false;
				else if (value != toCmp.value) equal = false;
			}
			else equal = false;
		}
		return equal;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(code).append(",");
		sb.append(value).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += code;
		// Compound assignment narrows the long sum back to int, so code 3 and value 5 give 8.
		rval += value;
		return rval;
	}

	public IntLongPair (IntLongPair rhs)
	{
		super();
		code = rhs.code;
		value = rhs.value;
	}
	public IntLongPair ()
	{
		super();
		code = 0;
		value = 0;
	}
}
