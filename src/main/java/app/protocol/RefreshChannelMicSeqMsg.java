/*
 * A message type holding a list of IntPair entries, an IntLongPair channel and a TimedValue
 * seqInfo. register makes one instance and passes it to the inherited static a, keyed by 7738 and
 * by a text name. a passes the entry count, each entry, then channel and seqInfo to arg, and b
 * follows that same order. The two-argument a hands the message to RefreshChannelMicSeqHandler.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class RefreshChannelMicSeqMsg extends com.goldhuman.a.b.b_2
{
	public ArrayList<IntPair> entries = new ArrayList<IntPair>();
	public IntLongPair channel;
	public TimedValue seqInfo;


	public RefreshChannelMicSeqMsg()
	{
		super(7738, 165535, 1);
		this.channel = new IntLongPair();
		this.seqInfo = new TimedValue();
	}

	public RefreshChannelMicSeqMsg(RefreshChannelMicSeqMsg oct)
	{
		// Passes the same three constructor values as the no-argument form, then copies each
		// entry, channel and seqInfo through their own copy constructors.
		super(7738, 165535, 1);
		for (IntPair pair: oct.entries) this.entries.add(new IntPair(pair));
		this.channel = new IntLongPair(oct.channel);
		this.seqInfo = new TimedValue(oct.seqInfo);
	}

	public static void register()
	{
		RefreshChannelMicSeqMsg obn = new RefreshChannelMicSeqMsg();
		// The number given here matches the first value passed to super in both constructors.
		a(7738, obn);
		a("RefreshChannelMicSeq", obn);
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.b(this.entries.size());
		Iterator<IntPair> iterator = this.entries.iterator();
		while (iterator.hasNext())
		{
			IntPair pair = (IntPair)iterator.next();
			arg.a(pair);
		}
		arg.a(this.channel);
		arg.a(this.seqInfo);
		return arg;
	}

	public void a(com.goldhuman.a.b.a_2 arg, com.goldhuman.a.b.d ltl)
	{
		RefreshChannelMicSeqHandler.handle(this, arg, ltl);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		// Entries are appended without clearing, so a second call to b keeps the first batch.
		// channel and seqInfo fill the objects made in the constructor.
		for (int i = arg.i(); i > 0; --i)
		{
			IntPair pair = new IntPair();
			pair.b(arg);
			this.entries.add(pair);
		}
		this.channel.b(arg);
		this.seqInfo.b(arg);
		return arg;
	}

	public Object clone()
	{
		return new RefreshChannelMicSeqMsg(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof RefreshChannelMicSeqMsg))
			{
				RefreshChannelMicSeqMsg oct = (RefreshChannelMicSeqMsg)obj;
				if (!this.entries.equals(oct.entries)) bool = false;
				else if (!this.channel.equals(oct.channel)) bool = false;
				else if (!this.seqInfo.equals(oct.seqInfo)) bool = false;
			}
			else
			{
				bool = false;
			}
		}
		return bool;
	}

	public int hashCode()
	{
		int i = 0;
		// Entry order affects equals through ArrayList.equals, while this method simply adds the
		// three part hashes.
		i += this.entries.hashCode();
		i += this.channel.hashCode();
		i += this.seqInfo.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.entries).append(",");
		builder.append(this.channel).append(",");
		builder.append(this.seqInfo).append(",");
		builder.append(")");
		return builder.toString();
	}

}
