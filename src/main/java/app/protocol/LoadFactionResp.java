/*
 * Message number 7153, built with 1048576 and 101. It carries two longs, an int level, a SeqTime,
 * a TripleBuffer, a list of ListBlock, a data value and a byte result. a writes these in
 * declaration order, with the list size ahead of its elements, and b reads them back in the same
 * order, so the two must change together. clone uses the copy constructor, register files a
 * prototype under 7153 and the class name, and the session callback a forwards to
 * LoadFactionRespHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;

public class LoadFactionResp extends com.goldhuman.a.b.b_2 {
	public long
	factionId;
	public long
	timestamp;
	public int
	level;
	public SeqTime
	info;
	public TripleBuffer
	stats;
	/**
	 * Raw list that must hold only ListBlock, because the copy constructor and a cast its
	 * elements.
	 */
	public ArrayList
	members;
	public com.goldhuman.Common.b_2
	data;
	public byte
	result;

	public LoadFactionResp() {
		super(7153, 1048576, 101);
		factionId = 0;
		timestamp = 0;
		level = 0;
		info = new SeqTime();
		stats = new TripleBuffer();
		members = new ArrayList();
		data = new com.goldhuman.Common.b_2();
		result = 0;
	}

	public LoadFactionResp(LoadFactionResp p) {
		super(7153, 1048576, 101);
		factionId = p.factionId;
		timestamp = p.timestamp;
		level = p.level;
		info = new SeqTime(p.info);
		stats = new TripleBuffer(p.stats);
		members = new ArrayList();
		for (ListBlock v : (ArrayList<ListBlock>) p.members) {
			members.add(new ListBlock(v));
		}
		data = new com.goldhuman.Common.b_2(p.data);
		result = p.result;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os) {
		os.a(factionId);
		os.a(timestamp);
		os.a(level);
		os.a(info);
		os.a(stats);
		os.b(members.size());
		for (ListBlock v : (ArrayList<ListBlock>) members) {
			os.a(v);
		}
		os.a(data);
		os.a(result);
		return os;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2 {
		// The two longs come first, in the same order a writes them.
		factionId = os.h();
		timestamp = os.h();
		level = os.g();
		info.b(os);
		stats.b(os);
		for (int i = os.i(); i > 0; i--) {
			ListBlock v = new ListBlock();
			v.b(os);
			members.add(v);
		}
		// data is replaced by the object os.j() returns rather than filled in place.
		data = os.j();
		result = os.e();
		return os;
	}

	public Object clone() {
		return new LoadFactionResp(this);
	}

	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		LoadFactionRespHandler.handle(this, session, arg);
	}

	public static void register() {
		LoadFactionResp v = new LoadFactionResp();

		a(7153, v);
		a("LoadFactionResp", v);
	}

	public int hashCode() {
		// Each long is cast to int, keeping its low 32 bits. For example, factionId 4294967297
		// adds 1, so ids that differ by a multiple of 2^32 hash alike.
		return (0 + (int) factionId + (int) timestamp + level + info.hashCode() + stats.hashCode() + members.hashCode() + data.hashCode() + result);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LoadFactionResp == false) {
			return false;
		}
		LoadFactionResp p = (LoadFactionResp) o;
		boolean flag = true;
		flag = flag && (factionId == p.factionId);
		flag = flag && (timestamp == p.timestamp);
		flag = flag && (level == p.level);
		flag = flag && (info.equals(p.info));
		flag = flag && (stats.equals(p.stats));
		flag = flag && (members.equals(p.members));
		flag = flag && (data.equals(p.data));
		flag = flag && (result == p.result);
		return flag;
	}

	public String toString() {
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(factionId).append(",");
		os.append(timestamp).append(",");
		os.append(level).append(",");
		os.append(info).append(",");
		os.append(stats).append(",");
		os.append(members).append(",");
		// data is written with a B prefix ahead of the text from data.k().
		os.append("B").append(data.k()).append(",");
		os.append(result).append(",");
		os.append(")");
		return os.toString();
	}
}
