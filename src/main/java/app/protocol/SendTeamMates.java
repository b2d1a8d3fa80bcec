/*
 * Message type 3104 holding an int teamId, long roleUid and fromUid, and two lists of ChannelSlot,
 * mates and otherMates. a(stream) hands the scalars and then each list as a size followed by its
 * slots, mates before otherMates, and b(stream) takes them back in that same order into fresh
 * ChannelSlot objects. a(manager, session) forwards to SendTeamMatesHandler.handle; clone, equals
 * and hashCode cover every field, including both lists.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class SendTeamMates extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 3104;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		SendTeamMates p = new SendTeamMates();
		a(PROTOCOL_TYPE, p);
		a("SendTeamMates", p);
	}

	public SendTeamMates()
	{
		super(PROTOCOL_TYPE, 1048576, 101);
		teamId = 0;
		roleUid = 0L;
		fromUid = 0L;
		mates = new ArrayList();
		otherMates = new ArrayList();
	}

	public SendTeamMates(SendTeamMates other)
	{
		super(PROTOCOL_TYPE, 1048576, 101);
		teamId = other.teamId;
		roleUid = other.roleUid;
		fromUid = other.fromUid;
		mates = new ArrayList();
		ChannelSlot channelslot;
		// Both lists are rebuilt element by element through the ChannelSlot copy constructor, so
		// the copy holds its own slot objects rather than the source's.
		for (Iterator iterator = other.mates.iterator(); iterator.hasNext(); mates.add(new ChannelSlot(channelslot)))
			channelslot = (ChannelSlot)iterator.next();

		otherMates = new ArrayList();
		ChannelSlot otherSlot;
		for (Iterator otherIterator = other.otherMates.iterator(); otherIterator.hasNext(); otherMates.add(new ChannelSlot(otherSlot)))
			otherSlot = (ChannelSlot)otherIterator.next();

	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(teamId);
		stream.a(roleUid);
		stream.a(fromUid);
		stream.b(mates.size());
		ChannelSlot channelslot;
		for (Iterator iterator = mates.iterator(); iterator.hasNext(); stream.a(channelslot))
			channelslot = (ChannelSlot)iterator.next();

		// Each list carries its own size; b takes a second count before decoding otherMates, so
		// this size must stay between the two lists.
		stream.b(otherMates.size());
		ChannelSlot otherSlot;
		for (Iterator otherIterator = otherMates.iterator(); otherIterator.hasNext(); stream.a(otherSlot))
			otherSlot = (ChannelSlot)otherIterator.next();

		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		SendTeamMatesHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		teamId = stream.g();
		roleUid = stream.h();
		fromUid = stream.h();
		int i = stream.i();
		// A count of zero or below skips the loop, and decoded slots are appended to mates as it
		// stands.
		for (int j = i; j > 0; j--)
		{
			ChannelSlot channelslot = new ChannelSlot();
			channelslot.b(stream);
			mates.add(channelslot);
		}

		// The second count is taken only after every mates slot has been decoded, so the two loops
		// must keep this order to line up with a.
		int l = stream.i();
		for (int k = l; k > 0; k--)
		{
			ChannelSlot otherSlot = new ChannelSlot();
			otherSlot.b(stream);
			otherMates.add(otherSlot);
		}

		return stream;
	}

	public Object clone()
	{
		return new SendTeamMates(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof SendTeamMates)) {
			flag = false;
		} else {
			SendTeamMates other = (SendTeamMates)obj;
			if (teamId != other.teamId) {
				flag = false;
			} else if (roleUid != other.roleUid) {
				flag = false;
			} else if (fromUid != other.fromUid) {
				flag = false;
			} else if (!mates.equals(other.mates)) {
				flag = false;
			} else if (!otherMates.equals(other.otherMates)) {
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
		i += teamId;
		// Long fields are cut to their low 32 bits, so a roleUid of 4294967298 adds 2; the whole
		// sum wraps on overflow.
		i += (int)roleUid;
		i += (int)fromUid;
		i += mates.hashCode();
		i += otherMates.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(teamId).append(",");
		stringbuilder.append(roleUid).append(",");
		stringbuilder.append(fromUid).append(",");
		stringbuilder.append(mates).append(",");
		stringbuilder.append(otherMates).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public int teamId;
	public long roleUid;
	public long fromUid;
	public ArrayList mates;
	public ArrayList otherMates;
}
