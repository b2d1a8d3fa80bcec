/*
 * Three long coordinates embedded in PostionReport. a hands x, y and z to os, and b assigns them
 * from os.h in the same order; equals compares all three.
 */
package app.protocol;

public class Position implements com.goldhuman.Common.b.a_2
{
	public Position()
	{
		x = 0;
		y = 0;
		z = 0;
	}

	public Position(Position rhs)
	{
		x = rhs.x;
		y = rhs.y;
		z = rhs.z;
	}

	public long x;
	public long y;
	public long z;

	@Override
	public String toString()
	{
		// Every field is followed by a comma, so x=1, y=2, z=3 prints as (1,2,3,).
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(x).append(",");
		os.append(y).append(",");
		os.append(z).append(",");
		os.append(")");
		return os.toString();
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(x);
		os.a(y);
		os.a(z);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		x = os.h();
		y = os.h();
		z = os.h();
		return os;
	}

	@Override
	public Object clone()
	{
		return new Position(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof Position)) return false;
		Position rhs = (Position)obj;
		if (x != rhs.x) return false;
		if (y != rhs.y) return false;
		if (z != rhs.z) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Each long is cut to its low 32 bits before summing, so (1,2,3) and (3,2,1) both hash to
		// 6.
		int result = 0;
		result += (int)x;
		result += (int)y;
		result += (int)z;
		return result;
	}
}
