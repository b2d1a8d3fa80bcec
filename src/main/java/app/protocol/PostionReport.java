/*
 * Protocol object of PROTOCOL_TYPE 7055 carrying a Position and an int state, whose a(manager,
 * sid) override forwards to PostionReportHandler.handle. position is handed to os as an object and
 * taken back by Position.b filling the existing object in place. The position field must therefore
 * be non-null before b runs, which both constructors ensure.
 */
package app.protocol;

public class PostionReport extends com.goldhuman.a.b.b_2
{
	public PostionReport()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		position = new Position();
		state = 0;
	}

	/**
	 * A new Position is built from rhs.position, so changing the copy's coordinates leaves the
	 * source untouched.
	 */
	public PostionReport(PostionReport rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		position = new Position(rhs.position);
		state = rhs.state;
	}

	public Position position;
	public int state;

	public static final int PROTOCOL_TYPE = 7055;
	public static final int PRIORITY = 101;
	public static final int MAX_LENGTH = 128;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PostionReportHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(position).append(",");
		os.append(state).append(",");
		os.append(")");
		return os.toString();
	}

	/**
	 * Hands a default instance to the inherited static a by type number and by the name string
	 * "PostionReport".
	 */
	public static void register()
	{
		PostionReport inst = new PostionReport();
		a(PROTOCOL_TYPE, inst);
		a("PostionReport", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(position);
		os.a(state);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		position.b(os);
		state = os.g();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PostionReport(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PostionReport)) return false;
		PostionReport rhs = (PostionReport)obj;
		if (!position.equals(rhs.position)) return false;
		if (state != rhs.state) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += position.hashCode();
		result += state;
		return result;
	}
}
