/*
 * Message type 7711 holding a list of IntPair orders, a TimedValue settings, two IntLongPair
 * slots, a byte mode, and int index and count. a(stream) hands over the order count and pairs
 * first, then settings, primarySlot, secondarySlot, mode, index and count, and b(stream) fills the
 * same fields in that order, decoding into the nested objects already held rather than new ones.
 * a(manager, session) forwards to SetMicOrderHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class SetMicOrder extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 7711;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		SetMicOrder p = new SetMicOrder();
		a(PROTOCOL_TYPE, p);
		a("SetMicOrder", p);
	}

	public SetMicOrder()
	{
		super(PROTOCOL_TYPE, 165535, 1);
		settings = new TimedValue();
		primarySlot = new IntLongPair();
		secondarySlot = new IntLongPair();
		mode = 0;
		index = 0;
		count = 0;
	}

	public SetMicOrder(SetMicOrder other)
	{
		super(PROTOCOL_TYPE, 165535, 1);
		IntPair intpair;
		for (Iterator iterator = other.orders.iterator(); iterator.hasNext(); orders.add(new IntPair(intpair)))
			intpair = (IntPair)iterator.next();

		// The nested values are rebuilt through their copy constructors instead of sharing the
		// source's objects, and each order pair is rebuilt through the IntPair copy constructor.
		settings = new TimedValue(other.settings);
		primarySlot = new IntLongPair(other.primarySlot);
		secondarySlot = new IntLongPair(other.secondarySlot);
		mode = other.mode;
		index = other.index;
		count = other.count;
	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		// The order list leads the sequence, so b must decode it before settings.
		stream.b(orders.size());
		IntPair intpair;
		for (Iterator iterator = orders.iterator(); iterator.hasNext(); stream.a(intpair))
			intpair = (IntPair)iterator.next();

		stream.a(settings);
		stream.a(primarySlot);
		stream.a(secondarySlot);
		stream.a(mode);
		stream.a(index);
		stream.a(count);
		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		SetMicOrderHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		int i = stream.i();
		for (int j = i; j > 0; j--)
		{
			IntPair intpair = new IntPair();
			intpair.b(stream);
			orders.add(intpair);
		}

		// These three decode into objects made by the constructor, so b needs those fields
		// non-null; a null one here would throw NullPointerException.
		settings.b(stream);
		primarySlot.b(stream);
		secondarySlot.b(stream);
		// mode, index and count come last, in the same order a hands them over.
		mode = stream.e();
		index = stream.g();
		count = stream.g();
		return stream;
	}

	public Object clone()
	{
		return new SetMicOrder(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof SetMicOrder)) {
			flag = false;
		} else {
			SetMicOrder other = (SetMicOrder)obj;
			if (!orders.equals(other.orders)) {
				flag = false;
			} else if (!settings.equals(other.settings)) {
				flag = false;
			} else if (!primarySlot.equals(other.primarySlot)) {
				flag = false;
			} else if (!secondarySlot.equals(other.secondarySlot)) {
				flag = false;
			} else if (mode != other.mode) {
				flag = false;
			} else if (index != other.index) {
				flag = false;
			} else if (count != other.count) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	public int hashCode()
	{
		int i = 0;
		i += orders.hashCode();
		i += settings.hashCode();
		i += primarySlot.hashCode();
		i += secondarySlot.hashCode();
		// The byte mode joins the sum as its signed value, so a mode of -1 lowers the hash by 1.
		i += mode;
		i += index;
		i += count;
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(orders).append(",");
		stringbuilder.append(settings).append(",");
		stringbuilder.append(primarySlot).append(",");
		stringbuilder.append(secondarySlot).append(",");
		stringbuilder.append(mode).append(",");
		stringbuilder.append(index).append(",");
		stringbuilder.append(count).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	/**
	 * Set at declaration, so both constructors start with an empty list; the initializer runs
	 * after the super call and before the constructor body, which the copy constructor needs
	 * before its loop adds pairs.
	 */
	public ArrayList orders = new ArrayList();
	public TimedValue settings;
	public IntLongPair primarySlot;
	public IntLongPair secondarySlot;
	public byte mode;
	public int index;
	public int count;
}
