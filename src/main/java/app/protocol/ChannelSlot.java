/*
 * Pairs a PlayerRoleInfo header with a FlagBlob body as one value. a hands header and then body to
 * arg, and b has each part fill itself from arg in that same order. The copy constructor, clone,
 * equals, hashCode and toString all work through these two parts.
 */
package app.protocol;

public class ChannelSlot
	implements com.goldhuman.Common.b.a_2
{
	public PlayerRoleInfo header;
	public FlagBlob body;


	public ChannelSlot()
	{
		header = new PlayerRoleInfo();
		body = new FlagBlob();
	}

	/**
	 * Deep copy: each part is built through its own copy constructor, so the new slot holds no
	 * part object in common with oct.
	 */
	public ChannelSlot(ChannelSlot oct)
	{
		header = new PlayerRoleInfo(oct.header);
		body = new FlagBlob(oct.body);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.header);
		arg.a(this.body);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.header.b(arg);
		this.body.b(arg);
		return arg;
	}

	public Object clone()
	{
		return new ChannelSlot(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof ChannelSlot))
			{
				ChannelSlot oct = (ChannelSlot)obj;
				if (!this.header.equals(oct.header)) bool = false;
				else if (!this.body.equals(oct.body)) bool = false;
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
		i += this.header.hashCode();
		i += this.body.hashCode();
		// Int addition wraps on overflow, so the sum of the two part hashes is always a valid hash
		// value.
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.header).append(",");
		builder.append(this.body).append(",");
		builder.append(")");
		return builder.toString();
	}

}
