/*
 * Defines a b_2 subclass with a long userId, an int loginType and a b_2 deviceId. register()
 * passes a fresh instance to b_2.a with 3370 and with the class name. a(stream) hands over the
 * three fields in that order and b(stream) assigns them back in the same order. a(client, context)
 * forwards to LoginRecordHandler.handle, and the copy constructor backs clone().
 */
package app.protocol;

import com.goldhuman.a.b.b_2;

public class LoginRecord extends b_2
{
	public long userId;
	public int loginType;
	public com.goldhuman.Common.b_2 deviceId;

	public LoginRecord()
	{
		super(3370, 1024, 101);
		this.userId = 0L;
		// loginType starts at 1 rather than 0, so a new record does not equal one whose loginType
		// was read back as 0.
		this.loginType = 1;
		this.deviceId = new com.goldhuman.Common.b_2();
	}
	public LoginRecord(LoginRecord paramLoginRecord) {
		super(3370, 1024, 101);
		this.userId = paramLoginRecord.userId;
		this.loginType = paramLoginRecord.loginType;
		this.deviceId = new com.goldhuman.Common.b_2(paramLoginRecord.deviceId);
	}

	public static void register() {
		LoginRecord localLoginRecord = new LoginRecord();
		b_2.a(3370, localLoginRecord);
		b_2.a("LoginRecord", localLoginRecord);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c paramOctetsStream) {
		paramOctetsStream.a(this.userId);
		paramOctetsStream.a(this.loginType);
		paramOctetsStream.a(this.deviceId);
		return paramOctetsStream;
	}

	@Override
	public void a(com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext) {
		LoginRecordHandler.handle(this, paramAppServiceClient, paramContext);
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c paramOctetsStream) throws com.goldhuman.Common.b.b_2 {
		this.userId = paramOctetsStream.h();
		this.loginType = paramOctetsStream.g();
		this.deviceId = paramOctetsStream.j();
		return paramOctetsStream;
	}

	@Override
	public Object clone() {
		return new LoginRecord(this);
	}

	@Override
	public boolean equals(Object paramObject) {
		boolean bool = true;
		if (paramObject == this)
			return true;
		if ((paramObject instanceof LoginRecord)) {
			LoginRecord localLoginRecord = (LoginRecord)paramObject;
			if (this.userId != localLoginRecord.userId)
				bool = false;
			else if (this.loginType != localLoginRecord.loginType)
				bool = false;
			else if (!this.deviceId.equals(localLoginRecord.deviceId))
				bool = false;
		}
		else {
			bool = false;
		}
		return bool;
	}

	@Override
	public int hashCode() {
		// userId is cast to int and keeps only its low 32 bits, so ids that differ only above bit
		// 31, such as 1L and 4294967297L, add the same amount.
		return (int)this.userId + this.loginType + this.deviceId.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("(");
		localStringBuilder.append(this.userId).append(",");
		localStringBuilder.append(this.loginType).append(",");
		// The output looks like "(42,1,B...,)", with a trailing comma before the closing
		// parenthesis.
		localStringBuilder.append("B").append(this.deviceId.k()).append(",");
		localStringBuilder.append(")");
		return localStringBuilder.toString();
	}
}
