/*
 * Holds a record with a source and a target TimedValue, an int code and a long sequence, and
 * passes itself to MoveChannelAckHandler from a(a_2, d). a(c) passes the four fields to a c in
 * declaration order, and b(c) fills them back from a c in the same order. register() gives b_2.a a
 * default instance under PROTOCOLTYPE and under the class name.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

public class MoveChannelAck extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 7047;
	public static final int PROTOCOLSIZE = 1048576;
	public static final int PROTOCOLMTU  = 1;

	public TimedValue source;
	public TimedValue target;
	public int code;
	public long sequence;

	public MoveChannelAck()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		source = new TimedValue();
		target = new TimedValue();
		code = 0;
		sequence = 0L;
	}

	public MoveChannelAck(MoveChannelAck copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		source = new TimedValue(copyOne.source);
		target = new TimedValue(copyOne.target);
		code = copyOne.code;
		sequence = copyOne.sequence;
	}

	public static void register()
	{
		MoveChannelAck proto = new MoveChannelAck();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MoveChannelAck", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MoveChannelAckHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.a(source);
		os.a(target);
		os.a(code);
		os.a(sequence);
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		// source and target are filled in place, so they must be non-null before b(c) runs; both
		// constructors assign new TimedValue objects for this.
		source.b(os);
		target.b(os);
		code = os.g();
		sequence = os.h();
		return os;
	}

	public Object clone()
	{
		return new MoveChannelAck(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MoveChannelAck))
			{
				result = false;
			}
			else
			{
				MoveChannelAck b = (MoveChannelAck)obj;

				if (!source.equals(b.source))
					result = false;

				else if (!target.equals(b.target))
					result = false;

				else if (code != b.code)
					result = false;

				else if (sequence != b.sequence)
					result = false;

			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		h += source.hashCode();
		h += target.hashCode();
		h += code;
		// The long sequence adds only its low 32 bits, so sequences that differ by a multiple of
		// 2^32 add the same amount.
		h += (int)sequence;
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(source).append(",");
		sb.append(target).append(",");
		sb.append(code).append(",");
		sb.append(sequence).append(",");
		sb.append(")");
		return sb.toString();
	}
}
