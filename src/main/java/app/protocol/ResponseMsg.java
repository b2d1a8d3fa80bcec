/*
 * A message type with two b_2 fields, key and then value. register files one instance under 103
 * and the name Response. a passes key and value to arg, b replaces both with successive arg.j()
 * results, and the two-argument a forwards the message to ResponseHandler.
 */
package app.protocol;

public class ResponseMsg extends com.goldhuman.a.b.b_2
{
	public com.goldhuman.Common.b_2 key;
	public com.goldhuman.Common.b_2 value;


	public ResponseMsg()
	{
		super(103, 64, 101);
		this.key = new com.goldhuman.Common.b_2();
		this.value = new com.goldhuman.Common.b_2();
	}

	public ResponseMsg(ResponseMsg oct)
	{
		super(103, 64, 101);
		this.key = new com.goldhuman.Common.b_2(oct.key);
		this.value = new com.goldhuman.Common.b_2(oct.value);
	}

	public static void register()
	{
		ResponseMsg obn = new ResponseMsg();
		a(103, obn);
		a("Response", obn);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.key);
		arg.a(this.value);
		return arg;
	}

	public void a(com.goldhuman.a.b.a_2 arg, com.goldhuman.a.b.d ltl)
	{
		ResponseHandler.handle(this, arg, ltl);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		// The fields are reassigned to whatever arg.j() returns, so the b_2 objects created in the
		// constructor are not filled in here.
		this.key = arg.j();
		this.value = arg.j();
		return arg;
	}

	public Object clone()
	{
		return new ResponseMsg(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof ResponseMsg))
			{
				ResponseMsg oct = (ResponseMsg)obj;
				if (!this.key.equals(oct.key)) bool = false;
				else if (!this.value.equals(oct.value)) bool = false;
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
		i += this.key.hashCode();
		i += this.value.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		// Example output: (Bx,By,), where x and y are the k() results of key and value.
		builder.append("B").append(this.key.k()).append(",");
		builder.append("B").append(this.value.k()).append(",");
		builder.append(")");
		return builder.toString();
	}

}
