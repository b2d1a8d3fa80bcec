/*
 * Message number 106 holding a key value and an int mode. a writes key and then mode, and b reads
 * them in that order. The session callback a hands the message to
 * KeyExchangeHandler.handleKeyExchange, which also builds the reply of this same type with mode 1.
 */
package app.protocol;

public class KeyExchange extends com.goldhuman.a.b.b_2 {
	public com.goldhuman.Common.b_2
	key;
	public int
	mode;

	public KeyExchange() {
		super(106, 32, 101);
		key = new com.goldhuman.Common.b_2();
		mode = 0;
	}

	public KeyExchange(KeyExchange that) {
		super(106, 32, 101);
		key = new com.goldhuman.Common.b_2(that.key);
		mode = that.mode;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(key);
		os.a(mode);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		// b swaps in the object returned by os.j() rather than filling the one the constructor
		// made.
		key = os.j();
		mode = os.g();
		return os;
	}

	public Object clone() {
		return new KeyExchange(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		KeyExchangeHandler.handleKeyExchange(this, session, arg);
	}

	public static void register() {
		KeyExchange v = new KeyExchange();

		a(106, v);
		a("KeyExchange", v);
	}

	/**
	 * key contributes through its own hashCode and mode as its int value.
	 */
	public int hashCode() {
		return (0 + key.hashCode() + mode);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof KeyExchange == false) {
			return false;
		}
		KeyExchange p = (KeyExchange) o;
		boolean flag = true;
		flag = flag && (key.equals(p.key));
		flag = flag && (mode == p.mode);
		return flag;
	}

	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		// key is written with a B prefix ahead of the text from key.k().
		os.append("B").append(key.k()).append(",");
		os.append(mode).append(",");
		os.append(")");
		return os.toString();
	}
}
