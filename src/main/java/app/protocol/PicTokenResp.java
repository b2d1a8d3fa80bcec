/*
 * Protocol object with code, flag and a token field under PROTOCOL_TYPE 131. Its a(manager, sid)
 * override passes each instance to PicTokenRespHandler.handle, which forwards code and token
 * onward. a hands code, flag and token to os, and b takes them back in that order, so both methods
 * must change together.
 */
package app.protocol;

public class PicTokenResp extends com.goldhuman.a.b.b_2
{
	public int code;
	public int flag;
	public com.goldhuman.Common.b_2 token;
	
	public PicTokenResp()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		code = 0;
		flag = 0;
		token = new com.goldhuman.Common.b_2();
	}

	/**
	 * token is built through the b_2 copy constructor, so the copy does not hold rhs.token itself.
	 */
	public PicTokenResp(PicTokenResp rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		code = rhs.code;
		flag = rhs.flag;
		token = new com.goldhuman.Common.b_2(rhs.token);
	}

	public static final int PROTOCOL_TYPE = 131;
	public static final int PRIORITY = 1;
	public static final int MAX_LENGTH = 8192;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PicTokenRespHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(code).append(",");
		os.append(flag).append(",");
		os.append("B").append(token.k()).append(",");
		os.append(")");
		return os.toString();
	}

	public static void register()
	{
		PicTokenResp inst = new PicTokenResp();
		a(PROTOCOL_TYPE, inst);
		a("PicTokenResp", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(code);
		os.a(flag);
		os.a(token);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		code = os.g();
		flag = os.g();
		// token is replaced with the object os.j returns rather than filled in place.
		token = os.j();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PicTokenResp(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PicTokenResp)) return false;
		PicTokenResp rhs = (PicTokenResp)obj;
		if (code != rhs.code) return false;
		if (flag != rhs.flag) return false;
		if (!token.equals(rhs.token)) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Plain sum of fields: code 1 with flag 2 hashes like code 2 with flag 1, and equals is
		// what tells them apart.
		int result = 0;
		result += code;
		result += flag;
		result += token.hashCode();
		return result;
	}
}
