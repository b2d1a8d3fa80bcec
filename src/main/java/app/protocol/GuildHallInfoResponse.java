/*
 * Message number 7045, holding a header pair, an IntPair list, three ints, a single byte flag and
 * a list of UserInfo records. a emits the fields in declaration order, with each list preceded by
 * its size, and b consumes them in the same order, so adding or moving a field means editing both
 * methods. clone goes through the copy constructor, which rebuilds both lists element by element.
 * register files a prototype under 7045 and the class name, and the callback a forwards to
 * GuildHallInfoResponseHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;

public class GuildHallInfoResponse extends com.goldhuman.a.b.b_2 {
	public IntLongPair
	header;
	public ArrayList
	entries;
	public int
	guildLevel;
	public int
	guildCount;
	public int
	memberCount;
	public byte
	flag;
	/**
	 * Raw list that must hold only UserInfo: the copy constructor and a cast it and throw
	 * ClassCastException on any other element.
	 */
	public ArrayList
	extras;

	public GuildHallInfoResponse() {
		super(7045, 1048576, 1);
		header = new IntLongPair();
		entries = new ArrayList();
		guildLevel = 0;
		guildCount = 0;
		memberCount = 0;
		flag = 0;
		extras = new ArrayList();
	}

	public GuildHallInfoResponse(GuildHallInfoResponse that) {
		super(7045, 1048576, 1);
		header = new IntLongPair(that.header);
		entries = new ArrayList();
		for (IntPair i : (ArrayList<IntPair>) that.entries) {
			entries.add(new IntPair(i));
		}
		guildLevel = that.guildLevel;
		guildCount = that.guildCount;
		memberCount = that.memberCount;
		flag = that.flag;
		extras = new ArrayList();
		// Each UserInfo is passed to the UserInfo constructor, so the copy's list holds new
		// UserInfo objects, as entries does above.
		for (UserInfo i : (ArrayList<UserInfo>) that.extras) {
			extras.add(new UserInfo(i));
		}
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(header);
		os.b(entries.size());
		for (IntPair i : (ArrayList<IntPair>) entries) {
			os.a(i);
		}
		os.a(guildLevel);
		os.a(guildCount);
		os.a(memberCount);
		// flag sits in the stream between memberCount and the extras count, and b reads it with
		// os.e() at that same point.
		os.a(flag);
		os.b(extras.size());
		for (UserInfo i : (ArrayList<UserInfo>) extras) {
			os.a(i);
		}
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		header.b(os);
		for (int i = os.i(); i > 0; i--) {
			IntPair v = new IntPair();
			v.b(os);
			entries.add(v);
		}
		guildLevel = os.g();
		guildCount = os.g();
		this.memberCount = os.g();
		flag = os.e();
		// This is the second counted list: the value from os.i() sets how many UserInfo records
		// are read, and each one is appended to extras.
		for (int i = os.i(); i > 0; i--) {
			UserInfo v = new UserInfo();
			v.b(os);
			extras.add(v);
		}
		return os;
	}

	public Object clone() {
		return new GuildHallInfoResponse(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		GuildHallInfoResponseHandler.handle(this, session, arg);
	}

	public static void register() {
		GuildHallInfoResponse v = new GuildHallInfoResponse();

		a(7045, v);
		a("GuildHallInfoResponse", v);
	}

	public int hashCode() {
		// The byte flag is sign-extended when added, so flag -1 lowers the sum by 1; the whole sum
		// wraps on overflow.
		return (0 + header.hashCode() + entries.hashCode() + guildLevel + guildCount + memberCount + flag + extras.hashCode());
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof GuildHallInfoResponse == false) {
			return false;
		}
		GuildHallInfoResponse p = (GuildHallInfoResponse) o;
		// This local boolean flag hides the byte field of the same name, which is why the byte
		// comparison below must use this.flag.
		boolean flag = true;
		flag = flag && (header.equals(p.header));
		flag = flag && (entries.equals(p.entries));
		flag = flag && (guildLevel == p.guildLevel);
		flag = flag && (guildCount == p.guildCount);
		flag = flag && (memberCount == p.memberCount);
		flag = flag && (this.flag == p.flag);
		flag = flag && (extras.equals(p.extras));
		return flag;
	}

	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(header).append(",");
		os.append(entries).append(",");
		os.append(guildLevel).append(",");
		os.append(guildCount).append(",");
		os.append(memberCount).append(",");
		os.append(flag).append(",");
		// extras is printed through ArrayList.toString, so two records appear as [x, y] before the
		// trailing comma.
		os.append(extras).append(",");
		os.append(")");
		return os.toString();
	}
}
