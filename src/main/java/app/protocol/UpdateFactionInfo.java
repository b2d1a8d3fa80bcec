/*
 * Message type 3117 holding an int factionId, a SeqTime baseInfo, a TripleBuffer detailInfo, int
 * flags and a list of IdPair members. a(stream) hands factionId, baseInfo, detailInfo, flags, the
 * member count and each pair to the stream, and b(stream) takes them back in that order. It
 * decodes baseInfo and detailInfo into the objects already held and each member into a fresh
 * IdPair. a(manager, session) forwards to UpdateFactionInfoHandler.handle, and clone copies
 * through the copy constructor.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateFactionInfo extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 3117;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		UpdateFactionInfo p = new UpdateFactionInfo();
		a(PROTOCOL_TYPE, p);
		a("UpdateFactionInfo", p);
	}

	public UpdateFactionInfo()
	{
		super(PROTOCOL_TYPE, 1024, 1);
		factionId = 0;
		baseInfo = new SeqTime();
		detailInfo = new TripleBuffer();
		flags = 0;
		members = new ArrayList();
	}

	public UpdateFactionInfo(UpdateFactionInfo other)
	{
		super(PROTOCOL_TYPE, 1024, 1);
		factionId = other.factionId;
		// The nested values are rebuilt through their copy constructors and each member through
		// the IdPair copy constructor, so the copy holds its own IdPair objects.
		baseInfo = new SeqTime(other.baseInfo);
		detailInfo = new TripleBuffer(other.detailInfo);
		flags = other.flags;
		members = new ArrayList();
		IdPair idpair;
		for (Iterator iterator = other.members.iterator(); iterator.hasNext(); members.add(new IdPair(idpair)))
			idpair = (IdPair)iterator.next();

	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(factionId);
		stream.a(baseInfo);
		stream.a(detailInfo);
		stream.a(flags);
		stream.b(members.size());
		IdPair idpair;
		for (Iterator iterator = members.iterator(); iterator.hasNext(); stream.a(idpair))
			idpair = (IdPair)iterator.next();

		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		UpdateFactionInfoHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		factionId = stream.g();
		// baseInfo and detailInfo decode into existing objects, so both must be the non-null
		// instances made by a constructor before b runs.
		baseInfo.b(stream);
		detailInfo.b(stream);
		flags = stream.g();
		// The member count follows flags, as in a; a count of zero or less adds nothing, and
		// decoded members are appended to whatever the list holds.
		int i = stream.i();
		for (int j = i; j > 0; j--)
		{
			IdPair idpair = new IdPair();
			idpair.b(stream);
			members.add(idpair);
		}

		return stream;
	}

	public Object clone()
	{
		return new UpdateFactionInfo(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof UpdateFactionInfo)) {
			flag = false;
		} else {
			UpdateFactionInfo other = (UpdateFactionInfo)obj;
			if (factionId != other.factionId) {
				flag = false;
			} else if (!baseInfo.equals(other.baseInfo)) {
				flag = false;
			} else if (!detailInfo.equals(other.detailInfo)) {
				flag = false;
			} else if (flags != other.flags) {
				flag = false;
			} else if (!members.equals(other.members)) {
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
		i += factionId;
		i += baseInfo.hashCode();
		i += detailInfo.hashCode();
		// flags and factionId are added directly; the sum wraps on overflow, and equal messages
		// still hash alike because equals compares the same five fields.
		i += flags;
		i += members.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(factionId).append(",");
		stringbuilder.append(baseInfo).append(",");
		stringbuilder.append(detailInfo).append(",");
		stringbuilder.append(flags).append(",");
		// For factionId 7, flags 0 and no members, the text starts "(7," and ends ",0,[],)", with
		// baseInfo and detailInfo shown through their own toString.
		stringbuilder.append(members).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public int factionId;
	public SeqTime baseInfo;
	public TripleBuffer detailInfo;
	public int flags;
	public ArrayList members;
}
