/*
 * Holds a long uid and an int index, handed to arg uid first and index second by a, and set back
 * in that order by b from arg.h() and arg.g().
 */
package app.protocol;

public class LongIntPair
	implements com.goldhuman.Common.b.a_2
{
	public long uid ;
	public int index ;


	public LongIntPair()
	{
		uid = 0L;
		index = 0;
	}

	/**
	 * Stores the userid argument in uid.
	 */
	public LongIntPair(long userid, int index)
	{
		uid = userid;
		this.index = index;
	}

	public LongIntPair(LongIntPair oct)
	{
		uid = oct.uid;
		index = oct.index;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(uid);
		arg.a(index);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		uid = arg.h();
		index = arg.g();
		return arg;
	}

	public Object clone()
	{
		return new LongIntPair(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof LongIntPair))
			{
				LongIntPair oct = (LongIntPair)obj;
				if (uid != oct.uid) bool = false;
				else if (index != oct.index) bool = false;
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
		// For example, uid 10 with index 3 gives 13, the same as uid 3 with index 10, though those
		// two pairs are unequal.
		i += (int)uid;
		i += index;
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(uid).append(",");
		builder.append(index).append(",");
		builder.append(")");
		return builder.toString();
	}

}
