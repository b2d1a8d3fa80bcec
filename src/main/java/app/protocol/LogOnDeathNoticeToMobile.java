/*
 * Defines a b_2 subclass for a notice made of three ints (seq, gameId, zoneId), three longs
 * (roleId, userId, time), a byte ntype and two b_2 values, ip and content. register() passes a
 * fresh instance to b_2.a with 8112 and with the class name. a(stream) hands over the fields in
 * declaration order and b(stream) assigns them back in that same order. a(client, context)
 * forwards to LogOnDeathNoticeToMobileHandler.handle, which decodes ip and content as text. The
 * copy constructor backs clone(), and equals, hashCode and toString cover all nine fields.
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

public class LogOnDeathNoticeToMobile extends b_2
{
	public int seq;
	public int gameId;
	public int zoneId;
	public long roleId;
	public long userId;
	public long time;
	public byte ntype;
	public com.goldhuman.Common.b_2 ip;
	public com.goldhuman.Common.b_2 content;

	public LogOnDeathNoticeToMobile()
	{
		// 8112 is the same number register() passes to b_2.a. All numeric fields start at 0, and
		// both b_2 fields start as objects made by the no-argument constructor.
		super(8112, 65535, 1);
		this.seq = 0;

		this.gameId = 0;
		this.zoneId = 0;
		this.roleId = 0L;
		this.userId = 0L;
		this.time = 0L;
		this.ntype = 0;
		this.ip = new com.goldhuman.Common.b_2();
		this.content = new com.goldhuman.Common.b_2();
	}

	public LogOnDeathNoticeToMobile(LogOnDeathNoticeToMobile paramLogOnDeathNoticeToMobile) {

		super(8112, 65535, 1);
		this.seq = paramLogOnDeathNoticeToMobile.seq;
		this.gameId = paramLogOnDeathNoticeToMobile.gameId;
		this.zoneId = paramLogOnDeathNoticeToMobile.zoneId;
		this.roleId = paramLogOnDeathNoticeToMobile.roleId;
		this.userId = paramLogOnDeathNoticeToMobile.userId;
		this.time =paramLogOnDeathNoticeToMobile. time;
		this.ntype = paramLogOnDeathNoticeToMobile.ntype;
		this.ip = new com.goldhuman.Common.b_2(paramLogOnDeathNoticeToMobile.ip);
		this.content = new com.goldhuman.Common.b_2(paramLogOnDeathNoticeToMobile.content);
	}
	public static void register() {
		LogOnDeathNoticeToMobile localLogOnDeathNoticeToMobile = new LogOnDeathNoticeToMobile();
		b_2.a(8112, localLogOnDeathNoticeToMobile);
		b_2.a("LogOnDeathNoticeToMobile", localLogOnDeathNoticeToMobile);
	}
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		// This order must stay identical to b(): swapping roleId and userId here without doing the
		// same there would put each value in the other field.
		paramOctetsStream.a(this.seq);
		paramOctetsStream.a(this.gameId);
		paramOctetsStream.a(this.zoneId);
		paramOctetsStream.a(this.roleId);
		paramOctetsStream.a(this.userId);
		paramOctetsStream.a(this.time);
		paramOctetsStream.a(this.ntype);
		paramOctetsStream.a(this.ip);
		paramOctetsStream.a(this.content);
		return paramOctetsStream;
	}

	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		LogOnDeathNoticeToMobileHandler.handle(this, paramAppServiceClient, paramContext);
	}
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		// b() uses g() for the int fields, h() for the long fields, e() for the byte and j() for
		// the b_2 fields. Changing a field's type therefore means changing its call here as well
		// as its call in a().
		this.seq = paramOctetsStream.g();
		this.gameId = paramOctetsStream.g();
		this.zoneId = paramOctetsStream.g();
		this.roleId = paramOctetsStream.h();
		this.userId = paramOctetsStream.h();
		this.time = paramOctetsStream.h();
		this.ntype = paramOctetsStream.e();
		this.ip = paramOctetsStream.j();
		this.content = paramOctetsStream.j();
		return paramOctetsStream;
	}
	@Override
	public Object clone() {
		return new LogOnDeathNoticeToMobile(this);
	}
	@Override
	public boolean equals(Object paramObject) {

		boolean bool = true;
		if (paramObject == this)
			return true;
		if ((paramObject instanceof LogOnDeathNoticeToMobile)) {
			LogOnDeathNoticeToMobile localLogOnDeathNoticeToMobile = (LogOnDeathNoticeToMobile)paramObject;
			// Fields are compared in declaration order and the chain stops at the first
			// difference; ip and content use their own equals.
			if (this.seq != localLogOnDeathNoticeToMobile.seq)
				bool = false;
			else if (this.gameId != localLogOnDeathNoticeToMobile.gameId)
				bool = false;
			else if (this.zoneId != localLogOnDeathNoticeToMobile.zoneId)
				bool = false;
			else if (this.roleId != localLogOnDeathNoticeToMobile.roleId)
				bool = false;
			else if (this.userId != localLogOnDeathNoticeToMobile.userId)
				bool = false;
			else if (this.time != localLogOnDeathNoticeToMobile.time)
				bool = false;
			else if (this.ntype != localLogOnDeathNoticeToMobile.ntype)
				bool = false;
			else if (!this.ip.equals(localLogOnDeathNoticeToMobile.ip))
				bool = false;
			else if (!this.content.equals(localLogOnDeathNoticeToMobile.content))
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}
	@Override
	public int hashCode() {

		// The longs are cast to int, which keeps their low 32 bits, so a time of 4294967296L
		// (2^32) adds 0. ntype adds as a signed byte.
		return this.seq + this.gameId + this.zoneId + (int)this.roleId + (int)this.userId + (int)this.time + this.ntype + this.ip.hashCode() + this.content.hashCode();
	}
	@Override
	public String toString() {

		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		localStringBuilder.append(this.seq).append(",");
		localStringBuilder.append(this.gameId).append(",");
		localStringBuilder.append(this.zoneId).append(",");
		localStringBuilder.append(this.roleId).append(",");
		localStringBuilder.append(this.userId).append(",");
		localStringBuilder.append(this.time).append(",");
		localStringBuilder.append(this.ntype).append(",");
		localStringBuilder.append("B").append(this.ip.k()).append(",");
		localStringBuilder.append("B").append(this.content.k()).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
