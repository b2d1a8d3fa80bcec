/*
 * Protocol object of PROTOCOL_TYPE 7727 holding a users list of IntPair, a TimedValue header,
 * sender and receiver IntLongPairs and two counts; its a(manager, sid) override forwards to
 * PresentFlowerHandler.handle. The list goes to os as a size followed by each element, then the
 * nested and scalar fields, and b rebuilds it from the same layout. The copy constructor, equals
 * and hashCode all cover every field, including the list.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class PresentFlower extends com.goldhuman.a.b.b_2
{
	public PresentFlower()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		this.header = new TimedValue();
		this.sender = new IntLongPair();
		this.receiver = new IntLongPair();
		this.count = 0;
		this.flowerCount = 0;
	}

	public PresentFlower(PresentFlower rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		{
			ArrayList nvSet = rhs.users;
			Iterator nvIter = nvSet.iterator();
			// Each element is copied with new IntPair, so the two messages do not share list
			// entries.
			while (nvIter.hasNext())
				users.add(new IntPair((IntPair)(nvIter.next())));
		}
		header = new TimedValue(rhs.header);
		sender = new IntLongPair(rhs.sender);
		receiver = new IntLongPair(rhs.receiver);
		count = rhs.count;
		flowerCount = rhs.flowerCount;
	}

	public ArrayList users = new ArrayList();
	public TimedValue header;
	public IntLongPair sender;
	public IntLongPair receiver;
	public int count;
	public int flowerCount;

	public static final int PROTOCOL_TYPE = 7727;
	public static final int PRIORITY = 101;
	public static final int MAX_LENGTH = 165500;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PresentFlowerHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(users).append(",");
		os.append(header).append(",");
		os.append(sender).append(",");
		os.append(receiver).append(",");
		os.append(count).append(",");
		os.append(flowerCount).append(",");
		os.append(")");
		return os.toString();
	}

	public static void register()
	{
		PresentFlower inst = new PresentFlower();
		a(PROTOCOL_TYPE, inst);
		a("PresentFlower", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		// The element count comes first, so b knows how many IntPair entries to take before
		// header.
		os.b(users.size());
		{
			ArrayList nvSet = users;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				os.a((IntPair)(nvIter.next()));
		}
		os.a(header);
		os.a(sender);
		os.a(receiver);
		os.a(count);
		os.a(flowerCount);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		// A count of zero or below leaves users unchanged. Entries are appended without clearing,
		// so decode into a fresh instance.
		for (int counter = os.i(); counter > 0; counter--)
		{
			IntPair nvInst = new IntPair();
			nvInst.b(os);
			users.add(nvInst);
		}
		header.b(os);
		sender.b(os);
		receiver.b(os);
		count = os.g();
		flowerCount = os.g();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PresentFlower(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PresentFlower)) return false;
		PresentFlower rhs = (PresentFlower)obj;
		if (!users.equals(rhs.users)) return false;
		if (!header.equals(rhs.header)) return false;
		if (!sender.equals(rhs.sender)) return false;
		if (!receiver.equals(rhs.receiver)) return false;
		if (count != rhs.count) return false;
		if (flowerCount != rhs.flowerCount) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += users.hashCode();
		result += header.hashCode();
		result += sender.hashCode();
		result += receiver.hashCode();
		result += count;
		result += flowerCount;
		return result;
	}
}
