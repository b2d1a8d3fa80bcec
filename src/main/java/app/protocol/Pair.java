/*
 * Holds two ints, major and minor, written and read in that order, with copy, equality, hashing
 * and text forms over both.
 */
package app.protocol;

public class Pair implements com.goldhuman.Common.b.a_2 {
	public int major = (int) 0;

	/**
	 * Defaults to 1 while major defaults to 0, so a new Pair is (0,1).
	 */
	public int minor = (int) 1;

	public Pair() {
	}

	public Pair(Pair rhs) {
		this.major = (int) rhs.major;
		this.minor = (int) rhs.minor;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.major);
		ostream.a(this.minor);
		return ostream;
	}

	/**
	 * Reads major then minor, the order a(...) writes them.
	 */
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.major = (int) istream.g();
		this.minor = (int) istream.g();
		return istream;
	}

	public Object clone() {
		Pair temp = new Pair(this);
		return temp;
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof Pair) {
				Pair rhs = (Pair) obj;
				if (this.major != rhs.major)
					ret = false;
				else if (this.minor != rhs.minor)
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
	 * Sum of both fields: the default (0,1) hashes to 1, as does (1,0), which equals still tells
	 * apart.
	 */
	public int hashCode() {
		int ret = 0;
		ret += this.major;
		ret += this.minor;
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.major).append(",");
		strBuffer.append(this.minor).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
