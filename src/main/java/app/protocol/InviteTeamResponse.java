/*
 * Carries an int result, three long ids (inviterId, teamId, targetId) and a status byte. a passes
 * them to ostream in that order and b sets them from istream the same way. clone goes through the
 * copy constructor, and a(session, arg) forwards to InviteTeamResponseHandler. register hands a
 * new instance to the static a method under 6290 and under a name built from three parts joined by
 * underscores.
 */
package app.protocol;

public class InviteTeamResponse extends com.goldhuman.a.b.b_2 {
	public int result;
	public long inviterId;
	public long teamId;
	public long targetId;
	public byte status;

	public InviteTeamResponse () {
		super(6290, 12480, 101);
		result = 0;
		inviterId = 0L;
		teamId = 0L;
		targetId = 0L;
		status = 0;
	}

	public InviteTeamResponse (InviteTeamResponse rhs) {
		super(6290, 12480, 101);
		result = rhs.result;
		inviterId = rhs.inviterId;
		teamId = rhs.teamId;
		targetId = rhs.targetId;
		status = rhs.status;
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(result);
		ostream.a(inviterId);
		ostream.a(teamId);
		ostream.a(targetId);
		ostream.a(status);
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		InviteTeamResponseHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		result = istream.g();
		inviterId = istream.h();
		teamId = istream.h();
		targetId = istream.h();
		// status comes last on both sides, so a new field must go in at the same position in a, b,
		// equals, hashCode and toString.
		status = istream.e();
		return istream;
	}

	public final Object clone()
	{
		return new InviteTeamResponse(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof InviteTeamResponse)) {
				b = false;
			} else {
				InviteTeamResponse rhs = (InviteTeamResponse)obj;
				if(this.result != rhs.result)
					b = false;
				else if(this.inviterId != rhs.inviterId)
					b = false;
				else if(this.teamId != rhs.teamId)
					b = false;
				else if(this.targetId != rhs.targetId)
					b = false;
				else if(this.status != rhs.status)
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += this.result;
		i += (int)this.inviterId;
		i += (int)this.teamId;
		i += (int)this.targetId;
		// The byte is sign-extended when added, so status -1 lowers the sum by 1.
		i += this.status;
		return i;
	}

	public static final void register() {
		InviteTeamResponse t = new InviteTeamResponse();
		a(6290, t);
		// The concatenation yields the single string invite_team_resp.
		a("invite"+ "_" + "team"+ "_" + "resp", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.result).append(",");
		sb.append(this.inviterId).append(",");
		sb.append(this.teamId).append(",");
		sb.append(this.targetId).append(",");
		sb.append(this.status).append(",");
		sb.append(")");
		return sb.toString();
	}


}
