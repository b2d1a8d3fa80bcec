/*
 * Value type holding info, kind, index and data that other protocol types can embed. The copy
 * constructor backs clone. a hands the four fields to os in declaration order and b takes them
 * back from os in that same order, so the two methods must change together. equals and hashCode
 * compare and sum the same four fields.
 */
package app.protocol;

public class ChannelInfo implements com.goldhuman.Common.b.a_2
{
	public ChannelInfo()
	{
		info = new TimedValue();
		kind = 0;
		index = 0;
		data = new com.goldhuman.Common.b_2();
	}

	/**
	 * Copies through the TimedValue and b_2 copy constructors, so the new object holds its own
	 * instances rather than rhs's.
	 */
	public ChannelInfo(ChannelInfo rhs)
	{
		info = new TimedValue(rhs.info);
		kind = rhs.kind;
		index = rhs.index;
		data = new com.goldhuman.Common.b_2(rhs.data);
	}

	public TimedValue info;
	public int kind;
	public int index;
	public com.goldhuman.Common.b_2 data;

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(info).append(",");
		os.append(kind).append(",");
		os.append(index).append(",");
		os.append("B").append(data.k()).append(",");
		os.append(")");
		return os.toString();
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(info);
		os.a(kind);
		os.a(index);
		os.a(data);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		// info is refilled in place, while data is replaced by the object os.j returns.
		info.b(os);
		kind = os.g();
		index = os.g();
		data = os.j();
		return os;
	}

	@Override
	public Object clone()
	{
		return new ChannelInfo(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof ChannelInfo)) return false;
		ChannelInfo rhs = (ChannelInfo)obj;
		if (!info.equals(rhs.info)) return false;
		if (kind != rhs.kind) return false;
		if (index != rhs.index) return false;
		if (!data.equals(rhs.data)) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += info.hashCode();
		result += kind;
		result += index;
		result += data.hashCode();
		return result;
	}
}
