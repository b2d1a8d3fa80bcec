/*
 * Protocol object carrying a type and a timestamp under PROTOCOL_TYPE 130, whose a(manager, sid)
 * override forwards each instance to PicTokenReqHandler.handle. The stream methods a and b must
 * keep type before timestamp so that b assigns each value to the field a supplied it from.
 */
package app.protocol;

public class PicTokenReq extends com.goldhuman.a.b.b_2
{
	public int type;
	public long timestamp;
	
	public PicTokenReq()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		type = 0;
		timestamp = 0;
	}

	public PicTokenReq(PicTokenReq rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		type = rhs.type;
		timestamp = rhs.timestamp;
	}

	public static final int PROTOCOL_TYPE = 130;
	public static final int PRIORITY = 1;
	public static final int MAX_LENGTH = 8192;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PicTokenReqHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(type).append(",");
		os.append(timestamp).append(",");
		os.append(")");
		return os.toString();
	}

	/**
	 * Passes one default instance to the inherited static a twice, once with the numeric type and
	 * once with the class-name string.
	 */
	public static void register()
	{
		PicTokenReq inst = new PicTokenReq();
		a(PROTOCOL_TYPE, inst);
		a("PicTokenReq", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(type);
		os.a(timestamp);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		type = os.g();
		timestamp = os.h();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PicTokenReq(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PicTokenReq)) return false;
		PicTokenReq rhs = (PicTokenReq)obj;
		if (type != rhs.type) return false;
		if (timestamp != rhs.timestamp) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += type;
		// The cast keeps only the low 32 bits, so timestamps 5 and 4294967301 add the same amount.
		result += (int)timestamp;
		return result;
	}
}
