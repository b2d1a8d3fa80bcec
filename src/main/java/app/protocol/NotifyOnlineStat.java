/*
 * Carries a batch of online states as a map from Long uid to Integer state. Encoding writes the
 * entry count, then each key as a long followed by its value as an int; decoding reads the same
 * pairs back into the map, and dispatch hands the result to NotifyOnlineStatHandler.
 */
package app.protocol;

public class NotifyOnlineStat extends com.goldhuman.a.b.b_2 {
	public static final int PROTOCOL_TYPE = 2121;

	// 状态列表
	public java.util.HashMap stateMap = new java.util.HashMap();

	public NotifyOnlineStat() {
		super(PROTOCOL_TYPE, 65535, 101);
	}

	public NotifyOnlineStat(NotifyOnlineStat rhs) {
		super(PROTOCOL_TYPE, 65535, 101);
		{
			// Keys and values are immutable boxes, so putting the same references into a new map
			// gives an independent copy.
			java.util.Map dst = this.stateMap;
			for (java.util.Iterator it = rhs.stateMap.entrySet().iterator(); it
					.hasNext();) {
				java.util.Map.Entry ent = (java.util.Map.Entry) it.next();
				dst.put((java.lang.Long) ent.getKey(),
						(java.lang.Integer) ent.getValue());
			}
		}
	}

	public static void register() {
		NotifyOnlineStat temp = new NotifyOnlineStat();
		a(PROTOCOL_TYPE, temp);
		a("NotifyOnlineStat", temp);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.b(this.stateMap.size());
		{
			// Entries go out in HashMap iteration order, which need not match insertion order;
			// equals compares maps, so order has no effect on equality.
			for (java.util.Iterator it = this.stateMap.entrySet().iterator(); it
					.hasNext();) {
				java.util.Map.Entry ent = (java.util.Map.Entry) it.next();
				ostream.a(((Long) ent.getKey()).longValue());
				ostream.a(((Integer) ent.getValue()).intValue());
			}
		}
		return ostream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		NotifyOnlineStatHandler.handle(this, manager, sid);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		for (int size = istream.i(); size > 0; --size) {
			long key = (long) istream.h();
			int value = (int) istream.g();
			// A uid repeated in the input keeps only its last state, since put replaces the
			// earlier value; a count of zero or below leaves the map unchanged.
			this.stateMap.put((java.lang.Long) key, (java.lang.Integer) value);
		}
		return istream;
	}

	public Object clone() {
		NotifyOnlineStat temp = new NotifyOnlineStat(this);
		return temp;
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof NotifyOnlineStat) {
				NotifyOnlineStat rhs = (NotifyOnlineStat) obj;
				if (!this.stateMap.equals(rhs.stateMap))
					ret = false;
				else
					ret = true;
			} else
				ret = false;
		} else
			ret = true;
		return ret;
	}

	public int hashCode() {
		int ret = 0;
		ret += this.stateMap.hashCode();
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.stateMap).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
