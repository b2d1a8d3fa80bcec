/*
 * Extends the header-and-body pair with a ChannelValueMap. a hands header, body and values to arg
 * in that order, and b has each part fill itself from arg in the same order, so the two sequences
 * line up field for field. Equality stops at the first part that differs.
 */
package app.protocol;

public class ChannelState
	implements com.goldhuman.Common.b.a_2
{
	public PlayerRoleInfo header;
	public FlagBlob body;
	public ChannelValueMap values;


	public ChannelState()
	{
		header = new PlayerRoleInfo();
		body = new FlagBlob();
		values = new ChannelValueMap();
	}

	/**
	 * Each part is rebuilt through its own copy constructor, so the copy shares no part objects
	 * with oct.
	 */
	public ChannelState(ChannelState oct)
	{
		header = new PlayerRoleInfo(oct.header);
		body = new FlagBlob(oct.body);
		values = new ChannelValueMap(oct.values);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.header);
		arg.a(this.body);
		arg.a(this.values);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.header.b(arg);
		this.body.b(arg);
		this.values.b(arg);
		return arg;
	}

	public Object clone()
	{
		return new ChannelState(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof ChannelState))
			{
				ChannelState oct = (ChannelState)obj;
				if (!this.header.equals(oct.header)) bool = false;
				else if (!this.body.equals(oct.body)) bool = false;
				else if (!this.values.equals(oct.values)) bool = false;
			}
			else
			{
				bool = false;
			}
		}
		return bool;
	}

	/**
	 * Sums the three part hashes, and int addition wraps on overflow.
	 */
	public int hashCode()
	{
		int i = 0;
		i += this.header.hashCode();
		i += this.body.hashCode();
		i += this.values.hashCode();
		return i;
	}

	/**
	 * The output ends with a comma before the closing parenthesis, as in (h,b,v,).
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.header).append(",");
		builder.append(this.body).append(",");
		builder.append(this.values).append(",");
		builder.append(")");
		return builder.toString();
	}

}
