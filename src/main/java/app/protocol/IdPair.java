/*
 * Holds two long values and gives them the same stream, copy, equality, hash and text methods as
 * the other protocol classes, always handling first before second.
 */
package app.protocol;

public class IdPair implements com.goldhuman.Common.b.a_2
{
	public IdPair()
	{
	}

	
	public IdPair(IdPair rhs)
	{
		first = rhs.first;
		second = rhs.second;
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(first);
		os.a(second);
		return os;
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		first = os.h();
		second = os.h();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new IdPair (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof IdPair)) return false;
		IdPair rhs = (IdPair) obj;
		if (first != rhs.first) return false;
		if (second != rhs.second) return false;
		return true;
	}

	
	/**
	 * Casting a long to int keeps only its low 32 bits, so a first of 4294967297 adds 1; the pairs
	 * (1,2) and (2,1) both hash to 3.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += (int)(first);
		r += (int)(second);
		return r;
	}

	
	/**
	 * For first 1 and second 2 this prints (1,2,), keeping the comma after the last value.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(first).append(",");
		sb.append(second).append(",");
		sb.append(")");
		return sb.toString();
	}

	public long first;
	public long second;
}
