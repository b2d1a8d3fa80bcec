/*
 * Carries a message count for one user: a message type, a long uid and a total. Fields go out and
 * come back as msgType, uid, num, and dispatch passes the decoded message to
 * NotifyMessageNumHandler, which posts it on to the app.
 */
package app.protocol;

public class NotifyMessageNum extends com.goldhuman.a.b.b_2 {
	public static final int PROTOCOL_TYPE = 3371;

	// 消息类型
	public int msgType = (int) 1;

	public long uid = (long) 0;

	// 总共的消息数量
	public int num = (int) 0;

	public NotifyMessageNum() {
		super(PROTOCOL_TYPE, 1024, 101);
	}

	public NotifyMessageNum(NotifyMessageNum rhs) {
		super(PROTOCOL_TYPE, 1024, 101);
		this.msgType = (int) rhs.msgType;
		this.uid = (long) rhs.uid;
		this.num = (int) rhs.num;
	}

	public static void register() {
		NotifyMessageNum temp = new NotifyMessageNum();
		a(PROTOCOL_TYPE, temp);
		a("NotifyMessageNum", temp);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.msgType);
		ostream.a(this.uid);
		ostream.a(this.num);
		return ostream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		NotifyMessageNumHandler.handle(this, manager, sid);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.msgType = (int) istream.g();
		this.uid = (long) istream.h();
		this.num = (int) istream.g();
		return istream;
	}

	public Object clone() {
		NotifyMessageNum temp = new NotifyMessageNum(this);
		return temp;
	}

	/**
	 * Compares all three fields; instanceof lets a subclass instance match too.
	 */
	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof NotifyMessageNum) {
				NotifyMessageNum rhs = (NotifyMessageNum) obj;
				if (this.msgType != rhs.msgType)
					ret = false;
				else if (this.uid != rhs.uid)
					ret = false;
				else if (this.num != rhs.num)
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
	 * Sums the fields with uid cut to its low 32 bits; a default instance hashes to 1 (1 + 0 + 0).
	 */
	public int hashCode() {
		int ret = 0;
		ret += this.msgType;
		ret += (int) this.uid;
		ret += this.num;
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.msgType).append(",");
		strBuffer.append(this.uid).append(",");
		strBuffer.append(this.num).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
