/*
 * Holds a response with a list of IntPair entries, an int result, a Position, an index, a
 * timestamp and a second list of Position values, and passes itself to
 * MobileClosedFriendsRespHandler from a(a_2, d). a(c) passes each list as its size followed by its
 * elements, with the scalar fields between the two lists, and b(c) fills the fields back from a c
 * in that same order. The copy constructor builds new IntPair and Position objects for both lists.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class MobileClosedFriendsResp extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 7057;
	public static final int PROTOCOLSIZE = 1024;
	public static final int PROTOCOLMTU  = 1;

	public ArrayList entries;
	
	public int result;
	
	public Position position;
	
	public int index;
	
	public long timestamp;
	
	/**
	 * Positions that MobileClosedFriendsRespHandler turns into GTPosition objects; this list is
	 * the last block in what a(c) passes.
	 */
	public ArrayList positions;

	public MobileClosedFriendsResp()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		entries = new ArrayList();
		result = 0;
		position = new Position();
		index = 0;
		timestamp = 0L;
		positions = new ArrayList();
	}

	public MobileClosedFriendsResp(MobileClosedFriendsResp copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		entries = new ArrayList();
		for (Iterator it = copyOne.entries.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			entries.add(new IntPair(va));
		}
		result = copyOne.result;
		position = new Position(copyOne.position);
		index = copyOne.index;
		timestamp = copyOne.timestamp;
		positions = new ArrayList();
		for (Iterator it = copyOne.positions.iterator(); it.hasNext(); )
		{
			Position va = (Position)it.next();
			positions.add(new Position(va));
		}
	}

	public static void register()
	{
		MobileClosedFriendsResp proto = new MobileClosedFriendsResp();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MobileClosedFriendsResp", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MobileClosedFriendsRespHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.b(entries.size());
		for (Iterator it = entries.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			os.a(va);
		}
		os.a(result);
		os.a(position);
		os.a(index);
		os.a(timestamp);
		os.b(positions.size());
		for (Iterator it = positions.iterator(); it.hasNext(); )
		{
			Position va = (Position)it.next();
			os.a(va);
		}
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		int size = os.i();
		while (size > 0)
		{
			IntPair va = new IntPair();
			va.b(os);
			entries.add(va);
			--size;
		}
		result = os.g();
		position.b(os);
		index = os.g();
		timestamp = os.h();
		// The same size variable is reused for the second count; as with the first, a count of
		// zero or less adds no Position, and existing elements are kept.
		size = os.i();
		while (size > 0)
		{
			Position va = new Position();
			va.b(os);
			positions.add(va);
			--size;
		}
		return os;
	}

	public Object clone()
	{
		return new MobileClosedFriendsResp(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MobileClosedFriendsResp))
			{
				result = false;
			}
			else
			{
				MobileClosedFriendsResp b = (MobileClosedFriendsResp)obj;

				// this.result names the field, because the local result shadows it in this method;
				// the checks stop at the first field that differs.
				if (!entries.equals(b.entries))
					result = false;

				else if (this.result != b.result)
					result = false;

				else if (!position.equals(b.position))
					result = false;

				else if (index != b.index)
					result = false;

				else if (timestamp != b.timestamp)
					result = false;

				else if (!positions.equals(b.positions))
					result = false;

			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		h += entries.hashCode();
		h += this.result;
		h += position.hashCode();
		h += index;
		// Only the low 32 bits of timestamp count toward the sum, and both list hashes depend on
		// element order.
		h += (int)timestamp;
		h += positions.hashCode();
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(entries).append(",");
		sb.append(result).append(",");
		sb.append(position).append(",");
		sb.append(index).append(",");
		sb.append(timestamp).append(",");
		sb.append(positions).append(",");
		sb.append(")");
		return sb.toString();
	}
}
