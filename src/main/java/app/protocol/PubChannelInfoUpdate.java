/*
 * Protocol object of PROTOCOL_TYPE 7724 carrying a members list of IntPair followed by mode, a
 * TimedValue header, owner and admin IntLongPairs, flag, name and level; its a(manager, sid)
 * override forwards to PubChannelInfoUpdateHandler.handle. The list is handed to os as a size and
 * then its elements, ahead of the other fields, and b walks the same layout. The copy constructor,
 * equals and hashCode each cover all eight fields.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class PubChannelInfoUpdate extends com.goldhuman.a.b.b_2
{
	public PubChannelInfoUpdate()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		mode = 0;
		header = new TimedValue();
		owner = new IntLongPair();
		admin = new IntLongPair();
		flag = 0;
		name = new com.goldhuman.Common.b_2();
		level = 0;
	}

	public PubChannelInfoUpdate(PubChannelInfoUpdate rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		{
			ArrayList nvSet = rhs.members;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				members.add(new IntPair((IntPair)(nvIter.next())));
		}
		mode = rhs.mode;
		header = new TimedValue(rhs.header);
		owner = new IntLongPair(rhs.owner);
		admin = new IntLongPair(rhs.admin);
		flag = rhs.flag;
		name = new com.goldhuman.Common.b_2(rhs.name);
		level = rhs.level;
	}

	public ArrayList members = new ArrayList();
	public int mode;
	public TimedValue header;
	public IntLongPair owner;
	public IntLongPair admin;
	public int flag;
	public com.goldhuman.Common.b_2 name;
	public int level;

	public static final int PROTOCOL_TYPE = 7724;
	public static final int PRIORITY = 1;
	public static final int MAX_LENGTH = 1024;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PubChannelInfoUpdateHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(members).append(",");
		os.append(mode).append(",");
		os.append(header).append(",");
		os.append(owner).append(",");
		os.append(admin).append(",");
		os.append(flag).append(",");
		os.append("B").append(name.k()).append(",");
		os.append(level).append(",");
		os.append(")");
		return os.toString();
	}

	public static void register()
	{
		PubChannelInfoUpdate inst = new PubChannelInfoUpdate();
		a(PROTOCOL_TYPE, inst);
		a("PubChannelInfoUpdate", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		// members goes first, with its size before the entries, so b can tell where mode begins.
		os.b(members.size());
		{
			ArrayList nvSet = members;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				os.a((IntPair)(nvIter.next()));
		}
		os.a(mode);
		os.a(header);
		os.a(owner);
		os.a(admin);
		os.a(flag);
		os.a(name);
		os.a(level);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		// A count of zero or less yields no entries. Entries are appended to members as it stands,
		// so b expects an empty list.
		for (int counter = os.i(); counter > 0; counter--)
		{
			IntPair nvInst = new IntPair();
			nvInst.b(os);
			members.add(nvInst);
		}
		mode = os.g();
		header.b(os);
		owner.b(os);
		admin.b(os);
		flag = os.g();
		// name is replaced with the object os.j returns, whereas header, owner and admin fill
		// themselves in place.
		name = os.j();
		level = os.g();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PubChannelInfoUpdate(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PubChannelInfoUpdate)) return false;
		PubChannelInfoUpdate rhs = (PubChannelInfoUpdate)obj;
		if (!members.equals(rhs.members)) return false;
		if (mode != rhs.mode) return false;
		if (!header.equals(rhs.header)) return false;
		if (!owner.equals(rhs.owner)) return false;
		if (!admin.equals(rhs.admin)) return false;
		if (flag != rhs.flag) return false;
		if (!name.equals(rhs.name)) return false;
		if (level != rhs.level) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Plain sum of field hashes and ints: mode 1 with flag 2 adds the same 3 as mode 2 with
		// flag 1, so equals is what tells such messages apart.
		int result = 0;
		result += members.hashCode();
		result += mode;
		result += header.hashCode();
		result += owner.hashCode();
		result += admin.hashCode();
		result += flag;
		result += name.hashCode();
		result += level;
		return result;
	}
}
