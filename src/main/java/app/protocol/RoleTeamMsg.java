/*
 * A message type carrying a zoneId, roleId, teamId, leaderId and status byte. register files one
 * instance under 3124 and the name RecvRoleTeam. a passes the five fields to arg in declaration
 * order, and b assigns them back in that order using arg.g() for the int, arg.h() for the three
 * longs and arg.e() for the byte. The two-argument a forwards the message to RoleTeamHandler.
 */
package app.protocol;

public class RoleTeamMsg extends com.goldhuman.a.b.b_2
{
	public int zoneId;
	public long roleId;
	public long teamId;
	public long leaderId;
	public byte status;


	public RoleTeamMsg()
	{
		// Both constructors pass the same three values, and the first matches the number used in
		// register.
		super(3124, 65535, 1);
		this.zoneId = 0;
		this.roleId = 0L;
		this.teamId = 0L;
		this.leaderId = 0L;
		this.status = 0;
	}

	public RoleTeamMsg(RoleTeamMsg oct)
	{
		super(3124, 65535, 1);
		this.zoneId = oct.zoneId;
		this.roleId = oct.roleId;
		this.teamId = oct.teamId;
		this.leaderId = oct.leaderId;
		this.status = oct.status;
	}

	public static void register()
	{
		RoleTeamMsg obn = new RoleTeamMsg();
		a(3124, obn);
		a("RecvRoleTeam", obn);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.zoneId);
		arg.a(this.roleId);
		arg.a(this.teamId);
		arg.a(this.leaderId);
		arg.a(this.status);
		return arg;
	}

	public void a(com.goldhuman.a.b.a_2 arg, com.goldhuman.a.b.d ltl)
	{
		RoleTeamHandler.handle(this, arg, ltl);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.zoneId = arg.g();
		this.roleId = arg.h();
		this.teamId = arg.h();
		this.leaderId = arg.h();
		this.status = arg.e();
		return arg;
	}

	public Object clone()
	{
		return new RoleTeamMsg(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof RoleTeamMsg))
			{
				RoleTeamMsg oct = (RoleTeamMsg)obj;
				if (this.zoneId != oct.zoneId) bool = false;
				else if (this.roleId != oct.roleId) bool = false;
				else if (this.teamId != oct.teamId) bool = false;
				else if (this.leaderId != oct.leaderId) bool = false;
				else if (this.status != oct.status) bool = false;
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
		i += this.zoneId;
		// Each long adds only its low 32 bits; for example, a roleId of 4294967298 adds 2.
		i += (int)this.roleId;
		i += (int)this.teamId;
		i += (int)this.leaderId;
		// The status byte is widened with its sign, so a value of -1 subtracts one.
		i += this.status;
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.zoneId).append(",");
		builder.append(this.roleId).append(",");
		builder.append(this.teamId).append(",");
		builder.append(this.leaderId).append(",");
		// For example, zoneId 1, roleId 2, teamId 3, leaderId 4 and status 0 give (1,2,3,4,0,).
		builder.append(this.status).append(",");
		builder.append(")");
		return builder.toString();
	}

}
