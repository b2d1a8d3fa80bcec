/*
 * Holds a record built from two IntLongPair values, a list of IntPair people, two TimedValue
 * values and a run of int, byte and long fields, and passes itself to MovePeopleInfoHandler from
 * a(a_2, d). a(c) passes the fields to a c in declaration order, putting the list size just before
 * the people, and b(c) fills them back from a c in that order. register() gives b_2.a a default
 * instance under PROTOCOLTYPE and under the class name, and the copy constructor builds new
 * objects for every nested value.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class MovePeopleInfo extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 7046;
	public static final int PROTOCOLSIZE = 1048576;
	public static final int PROTOCOLMTU  = 1;

	public IntLongPair source;
	public ArrayList people;
	public IntLongPair destination;
	public TimedValue from;
	public TimedValue to;
	public int mode;
	public int channelId;
	public int flags;
	/**
	 * The only byte field; b(c) fills it with os.e() where the int fields use os.g().
	 */
	public byte level;
	public int role;
	public int state;
	public long timestamp;

	public MovePeopleInfo()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		source = new IntLongPair();
		people = new ArrayList();
		destination = new IntLongPair();
		from = new TimedValue();
		to = new TimedValue();
		mode = 0;
		channelId = 0;
		flags = 0;
		level = 0;
		role = 0;
		state = 0;
		timestamp = 0L;
	}

	public MovePeopleInfo(MovePeopleInfo copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		source = new IntLongPair(copyOne.source);
		people = new ArrayList();
		for (Iterator it = copyOne.people.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			people.add(new IntPair(va));
		}
		destination = new IntLongPair(copyOne.destination);
		from = new TimedValue(copyOne.from);
		to = new TimedValue(copyOne.to);
		mode = copyOne.mode;
		channelId = copyOne.channelId;
		flags = copyOne.flags;
		level = copyOne.level;
		role = copyOne.role;
		state = copyOne.state;
		timestamp = copyOne.timestamp;
	}

	public static void register()
	{
		MovePeopleInfo proto = new MovePeopleInfo();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MovePeopleInfo", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MovePeopleInfoHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.a(source);
		os.b(people.size());
		for (Iterator it = people.iterator(); it.hasNext(); )
		{
			IntPair va = (IntPair)it.next();
			os.a(va);
		}
		os.a(destination);
		os.a(from);
		os.a(to);
		os.a(mode);
		os.a(channelId);
		os.a(flags);
		os.a(level);
		os.a(role);
		os.a(state);
		os.a(timestamp);
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		source.b(os);
		// Zero or a negative count reads no people, and read values are appended after any already
		// in the list.
		int size = os.i();
		while (size > 0)
		{
			IntPair va = new IntPair();
			va.b(os);
			people.add(va);
			--size;
		}
		destination.b(os);
		from.b(os);
		to.b(os);
		mode = os.g();
		channelId = os.g();
		flags = os.g();
		level = os.e();
		role = os.g();
		state = os.g();
		timestamp = os.h();
		return os;
	}

	public Object clone()
	{
		return new MovePeopleInfo(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MovePeopleInfo))
			{
				result = false;
			}
			else
			{
				MovePeopleInfo b = (MovePeopleInfo)obj;

				// Fields are compared in declaration order, and the first mismatch ends the chain
				// with false.
				if (!source.equals(b.source))
					result = false;

				else if (!people.equals(b.people))
					result = false;

				else if (!destination.equals(b.destination))
					result = false;

				else if (!from.equals(b.from))
					result = false;

				else if (!to.equals(b.to))
					result = false;

				else if (mode != b.mode)
					result = false;

				else if (channelId != b.channelId)
					result = false;

				else if (flags != b.flags)
					result = false;

				else if (level != b.level)
					result = false;

				else if (role != b.role)
					result = false;

				else if (this.state != b.state)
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
		h += source.hashCode();
		h += people.hashCode();
		h += destination.hashCode();
		h += from.hashCode();
		h += to.hashCode();
		h += mode;
		h += channelId;
		h += flags;
		// The byte is sign-extended before the add, so a level of -1 subtracts 1 from the sum.
		h += level;
		h += role;
		h += state;
		// Only the low 32 bits of timestamp reach the sum, which wraps silently on int overflow.
		h += (int)timestamp;
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(source).append(",");
		sb.append(people).append(",");
		sb.append(destination).append(",");
		sb.append(from).append(",");
		sb.append(to).append(",");
		sb.append(mode).append(",");
		sb.append(channelId).append(",");
		sb.append(flags).append(",");
		// level prints as a signed number, such as -1, not as a character.
		sb.append(level).append(",");
		sb.append(role).append(",");
		sb.append(state).append(",");
		sb.append(timestamp).append(",");
		sb.append(")");
		return sb.toString();
	}
}
