/*
 * A message numbered 7044 that carries a header pair, a list of IntPair entries and three ints
 * named sortType, offset and limit. a writes these fields in a fixed order and b reads them back
 * in that same order, so the two methods must change together. The copy constructor backs clone.
 * register files one prototype under both the number and the class name. The session callback a
 * hands the message to GuildHallInfoQueryHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;

public class GuildHallInfoQuery extends com.goldhuman.a.b.b_2 {
	public IntLongPair
	header;
	/**
	 * Raw list that must hold only IntPair: the copy constructor and a cast it to
	 * ArrayList<IntPair>, so any other element type makes them throw ClassCastException.
	 */
	public ArrayList
	entries;
	public int
	sortType;
	public int
	offset;
	public int
	limit;

	public GuildHallInfoQuery() {
		super(7044, 1048576, 1);
		header = new IntLongPair();
		entries = new ArrayList();
		sortType = 0;
		offset = 0;
		limit = 0;
	}

	public GuildHallInfoQuery(GuildHallInfoQuery that) {
		super(7044, 1048576, 1);
		header = new IntLongPair(that.header);
		entries = new ArrayList();
		// Each IntPair is rebuilt through its copy constructor, so the clone's list holds new pair
		// objects rather than the source's.
		for (IntPair i : (ArrayList<IntPair>) that.entries) {
			entries.add(new IntPair(i));
		}
		sortType = that.sortType;
		offset = that.offset;
		limit = that.limit;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(header);
		// The entry count is written ahead of the entries, and b uses the value from os.i() to
		// decide how many IntPair reads follow.
		os.b(entries.size());
		for (IntPair i : (ArrayList<IntPair>) entries) {
			os.a(i);
		}
		os.a(sortType);
		os.a(offset);
		os.a(limit);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		header.b(os);
		// Decoded entries are appended to whatever the list already holds, so decoding into a new
		// instance yields exactly the entries that were sent.
		for (int i = os.i(); i > 0; i--) {
			IntPair v = new IntPair();
			v.b(os);
			entries.add(v);
		}
		sortType = os.g();
		offset = os.g();
		this.limit = os.g();
		return os;
	}

	public Object clone() {
		return new GuildHallInfoQuery(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		GuildHallInfoQueryHandler.handle(this, session, arg);
	}

	public static void register() {
		GuildHallInfoQuery v = new GuildHallInfoQuery();

		a(7044, v);
		a("GuildHallInfoQuery", v);
	}

	public int hashCode() {
		// This is a plain int sum that wraps on overflow. For example, sortType 1, offset 20 and
		// limit 10 add 31 to the two hash codes, and swapping offset and limit gives the same
		// hash.
		return (0 + header.hashCode() + entries.hashCode() + sortType + offset + limit);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof GuildHallInfoQuery == false) {
			return false;
		}
		GuildHallInfoQuery p = (GuildHallInfoQuery) o;
		boolean flag = true;
		flag = flag && (header.equals(p.header));
		flag = flag && (entries.equals(p.entries));
		flag = flag && (sortType == p.sortType);
		flag = flag && (offset == p.offset);
		flag = flag && (limit == p.limit);
		return flag;
	}

	/**
	 * Every field is followed by a comma, including the last, so sortType 1, offset 0 and limit 20
	 * end the text as ,1,0,20,).
	 */
	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(header).append(",");
		os.append(entries).append(",");
		os.append(sortType).append(",");
		os.append(offset).append(",");
		os.append(limit).append(",");
		os.append(")");
		return os.toString();
	}
}
