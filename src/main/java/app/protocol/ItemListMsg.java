/*
 * Carries an int count, a long timestamp, a name and a list of ChannelSlot items. a passes the
 * three scalars, then items.size(), then each slot to arg. b sets the scalars from arg and then
 * builds one new ChannelSlot per loop turn, letting it fill itself from arg before appending it.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemListMsg
	implements com.goldhuman.Common.b.a_2
{
	public int count;
	public long timestamp;
	public com.goldhuman.Common.b_2 name;
	public ArrayList<ChannelSlot> items;


	public ItemListMsg()
	{
		this.count = 0;
		this.timestamp = 0L;
		this.name = new com.goldhuman.Common.b_2();
		this.items = new ArrayList<ChannelSlot>();
	}

	public ItemListMsg(ItemListMsg oct)
	{
		this.count = oct.count;
		this.timestamp = oct.timestamp;
		this.name = new com.goldhuman.Common.b_2(oct.name);
		this.items = new ArrayList<ChannelSlot>();
		// Each slot is copied through ChannelSlot's copy constructor, so the two lists hold
		// separate slot objects.
		for (ChannelSlot slot: oct.items) this.items.add(new ChannelSlot(slot));
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c arg)
	{
		arg.a(this.count);
		arg.a(this.timestamp);
		arg.a(this.name);
		// The size passed here is the list length, not the count field; nothing in this class
		// keeps the two equal.
		arg.b(this.items.size());
		Iterator<ChannelSlot> iterator = this.items.iterator();
		while (iterator.hasNext())
		{
			ChannelSlot slot = (ChannelSlot)iterator.next();
			arg.a(slot);
		}
		return arg;
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c arg)
		throws com.goldhuman.Common.b.b_2
	{
		this.count = arg.g();
		this.timestamp = arg.h();
		this.name = arg.j();
		// Slots are appended to the current list without clearing it, so calling b on a filled
		// instance keeps the old slots ahead of the new ones; a count of zero or less adds none.
		for (int i = arg.i(); i > 0; --i)
		{
			ChannelSlot slot = new ChannelSlot();
			slot.b(arg);
			this.items.add(slot);
		}
		return arg;
	}

	public Object clone()
	{
		return new ItemListMsg(this);
	}

	public boolean equals(Object obj)
	{
		boolean bool = true;
		if (obj != this) {
			if ((obj instanceof ItemListMsg))
			{
				ItemListMsg oct = (ItemListMsg)obj;
				// List equality depends on order: the same slots in another order make the
				// messages unequal.
				if (this.count != oct.count) bool = false;
				else if (this.timestamp != oct.timestamp) bool = false;
				else if (!this.name.equals(oct.name)) bool = false;
				else if (!this.items.equals(oct.items)) bool = false;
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
		i += this.count;
		// The cast keeps only the low 32 bits. For example, a timestamp of 4294967301 (2^32+5)
		// adds 5.
		i += (int)this.timestamp;
		i += this.name.hashCode();
		i += this.items.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		builder.append(this.count).append(",");
		builder.append(this.timestamp).append(",");
		builder.append("B").append(this.name.k()).append(",");
		builder.append(this.items).append(",");
		builder.append(")");
		return builder.toString();
	}

}
