/*
 * A protocol class that carries a group id, two long ids, a level, exp, a b_2 payload and a state
 * byte. register keeps one instance under the number 3112 and under the class name. The
 * two-argument a method hands each instance to UpdateRoleGroupProcessor.process. The one-argument
 * a and b methods take the seven fields to and from the stream in one shared order.
 */
package app.protocol;

public class UpdateRoleGroup extends com.goldhuman.a.b.b_2
{
	/**
	 * 3112 here is the same number register files the instance under, and the copy constructor
	 * passes the same three values to super.
	 */
	public UpdateRoleGroup()
	{
		super (3112, 1024, 1);
		data = new com.goldhuman.Common.b_2 ();
	}

	
	public UpdateRoleGroup(UpdateRoleGroup rhs)
	{
		super (3112, 1024, 1);
		groupId = rhs.groupId;
		roleId = rhs.roleId;
		ownerId = rhs.ownerId;
		level = rhs.level;
		exp = rhs.exp;
		data = new com.goldhuman.Common.b_2 (rhs.data);
		state = rhs.state;
	}

	
	/**
	 * Builds one instance and files it twice, by number and by name, so both lookups reach the
	 * same object.
	 */
	public static void register()
	{
		UpdateRoleGroup r = new UpdateRoleGroup ();
		a(3112, r);
		a("UpdateRoleGroup", r);
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(groupId);
		os.a(roleId);
		os.a(ownerId);
		os.a(level);
		os.a(exp);
		os.a(data);
		os.a(state);
		return os;
	}

	
	@Override
	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
		UpdateRoleGroupProcessor.process (this, session, state);
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		groupId = os.g();
		roleId = os.h();
		ownerId = os.h();
		level = os.g();
		exp = os.h();
		data = os.j();
		state = os.e();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new UpdateRoleGroup (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof UpdateRoleGroup)) return false;
		UpdateRoleGroup rhs = (UpdateRoleGroup) obj;
		if (groupId != rhs.groupId) return false;
		if (roleId != rhs.roleId) return false;
		if (ownerId != rhs.ownerId) return false;
		if (level != rhs.level) return false;
		if (exp != rhs.exp) return false;
		if (!data.equals(rhs.data)) return false;
		if (state != rhs.state) return false;
		return true;
	}

	
	/**
	 * The long fields add only their low 32 bits, so a roleId of 4294967296 adds 0; the sum wraps
	 * on overflow.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += groupId;
		r += (int)(roleId);
		r += (int)(ownerId);
		r += level;
		r += (int)(exp);
		r += data.hashCode();
		r += state;
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(groupId).append(",");
		sb.append(roleId).append(",");
		sb.append(ownerId).append(",");
		sb.append(level).append(",");
		sb.append(exp).append(",");
		sb.append("B").append(data.k()).append(",");
		sb.append(state).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int groupId;
	public long roleId;
	public long ownerId;
	public int level;
	public long exp;
	public com.goldhuman.Common.b_2 data;
	public byte state;
}
