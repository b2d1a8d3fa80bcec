/*
 * Holds a request made of a list of IntPair entries, a Position, three ints and a long timestamp,
 * and passes itself to MobileClosedFriendsReqHandler from a(a_2, d). a(c) passes the list size,
 * then each entry, then the remaining fields to a c, and b(c) fills them back from a c in exactly
 * that order. register() gives b_2.a a default instance twice, keyed by PROTOCOLTYPE and by the
 * class name.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class MobileClosedFriendsReq extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 7056;
	public static final int PROTOCOLSIZE = 1024;
	public static final int PROTOCOLMTU  = 1;

	public ArrayList entries;
	public int sequence;
	public Position position;
	public int index;
	/**
	 * Sent as its own int after sequence, position and index; it is separate from the size written
	 * ahead of entries.
	 */
	public int count;
	public long timestamp;

	public MobileClosedFriendsReq()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		entries = new ArrayList();
		sequence = 0;
		position = new Position();
		index = 0;
		count = 0;
		timestamp = 0L;
	}

	public MobileClosedFriendsReq(MobileClosedFriendsReq copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		entries = new ArrayList();
		for (Iterator it = copyOne.entries.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			entries.add(new IntPair(va));
		}
		sequence = copyOne.sequence;
		position = new Position(copyOne.position);
		index = copyOne.index;
		count = copyOne.count;
		timestamp = copyOne.timestamp;
	}

	public static void register()
	{
		MobileClosedFriendsReq proto = new MobileClosedFriendsReq();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MobileClosedFriendsReq", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MobileClosedFriendsReqHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.b(entries.size());
		for (Iterator it = entries.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			os.a(va);
		}
		os.a(sequence);
		os.a(position);
		os.a(index);
		os.a(count);
		os.a(timestamp);
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		// The size read first decides how many IntPair values follow, and zero or a negative count
		// reads none. New entries are appended to the existing list, so the list holds only what
		// was read when b(c) runs on a fresh instance.
		int size = os.i();
		while (size > 0)
		{
			IntPair va = new IntPair();
			va.b(os);
			entries.add(va);
			--size;
		}
		sequence = os.g();
		position.b(os);
		index = os.g();
		count = os.g();
		timestamp = os.h();
		return os;
	}

	public Object clone()
	{
		return new MobileClosedFriendsReq(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MobileClosedFriendsReq))
			{
				result = false;
			}
			else
			{
				MobileClosedFriendsReq b = (MobileClosedFriendsReq)obj;

				if (!entries.equals(b.entries))
					result = false;

				else if (sequence != b.sequence)
					result = false;

				else if (!position.equals(b.position))
					result = false;

				else if (index != b.index)
					result = false;

				else if (count != b.count)
					result = false;

				else if (timestamp != b.timestamp)
					result = false;

			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		h += entries.hashCode();
		h += sequence;
		h += position.hashCode();
		h += index;
		h += count;
		// The cast keeps only the low 32 bits, so a timestamp of 0x100000005 adds 5; the int sum
		// may wrap on overflow.
		h += (int)timestamp;
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(entries).append(",");
		sb.append(sequence).append(",");
		sb.append(position).append(",");
		sb.append(index).append(",");
		sb.append(count).append(",");
		sb.append(timestamp).append(",");
		sb.append(")");
		return sb.toString();
	}
}
