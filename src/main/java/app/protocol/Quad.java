/*
 * Holds four ints, first through fourth, written and read in that order, with copy, equality,
 * hashing and text forms over all four.
 */
package app.protocol;

public class Quad implements com.goldhuman.Common.b.a_2 {
	/**
	 * All four fields start at 1, so a new Quad is (1,1,1,1).
	 */
	public int first = (int) 1;

	public int second = (int) 1;

	public int third = (int) 1;

	public int fourth = (int) 1;

	public Quad() {
	}

	public Quad(Quad rhs) {
		this.first = (int) rhs.first;
		this.second = (int) rhs.second;
		this.third = (int) rhs.third;
		this.fourth = (int) rhs.fourth;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(this.first);
		ostream.a(this.second);
		ostream.a(this.third);
		ostream.a(this.fourth);
		return ostream;
	}

	/**
	 * Reads first to fourth in the order a(...) writes them; the two must change together.
	 */
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		this.first = (int) istream.g();
		this.second = (int) istream.g();
		this.third = (int) istream.g();
		this.fourth = (int) istream.g();
		return istream;
	}

	public Object clone() {
		Quad temp = new Quad(this);
		return temp;
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof Quad) {
				Quad rhs = (Quad) obj;
				if (this.first != rhs.first)
					ret = false;
				else if (this.second != rhs.second)
					ret = false;
				else if (this.third != rhs.third)
					ret = false;
				else if (this.fourth != rhs.fourth)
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
	 * Sum of the four fields: the default Quad hashes to 4, and (2,1,1,0) also gives 4, a
	 * collision that equals resolves.
	 */
	public int hashCode() {
		int ret = 0;
		ret += this.first;
		ret += this.second;
		ret += this.third;
		ret += this.fourth;
		return ret;
	}

	/**
	 * The text form keeps a comma after the last field, e.g. (1,1,1,1,) for the default.
	 */
	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.first).append(",");
		strBuffer.append(this.second).append(",");
		strBuffer.append(this.third).append(",");
		strBuffer.append(this.fourth).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
