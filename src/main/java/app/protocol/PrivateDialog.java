/*
 * Protocol object of PROTOCOL_TYPE 7707 carrying two lists, users of IntPair and members of
 * IntLongPair, plus owner, a TimedValue header, dialogTime and content; its a(manager, sid)
 * override forwards to PrivateDialogHandler.handle. Each list is handed to os as a size followed
 * by its elements, in the order users, owner, header, members, dialogTime, content, and b takes
 * that same layout back. clone goes through the copy constructor, which copies each list element
 * into a new object.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class PrivateDialog extends com.goldhuman.a.b.b_2
{
	public PrivateDialog()
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		owner = new IntLongPair();
		header = new TimedValue();
		members = new ArrayList();
		dialogTime = 0;
		content = new com.goldhuman.Common.b_2();
	}

	public PrivateDialog(PrivateDialog rhs)
	{
		super(PROTOCOL_TYPE, MAX_LENGTH, PRIORITY);
		{
			// users exists already through its field initializer, which runs after super() and
			// before this block.
			ArrayList nvSet = rhs.users;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				users.add(new IntPair((IntPair)(nvIter.next())));
		}
		owner = new IntLongPair(rhs.owner);
		header = new TimedValue(rhs.header);
		// members has no initializer, so it must be created before the loop below adds copies of
		// rhs's entries.
		members = new ArrayList();
		{
			ArrayList nvSet = rhs.members;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				members.add(new IntLongPair((IntLongPair)(nvIter.next())));
		}
		dialogTime = rhs.dialogTime;
		content = new com.goldhuman.Common.b_2(rhs.content);
	}

	public ArrayList users = new ArrayList();
	public IntLongPair owner;
	public TimedValue header;
	public ArrayList members;
	public long dialogTime;
	public com.goldhuman.Common.b_2 content;

	public static final int PROTOCOL_TYPE = 7707;
	public static final int PRIORITY = 1;
	public static final int MAX_LENGTH = 13000;

	@Override
	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		PrivateDialogHandler.handle(this, manager, sid);
	}

	@Override
	public String toString()
	{
		StringBuilder os = new StringBuilder();
		os.append("(");
		os.append(users).append(",");
		os.append(owner).append(",");
		os.append(header).append(",");
		os.append(members).append(",");
		os.append(dialogTime).append(",");
		os.append("B").append(content.k()).append(",");
		os.append(")");
		return os.toString();
	}

	public static void register()
	{
		PrivateDialog inst = new PrivateDialog();
		a(PROTOCOL_TYPE, inst);
		a("PrivateDialog", inst);
	}

	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.b(users.size());
		{
			ArrayList nvSet = users;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				os.a((IntPair)(nvIter.next()));
		}
		os.a(owner);
		os.a(header);
		// members gets its own size prefix, separate from the users count passed earlier.
		os.b(members.size());
		{
			ArrayList nvSet = members;
			Iterator nvIter = nvSet.iterator();
			while (nvIter.hasNext())
				os.a((IntLongPair)(nvIter.next()));
		}
		os.a(dialogTime);
		os.a(content);
		return os;
	}

	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		// Non-positive counts add nothing. Both loops append to the existing lists, so b expects
		// an instance whose lists start empty.
		for (int counter = os.i(); counter > 0; counter--)
		{
			IntPair nvInst = new IntPair();
			nvInst.b(os);
			users.add(nvInst);
		}
		owner.b(os);
		header.b(os);
		for (int counter = os.i(); counter > 0; counter--)
		{
			IntLongPair nvInst = new IntLongPair();
			nvInst.b(os);
			members.add(nvInst);
		}
		dialogTime = os.h();
		// content is replaced by the object os.j returns, unlike owner and header, which are
		// filled in place.
		content = os.j();
		return os;
	}

	@Override
	public Object clone()
	{
		return new PrivateDialog(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (((Object)obj) == ((Object)this)) return true;
		if (!(obj instanceof PrivateDialog)) return false;
		PrivateDialog rhs = (PrivateDialog)obj;
		if (!users.equals(rhs.users)) return false;
		if (!owner.equals(rhs.owner)) return false;
		if (!header.equals(rhs.header)) return false;
		if (!members.equals(rhs.members)) return false;
		if (dialogTime != rhs.dialogTime) return false;
		if (!content.equals(rhs.content)) return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		result += users.hashCode();
		result += owner.hashCode();
		result += header.hashCode();
		result += members.hashCode();
		// dialogTime is truncated to its low 32 bits before being added to the sum.
		result += (int)dialogTime;
		result += content.hashCode();
		return result;
	}
}
