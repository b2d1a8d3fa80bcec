/*
 * Holds one user's presence: a long uid, then int state, login type and platform. a(...) and
 * b(...) use that same order, and copy, equality, hashing and text forms cover all four fields.
 */
package app.protocol;

public class PresenceInfo implements com.goldhuman.Common.b.a_2 {
	/**
	 * uid is a long here, while OnlineAnnounce carries it as an int.
	 */
	public long uid = (long) 0;

	// 状态
	public int state = (int) 0;

	// 登陆方式
	public int loginType = (int) 0;

	// 来源平台
	public int platform = (int) 0;

	public PresenceInfo() {
	}

	/**
	 * Copies every field; all are primitives, so the copy shares nothing with rhs.
	 */
	public PresenceInfo(PresenceInfo rhs) {
		this.uid = (long) rhs.uid;
		this.state = (int) rhs.state;
		this.loginType = (int) rhs.loginType;
		this.platform = (int) rhs.platform;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.uid);
		ostream.a(this.state);
		ostream.a(this.loginType);
		ostream.a(this.platform);
		return ostream;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.uid = (long) istream.h();
		this.state = (int) istream.g();
		this.loginType = (int) istream.g();
		this.platform = (int) istream.g();
		return istream;
	}

	public Object clone() {
		PresenceInfo temp = new PresenceInfo(this);
		return temp;
	}

	/**
	 * Equal only when all four fields match; instanceof lets a subclass instance match.
	 */
	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof PresenceInfo) {
				PresenceInfo rhs = (PresenceInfo) obj;
				if (this.uid != rhs.uid)
					ret = false;
				else if (this.state != rhs.state)
					ret = false;
				else if (this.loginType != rhs.loginType)
					ret = false;
				else if (this.platform != rhs.platform)
					ret = false;
				else
					ret = true;
			} else
				ret = false;
		} else
			ret = true;
		return ret;
	}

	public int hashCode() {
		int ret = 0;
		// Only the low 32 bits of uid count, so uids differing by a multiple of 2^32 add the same
		// amount.
		ret += (int) this.uid;
		ret += this.state;
		ret += this.loginType;
		ret += this.platform;
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.uid).append(",");
		strBuffer.append(this.state).append(",");
		strBuffer.append(this.loginType).append(",");
		strBuffer.append(this.platform).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
