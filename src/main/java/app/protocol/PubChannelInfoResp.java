/*
 * Protocol object of PROTOCOL_TYPE 7725 grouping a channel IntPair, an owner IntLongPair and a
 * ChannelDirectory config; its a(manager, sid) override forwards each instance to
 * PubChannelInfoRespHandler.handle. All three fields are nested objects. a hands them to os in the
 * order channel, owner, config, and b has each one fill itself from os in that same order, so the
 * objects must exist before b runs, as both constructors ensure.
 */
package app.protocol;

public class PubChannelInfoResp extends com.goldhuman.a.b.b_2
{
	public PubChannelInfoResp()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		channel = new IntPair();
		owner = new IntLongPair();
		config = new ChannelDirectory();
	}

	/**
	 * Builds fresh nested objects through each type's copy constructor instead of keeping rhs's
	 * references.
	 */
	public PubChannelInfoResp(PubChannelInfoResp rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		channel = new IntPair(rhs.channel);
		owner = new IntLongPair(rhs.owner);
		config = new ChannelDirectory(rhs.config);
	}

	public IntPair channel;
	public IntLongPair owner;
	public ChannelDirectory config;

	public static final int PROTOCOL_TYPE = 7725;
	public static final int PRIORITY = 1;
	public static final int MAX_LENGTH = 65535;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PubChannelInfoRespHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(channel).append(",");
		os.append(owner).append(",");
		os.append(config).append(",");
		os.append(")");
		return os.toString();
	}

	/**
	 * One default instance is passed to the inherited static a under the numeric type and under
	 * the name string.
	 */
	public static void register()
	{
		PubChannelInfoResp inst = new PubChannelInfoResp();
		a(PROTOCOL_TYPE, inst);
		a("PubChannelInfoResp", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(channel);
		os.a(owner);
		os.a(config);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		channel.b(os);
		owner.b(os);
		config.b(os);
		return os;
	}

	@Override
	public Object clone()
	{
		return new PubChannelInfoResp(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PubChannelInfoResp)) return false;
		PubChannelInfoResp rhs = (PubChannelInfoResp)obj;
		if (!channel.equals(rhs.channel)) return false;
		if (!owner.equals(rhs.owner)) return false;
		if (!config.equals(rhs.config)) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += channel.hashCode();
		result += owner.hashCode();
		result += config.hashCode();
		return result;
	}
}
