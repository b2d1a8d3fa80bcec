/*
 * Holds a key, an int of flags and a HashSet of long member ids. a passes them to ostream in that
 * order with the set preceded by its size, and b sets them from istream in the same order. clone
 * returns an instance built by the copy constructor, and equals and hashCode cover all three
 * fields.
 */
package app.protocol;

import java.util.HashSet;

public class MemberSet implements com.goldhuman.Common.b.a_2 {
	public com.goldhuman.Common.b_2 key;
	public int flags;
	public HashSet memberIds;

	public MemberSet () {
		key = new com.goldhuman.Common.b_2();
		flags = 0;
		memberIds = new HashSet();
	}

	public MemberSet (MemberSet rhs) {
		key = new com.goldhuman.Common.b_2(rhs.key);
		flags = rhs.flags;
		memberIds = new HashSet();
		// The new set shares the Long objects with rhs, and since Long is immutable, later changes
		// to one set's membership never reach the other.
		memberIds.addAll(rhs.memberIds);
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(key);
		ostream.a(flags);
		ostream.b(memberIds.size());
		// HashSet iteration order is unspecified, so two equal sets may write their ids in
		// different orders.
		for (java.util.Iterator it4 = memberIds.iterator(); it4.hasNext();) {
			long _element = (Long)it4.next();
			ostream.a(_element);
		}
		return ostream;
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		key = istream.j();
		flags = istream.g();
		for (int i = istream.i(); i > 0; --i) {
			long _element = istream.h();
			// Duplicate ids in the input collapse: a count of 3 carrying 5, 5, 9 leaves a set of
			// size 2, which a later writes with size 2.
			memberIds.add(_element);
		}
		return istream;
	}

	public final Object clone()
	{
		return new MemberSet(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof MemberSet)) {
				b = false;
			} else {
				MemberSet rhs = (MemberSet)obj;
				if(!this.key.equals(rhs.key))
					b = false;
				else if(this.flags != rhs.flags)
					b = false;
				else if(!this.memberIds.equals(rhs.memberIds))
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		i += this.key.hashCode();
		i += this.flags;
		i += this.memberIds.hashCode();
		return i;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append("B").append(this.key.k()).append(",");
		sb.append(this.flags).append(",");
		sb.append(this.memberIds).append(",");
		sb.append(")");
		return sb.toString();
	}


}
