/*
 * Message number 100 with a single int code, passed to super together with 16 and 101. a and b
 * carry just that int, and the session callback a passes the decoded message to
 * KeepAliveHandler.handle.
 */
package app.protocol;

public class KeepAlive extends com.goldhuman.a.b.b_2 {
	public int
	code;

	public KeepAlive() {
		super(100, 16, 101);
		code = 0;
	}

	public KeepAlive(KeepAlive that) {
		super(100, 16, 101);
		code = that.code;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(code);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		code = os.g();
		return os;
	}

	public Object clone() {
		return new KeepAlive(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		KeepAliveHandler.handle(this, session, arg);
	}

	/**
	 * The prototype is filed under 100 and under the class name, and 100 is the same number both
	 * constructors give super.
	 */
	public static void register() {
		KeepAlive v = new KeepAlive();

		a(100, v);
		a("KeepAlive", v);
	}

	public int hashCode() {
		return (0 + code);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof KeepAlive == false) {
			return false;
		}
		KeepAlive p = (KeepAlive) o;
		boolean flag = true;
		flag = flag && (code == p.code);
		return flag;
	}

	/**
	 * Yields text such as (7,) for code 7.
	 */
	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(code).append(",");
		os.append(")");
		return os.toString();
	}
}
