/*
 * Groups the fields of a registration: account, password, type, level, flags, version, deviceId
 * and signature. a passes them to arg in that order, and b assigns them back in the same order. b
 * uses arg.j() for the four b_2 fields, arg.e() for the byte and arg.g() for the three ints, so
 * each position in one sequence matches the same position in the other.
 */
package app.protocol;

public class RegisterUserInfo
	implements com.goldhuman.Common.b.a_2
{
	public com.goldhuman.Common.b_2 account ;
	public com.goldhuman.Common.b_2 password ;
	public byte type ;
	public int level ;
	public int flags ;
	public int version ;
	public com.goldhuman.Common.b_2 deviceId ;
	public com.goldhuman.Common.b_2 signature ;


	public RegisterUserInfo()
	{
		account = new com.goldhuman.Common.b_2();
		password = new com.goldhuman.Common.b_2();
		type = 0;
		level = 0;
		flags = 0;
		version = 0;
		deviceId = new com.goldhuman.Common.b_2();
		signature = new com.goldhuman.Common.b_2();
	}

	public RegisterUserInfo(RegisterUserInfo oct)
	{
		// Each b_2 field is rebuilt through its copy constructor, while the primitive fields are
		// copied by value.
		account = new com.goldhuman.Common.b_2(oct.account);
		password = new com.goldhuman.Common.b_2(oct.password);
		type = oct.type;
		level = oct.level;
		flags = oct.flags;
		version = oct.version;
		deviceId = new com.goldhuman.Common.b_2(oct.deviceId);
		signature = new com.goldhuman.Common.b_2(oct.signature);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.account);
		arg.a(this.password);
		arg.a(this.type);
		arg.a(this.level);
		arg.a(this.flags);
		arg.a(this.version);
		arg.a(this.deviceId);
		arg.a(this.signature);
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.account = arg.j();
		this.password = arg.j();
		// type is the only field set from arg.e(), at the same position where a passes the byte.
		this.type = arg.e();
		this.level = arg.g();
		this.flags = arg.g();
		this.version = arg.g();
		this.deviceId = arg.j();
		this.signature = arg.j();
		return arg;
	}

	public Object clone()
	{
		return new RegisterUserInfo(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof RegisterUserInfo))
			{
				RegisterUserInfo oct = (RegisterUserInfo)obj;
				// Stops at the first field that differs: primitives are compared with != and the
				// b_2 fields with their own equals.
				if (!this.account.equals(oct.account)) bool = false;
				else if (!this.password.equals(oct.password)) bool = false;
				else if (this.type != oct.type) bool = false;
				else if (this.level != oct.level) bool = false;
				else if (this.flags != oct.flags) bool = false;
				else if (this.version != oct.version) bool = false;
				else if (!this.deviceId.equals(oct.deviceId)) bool = false;
				else if (!this.signature.equals(oct.signature)) bool = false;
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
		i += this.account.hashCode();
		i += this.password.hashCode();
		// The byte is widened with its sign, so a type of -1 lowers the sum by one rather than
		// adding 255.
		i += this.type;
		i += this.level;
		i += this.flags;
		i += this.version;
		i += this.deviceId.hashCode();
		i += this.signature.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		// The four b_2 fields appear as B followed by their k() result, and the other fields as
		// plain numbers, each followed by a comma.
		builder.append("B").append(this.account.k()).append(",");
		builder.append("B").append(this.password.k()).append(",");
		builder.append(this.type).append(",");
		builder.append(this.level).append(",");
		builder.append(this.flags).append(",");
		builder.append(this.version).append(",");
		builder.append("B").append(this.deviceId.k()).append(",");
		builder.append("B").append(this.signature.k()).append(",");
		builder.append(")");
		return builder.toString();
	}

}
