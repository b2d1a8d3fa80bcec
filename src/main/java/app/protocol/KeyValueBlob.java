/*
 * Pairs a long id with a data value of type b_2. a passes id and then data to arg, and b sets them
 * from arg.h() and arg.j() in the same order. Equality, hashing and the text form all use both
 * fields.
 */
package app.protocol;

public class KeyValueBlob
	implements com.goldhuman.Common.b.a_2
{
	public long id;
	public com.goldhuman.Common.b_2 data;


	public KeyValueBlob()
	{
		this.id = 0L;
		this.data = new com.goldhuman.Common.b_2();
	}

	public KeyValueBlob(KeyValueBlob oct)
	{
		this.id = oct.id;
		// data is rebuilt through the b_2 copy constructor rather than shared with oct.
		this.data = new com.goldhuman.Common.b_2(oct.data);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.id);
		arg.a(this.data);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.id = arg.h();
		this.data = arg.j();
		return arg;
	}

	public Object clone()
	{
		return new KeyValueBlob(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof KeyValueBlob))
			{
				KeyValueBlob oct = (KeyValueBlob)obj;
				if (this.id != oct.id) bool = false;
				else if (!this.data.equals(oct.data)) bool = false;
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
		// Only the low 32 bits of id count, so ids 1 and 4294967297 hash alike but are still
		// unequal.
		i += (int)this.id;
		i += this.data.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.id).append(",");
		builder.append("B").append(this.data.k()).append(",");
		builder.append(")");
		return builder.toString();
	}

}
