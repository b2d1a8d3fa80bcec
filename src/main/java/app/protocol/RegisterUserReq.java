/*
 * A message type wrapping one RegisterUserInfo. register builds an instance and passes it to the
 * inherited a, keyed by 2128 and by the name RegisterUser. a and b hand the whole body to info,
 * and the two-argument a forwards the message to RegisterUserHandler.
 */
package app.protocol;

public class RegisterUserReq extends com.goldhuman.a.b.b_2
{
	public RegisterUserInfo info;


	public RegisterUserReq()
	{
		super(2128, 65535, 101);
		this.info = new RegisterUserInfo();
	}

	public RegisterUserReq(RegisterUserReq oct)
	{
		// Uses the same three constructor values as the default form and deep-copies info through
		// its copy constructor.
		super(2128, 65535, 101);
		this.info = new RegisterUserInfo(oct.info);
	}

	public static void register()
	{
		RegisterUserReq obn = new RegisterUserReq();
		a(2128, obn);
		a("RegisterUser", obn);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.info);
		return arg;
	}

	public void a(com.goldhuman.a.b.a_2 arg, com.goldhuman.a.b.d ltl)
	{
		RegisterUserHandler.handle(this, arg, ltl);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		// info fills itself in place, so the object made in the constructor is kept.
		this.info.b(arg);
		return arg;
	}

	public Object clone()
	{
		return new RegisterUserReq(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof RegisterUserReq))
			{
				RegisterUserReq oct = (RegisterUserReq)obj;
				if (!this.info.equals(oct.info)) bool = false;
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
		i += this.info.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.info).append(",");
		builder.append(")");
		return builder.toString();
	}

}
