/*
 * Holds a key and an iv, both com.goldhuman.Common.b_2 values, as a b_2 subclass. a passes key
 * then iv to the stream, and b assigns both back from stream.j() in that same order, so the two
 * methods must change together. register hands one default instance to b_2.a under the number 181
 * and under its class name. The two-argument a forwards the message to AESKeyReqHandler.handle.
 */
package app.protocol;

public class AESKeyReq extends com.goldhuman.a.b.b_2
{
	public com.goldhuman.Common.b_2 key;
	public com.goldhuman.Common.b_2 iv;

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(this.key);
		stream.a(this.iv);
		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		AESKeyReqHandler.handle(this, manager, session);
	}

	/**
	 * Replaces the key and iv references with what stream.j() returns, rather than filling the
	 * objects the constructor built.
	 */
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		this.key = stream.j();
		this.iv = stream.j();
		return stream;
	}

	public static void register()
	{
		AESKeyReq instance = new AESKeyReq();
		com.goldhuman.a.b.b_2.a(181, instance);
		com.goldhuman.a.b.b_2.a("AESKeyReq", instance);
	}

	public Object clone()
	{
		return new AESKeyReq(this);
	}

	public AESKeyReq(AESKeyReq source)
	{
		// Uses the same three super arguments as the no-argument constructor, so a clone keeps the
		// values that register's instance was built with.
		super(181, 64, 101);
		// New b_2 objects are built from source's fields, so the clone does not hold source's key
		// and iv references.
		this.key = new com.goldhuman.Common.b_2(source.key);
		this.iv = new com.goldhuman.Common.b_2(source.iv);
	}

	public AESKeyReq()
	{
		super(181, 64, 101);
		this.key = new com.goldhuman.Common.b_2();
		this.iv = new com.goldhuman.Common.b_2();
	}

	public boolean equals(Object object)
	{
		// A null or non-AESKeyReq argument gives false, and the same reference gives true without
		// comparing any field.
		boolean equal = true;
		if (object != this)
		{
			if (object instanceof AESKeyReq)
			{
				AESKeyReq other = (AESKeyReq)object;
				if (this.key.equals(other.key))
				{
					if (this.iv.equals(other.iv))
					{
						equal = true;
					}
					else
						equal = false;
				}
				else
					equal = false;
			}
			else
				equal = false;
		}

		return equal;
	}

	public int hashCode()
	{
		return 0 + this.key.hashCode() + this.iv.hashCode();
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append("B").append(this.key.k()).append(",");
		sb.append("B").append(this.iv.k()).append(",");
		sb.append(")");
		return sb.toString();
	}
}
