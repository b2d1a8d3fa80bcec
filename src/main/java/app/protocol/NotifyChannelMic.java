/*
 * Carries a channel mic notification: two lists, a header, a sequence number, owner and self
 * entries and a result code. Encoding in a(...) and decoding in b(...) walk the fields in the same
 * fixed order, each list preceded by its size, so the two methods must change together. Dispatch
 * through a(manager, sid) hands the decoded message to NotifyChannelMicHandler. The copy
 * constructor rebuilds every element, and clone, equals, hashCode and toString cover all seven
 * fields.
 */
package app.protocol;

public class NotifyChannelMic extends com.goldhuman.a.b.b_2 {
	public static final int PROTOCOL_TYPE = 7709;

	/**
	 * Holds IntPair elements; the copy constructor and a(...) cast each element to that type, so
	 * any other element type fails with ClassCastException.
	 */
	public java.util.ArrayList micList = new java.util.ArrayList();

	public TimedValue header = new TimedValue();

	// 版本号
	public int seq = (int) 0;

	// 用户状态列表
	public java.util.ArrayList userList = new java.util.ArrayList();

	// 房主信息
	public IntLongPair ownerInfo = new IntLongPair();

	// 自己的信息
	public IntLongPair selfInfo = new IntLongPair();

	public int result = (int) 0;

	public NotifyChannelMic() {
		super(PROTOCOL_TYPE, 165535, 1);
	}

	/**
	 * Each list element and nested object gets a new instance through its copy constructor, so the
	 * copy and rhs hold no element object in common.
	 */
	public NotifyChannelMic(NotifyChannelMic rhs) {
		super(PROTOCOL_TYPE, 165535, 1);
		{
			java.util.ArrayList dst = this.micList;
			for (java.util.Iterator it = rhs.micList.iterator(); it.hasNext();) {
				dst.add(new IntPair((IntPair) it.next()));
			}
		}
		this.header = new TimedValue(rhs.header);
		this.seq = (int) rhs.seq;
		{
			java.util.ArrayList dst = this.userList;
			for (java.util.Iterator it = rhs.userList.iterator(); it.hasNext();) {
				dst.add(new IntLongPair((IntLongPair) it.next()));
			}
		}
		this.ownerInfo = new IntLongPair(rhs.ownerInfo);
		this.selfInfo = new IntLongPair(rhs.selfInfo);
		this.result = (int) rhs.result;
	}

	/**
	 * One prototype instance is passed both under PROTOCOL_TYPE and under a string name, so both
	 * calls get the same object.
	 */
	public static void register() {
		NotifyChannelMic temp = new NotifyChannelMic();
		a(PROTOCOL_TYPE, temp);
		a("NotifyChannelMicSeq", temp);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.b(this.micList.size());
		{
			for (java.util.Iterator it = this.micList.iterator(); it.hasNext();) {
				ostream.a((IntPair) it.next());
			}
		}
		ostream.a(this.header);
		ostream.a(this.seq);
		ostream.b(this.userList.size());
		{
			for (java.util.Iterator it = this.userList.iterator(); it.hasNext();) {
				ostream.a((IntLongPair) it.next());
			}
		}
		ostream.a(this.ownerInfo);
		ostream.a(this.selfInfo);
		ostream.a(this.result);
		return ostream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		NotifyChannelMicHandler.handle(this, manager, sid);
	}

	/**
	 * Decoded entries are appended to micList and userList as they stand, so decoding into a fresh
	 * instance yields only the received elements; a count of zero or below adds none.
	 */
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		for (int size = istream.i(); size > 0; --size) {
			IntPair tmp = new IntPair();
			tmp.b(istream);
			this.micList.add(tmp);
		}
		this.header.b(istream);
		this.seq = (int) istream.g();
		for (int size = istream.i(); size > 0; --size) {
			IntLongPair tmp = new IntLongPair();
			tmp.b(istream);
			this.userList.add(tmp);
		}
		this.ownerInfo.b(istream);
		this.selfInfo.b(istream);
		this.result = (int) istream.g();
		return istream;
	}

	public Object clone() {
		NotifyChannelMic temp = new NotifyChannelMic(this);
		return temp;
	}

	public boolean equals(Object obj) {
		boolean ret;
		if (obj != this) {
			if (obj instanceof NotifyChannelMic) {
				NotifyChannelMic rhs = (NotifyChannelMic) obj;
				if (!this.micList.equals(rhs.micList))
					ret = false;
				else if (!this.header.equals(rhs.header))
					ret = false;
				else if (this.seq != rhs.seq)
					ret = false;
				else if (!this.userList.equals(rhs.userList))
					ret = false;
				else if (!this.ownerInfo.equals(rhs.ownerInfo))
					ret = false;
				else if (!this.selfInfo.equals(rhs.selfInfo))
					ret = false;
				else if (this.result != rhs.result)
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
	 * Plain sum of the parts, so instances that are equal by equals also hash alike; overflow
	 * simply wraps.
	 */
	public int hashCode() {
		int ret = 0;
		ret += this.micList.hashCode();
		ret += this.header.hashCode();
		ret += this.seq;
		ret += this.userList.hashCode();
		ret += this.ownerInfo.hashCode();
		ret += this.selfInfo.hashCode();
		ret += this.result;
		return ret;
	}

	public String toString() {
		StringBuilder strBuffer = new StringBuilder();
		strBuffer.append("(");
		strBuffer.append(this.micList).append(",");
		strBuffer.append(this.header).append(",");
		strBuffer.append(this.seq).append(",");
		strBuffer.append(this.userList).append(",");
		strBuffer.append(this.ownerInfo).append(",");
		strBuffer.append(this.selfInfo).append(",");
		strBuffer.append(this.result).append(",");
		strBuffer.append(")");
		return strBuffer.toString();
	}
}
