/*
 * Carries a user's online announcement as six int fields: uid, state, login type, platform,
 * version and a reserved value. a(...) writes them in declaration order and b(...) reads them back
 * in the same order, so a field added or moved must change in both. Dispatch hands the decoded
 * message to OnlineAnnounceHandler, which widens uid to long.
 */
package app.protocol;

public class OnlineAnnounce extends com.goldhuman.a.b.b_2 {
	public static final int PROTOCOL_TYPE = 110;

	// uid
	public int uid = (int) 0;

	// 游戏状态
	public int state = (int) 0;

	// 登陆方式
	public int loginType = (int) 0;

	// 来源平台
	public int platform = (int) 0;

	// 上层版本号
	public int version = (int) 0;

	// 上层消息
	public int reserved = (int) 0;

	public OnlineAnnounce() {
		super(PROTOCOL_TYPE, 64, 101);
	}

	public OnlineAnnounce(OnlineAnnounce rhs) {
		super(PROTOCOL_TYPE, 64, 101);
		this.uid = (int) rhs.uid;
		this.state = (int) rhs.state;
		this.loginType = (int) rhs.loginType;
		this.platform = (int) rhs.platform;
		this.version = (int) rhs.version;
		this.reserved = (int) rhs.reserved;
	}

	public static void register() {
		OnlineAnnounce temp = new OnlineAnnounce();
		a(PROTOCOL_TYPE, temp);
		a("OnlineAnnounce", temp);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.uid);
		ostream.a(this.state);
		ostream.a(this.loginType);
		ostream.a(this.platform);
		ostream.a(this.version);
		ostream.a(this.reserved);
		return ostream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		OnlineAnnounceHandler.handle(this, manager, sid);
	}

	/**
	 * Reads in exactly the order a(...) writes; any mismatch would shift every later field.
	 */
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.uid = (int) istream.g();
		this.state = (int) istream.g();
		this.loginType = (int) istream.g();
		this.platform = (int) istream.g();
		this.version = (int) istream.g();
		this.reserved = (int) istream.g();
		return istream;
	}

	public Object clone() {
		OnlineAnnounce temp = new OnlineAnnounce(this);
		return temp;
	}

	/**
	 * All six fields must match; instanceof lets a subclass instance match as well.
	 */
	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof OnlineAnnounce) {
				OnlineAnnounce rhs = (OnlineAnnounce) obj;
				if (this.uid != rhs.uid)
					ret = false;
				else if (this.state != rhs.state)
					ret = false;
				else if (this.loginType != rhs.loginType)
					ret = false;
				else if (this.platform != rhs.platform)
					ret = false;
				else if (this.version != rhs.version)
					ret = false;
				else if (this.reserved != rhs.reserved)
					ret = false;
				else
					ret = true;
			} else
				ret = false;
		} else
			ret = true;
		return ret;
	}

	/**
	 * Plain sum of the six fields: a default instance hashes to 0, and uid 5 with state 2 and the
	 * rest 0 gives 7; different mixes with equal sums collide, which equals tells apart.
	 */
	public int hashCode() {
		int ret = 0;
		ret += this.uid;
		ret += this.state;
		ret += this.loginType;
		ret += this.platform;
		ret += this.version;
		ret += this.reserved;
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.uid).append(",");
		strBuffer.append(this.state).append(",");
		strBuffer.append(this.loginType).append(",");
		strBuffer.append(this.platform).append(",");
		strBuffer.append(this.version).append(",");
		strBuffer.append(this.reserved).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
