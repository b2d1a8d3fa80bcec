/*
 * A pair of ints that other messages embed in lists and fields. a writes first and then second, b
 * reads them back in that order, and the copy constructor backs clone.
 */
package app.protocol;

public class IntPair implements com.goldhuman.Common.b.a_2 {
	public int
	first;
	public int
	second;

	public IntPair() {
		first = 0;
		second = 0;
	}

	public IntPair(IntPair that) {
		first = that.first;
		second = that.second;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(first);
		os.a(second);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		first = os.g();
		second = os.g();
		return os;
	}

	public Object clone() {
		return new IntPair(this);
	}

	public int hashCode() {
		// The hash is the sum of both values, so (1,2) and (2,1) share hash 3 even though equals
		// tells them apart.
		return (0 + first + second);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof IntPair == false) {
			return false;
		}
		IntPair p = (IntPair) o;
		boolean flag = true;
		flag = flag && (first == p.first);
		flag = flag && (second == p.second);
		return flag;
	}

	/**
	 * Output keeps a trailing comma, so the pair (3,4) prints as (3,4,).
	 */
	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(first).append(",");
		os.append(second).append(",");
		os.append(")");
		return os.toString();
	}
}
