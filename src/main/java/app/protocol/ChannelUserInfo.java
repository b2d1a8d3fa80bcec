/*
 * Bundles a position, level, rank, item pair, a b_2 value and a count into one object. The a
 * method hands each field to the given stream in declaration order, and b takes them back in that
 * same order. In b, position and item are filled in place through their own b methods, while blob
 * is replaced. equals, hashCode and toString walk the same field list, so a new field has to be
 * added to each of them.
 */
package app.protocol;

public class ChannelUserInfo implements com.goldhuman.Common.b.a_2
{
	public ChannelUserInfo()
	{
		position = new IntLongPair ();
		item = new IntPair ();
		blob = new com.goldhuman.Common.b_2 ();
	}

	
	/**
	 * Copy constructor: the three object fields get new instances built from rhs's, so the copy
	 * does not share those references with rhs; the ints are assigned directly.
	 */
	public ChannelUserInfo(ChannelUserInfo rhs)
	{
		position = new IntLongPair (rhs.position);
		level = rhs.level;
		rank = rhs.rank;
		item = new IntPair (rhs.item);
		blob = new com.goldhuman.Common.b_2 (rhs.blob);
		count = rhs.count;
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(position);
		os.a(level);
		os.a(rank);
		os.a(item);
		os.a(blob);
		os.a(count);
		return os;
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		position.b(os);
		level = os.g();
		rank = os.g();
		item.b(os);
		blob = os.j();
		count = os.g();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new ChannelUserInfo (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof ChannelUserInfo)) return false;
		ChannelUserInfo rhs = (ChannelUserInfo) obj;
		if (!position.equals(rhs.position)) return false;
		if (level != rhs.level) return false;
		if (rank != rhs.rank) return false;
		if (!item.equals(rhs.item)) return false;
		if (!blob.equals(rhs.blob)) return false;
		if (count != rhs.count) return false;
		return true;
	}

	
	/**
	 * Plain sum of field hashes that wraps on int overflow: equal objects give equal sums, but
	 * level 1 with rank 2 and level 2 with rank 1 collide.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += position.hashCode();
		r += level;
		r += rank;
		r += item.hashCode();
		r += blob.hashCode();
		r += count;
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(position).append(",");
		sb.append(level).append(",");
		sb.append(rank).append(",");
		sb.append(item).append(",");
		sb.append("B").append(blob.k()).append(",");
		sb.append(count).append(",");
		sb.append(")");
		return sb.toString();
	}

	public IntLongPair position;
	public int level;
	public int rank;
	public IntPair item;
	public com.goldhuman.Common.b_2 blob;
	public int count;
}
