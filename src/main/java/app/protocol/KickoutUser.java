/*
 * Message number 10 naming a uid, an int reason and a byte kind. a writes them in that order and b
 * reads them back the same way, and the session callback a sends the message to
 * KickoutUserHandler.handle.
 */
package app.protocol;

public class KickoutUser extends com.goldhuman.a.b.b_2 {
	public int
	uid;
	public int
	reason;
	public byte
	kind;

	public KickoutUser() {
		super(10, 32, 101);
		uid = 0;
		reason = 0;
		// kind starts at 32 rather than 0, so a freshly built message is not equal to a decoded
		// one whose kind arrived as 0.
		kind = 32;
	}

	public KickoutUser(KickoutUser that) {
		super(10, 32, 101);
		uid = that.uid;
		reason = that.reason;
		kind = that.kind;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(uid);
		os.a(reason);
		os.a(kind);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		uid = os.g();
		reason = os.g();
		kind = os.e();
		return os;
	}

	public Object clone() {
		return new KickoutUser(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		KickoutUserHandler.handle(this, session, arg);
	}

	public static void register() {
		KickoutUser v = new KickoutUser();

		a(10, v);
		a("KickoutUser", v);
	}

	public int hashCode() {
		// kind is sign-extended into the sum; uid 5, reason 2 and kind 32 give 39.
		return (0 + uid + reason + kind);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof KickoutUser == false) {
			return false;
		}
		KickoutUser p = (KickoutUser) o;
		boolean flag = true;
		flag = flag && (uid == p.uid);
		flag = flag && (reason == p.reason);
		flag = flag && (kind == p.kind);
		return flag;
	}

	/**
	 * Gives text such as (5,2,32,), with a trailing comma.
	 */
	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(uid).append(",");
		os.append(reason).append(",");
		os.append(kind).append(",");
		os.append(")");
		return os.toString();
	}
}
