/*
 * Carries a notification for one user: a long uid, an int state and a payload object. a(...) and
 * b(...) handle uid, state and payload in that order, which both sides must keep, and dispatch
 * goes to NotifyInfoHandler.
 */
package app.protocol;

public class NotifyInfo extends com.goldhuman.a.b.b_2 {
	public static final int PROTOCOL_TYPE = 2119;

	public long uid = (long) 0;

	// 通知信息类型
	public int state = (int) 0;

	// 通知信息
	public com.goldhuman.Common.b_2 payload = new com.goldhuman.Common.b_2();

	public NotifyInfo() {
		super(PROTOCOL_TYPE, 65535, 101);
	}

	public NotifyInfo(NotifyInfo rhs) {
		super(PROTOCOL_TYPE, 65535, 101);
		this.uid = (long) rhs.uid;
		this.state = (int) rhs.state;
		// The payload gets a new object built from rhs.payload instead of sharing the reference.
		this.payload = new com.goldhuman.Common.b_2(rhs.payload);
	}

	public static void register() {
		NotifyInfo temp = new NotifyInfo();
		a(PROTOCOL_TYPE, temp);
		a("NotifyInfo", temp);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.uid);
		ostream.a(this.state);
		ostream.a(this.payload);
		return ostream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		NotifyInfoHandler.handle(this, manager, sid);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.uid = (long) istream.h();
		this.state = (int) istream.g();
		// Unlike the two numeric fields, payload is replaced by the object returned from the
		// stream rather than filled in place.
		this.payload = istream.j();
		return istream;
	}

	public Object clone() {
		NotifyInfo temp = new NotifyInfo(this);
		return temp;
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof NotifyInfo) {
				NotifyInfo rhs = (NotifyInfo) obj;
				if (this.uid != rhs.uid)
					ret = false;
				else if (this.state != rhs.state)
					ret = false;
				else if (!this.payload.equals(rhs.payload))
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
		// Only the low 32 bits of uid count; for example uids 1 and 4294967297 both add 1.
		ret += (int) this.uid;
		ret += this.state;
		ret += this.payload.hashCode();
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.uid).append(",");
		strBuffer.append(this.state).append(",");
		strBuffer.append("B").append(this.payload.k()).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
