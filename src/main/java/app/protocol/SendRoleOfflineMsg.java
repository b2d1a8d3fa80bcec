/*
 * Message type 3110 with an int kind, two long fields roleUid and fromUid, and a list of
 * ChannelInfo2 entries. a(stream) hands kind, roleUid, fromUid, the list size and then each entry
 * to the stream, and b(stream) takes them back in the same order, decoding each entry into a fresh
 * ChannelInfo2. a(manager, session) forwards the message to SendRoleOfflineMsgHandler.handle,
 * which turns every entry into a separate received message.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class SendRoleOfflineMsg extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 3110;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		SendRoleOfflineMsg p = new SendRoleOfflineMsg();
		a(PROTOCOL_TYPE, p);
		a("SendRoleOfflineMsg", p);
	}

	public SendRoleOfflineMsg()
	{
		super(PROTOCOL_TYPE, 1048576, 101);
		kind = 0;
		roleUid = 0L;
		fromUid = 0L;
		msgs = new ArrayList();
	}

	public SendRoleOfflineMsg(SendRoleOfflineMsg other)
	{
		super(PROTOCOL_TYPE, 1048576, 101);
		kind = other.kind;
		roleUid = other.roleUid;
		fromUid = other.fromUid;
		msgs = new ArrayList();
		ChannelInfo2 channelinfo2;
		// Each element is rebuilt with the ChannelInfo2 copy constructor, so the two lists hold
		// distinct objects rather than shared ones.
		for (Iterator iterator = other.msgs.iterator(); iterator.hasNext(); msgs.add(new ChannelInfo2(channelinfo2)))
			channelinfo2 = (ChannelInfo2)iterator.next();

	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(kind);
		stream.a(roleUid);
		stream.a(fromUid);
		// The size goes out just before the entries, matching the count that b takes before its
		// loop.
		stream.b(msgs.size());
		ChannelInfo2 channelinfo2;
		for (Iterator iterator = msgs.iterator(); iterator.hasNext(); stream.a(channelinfo2))
			channelinfo2 = (ChannelInfo2)iterator.next();

		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		SendRoleOfflineMsgHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		kind = stream.g();
		roleUid = stream.h();
		fromUid = stream.h();
		int i = stream.i();
		// Entries are appended to msgs rather than replacing it; each new ChannelInfo2 takes its
		// own part of the stream through its b before being added, and a count of zero or below
		// adds none.
		for (int j = i; j > 0; j--)
		{
			ChannelInfo2 channelinfo2 = new ChannelInfo2();
			channelinfo2.b(stream);
			msgs.add(channelinfo2);
		}

		return stream;
	}

	public Object clone()
	{
		return new SendRoleOfflineMsg(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof SendRoleOfflineMsg)) {
			flag = false;
		} else {
			SendRoleOfflineMsg other = (SendRoleOfflineMsg)obj;
			if (kind != other.kind) {
				flag = false;
			} else if (roleUid != other.roleUid) {
				flag = false;
			} else if (fromUid != other.fromUid) {
				flag = false;
			} else if (!msgs.equals(other.msgs)) {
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
		i += kind;
		// Casting each long keeps only its low 32 bits, so roleUid 4294967296 contributes 0; the
		// running sum wraps on overflow.
		i += (int)roleUid;
		i += (int)fromUid;
		i += msgs.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(kind).append(",");
		stringbuilder.append(roleUid).append(",");
		stringbuilder.append(fromUid).append(",");
		stringbuilder.append(msgs).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public int kind;
	public long roleUid;
	public long fromUid;
	public ArrayList msgs;
}
