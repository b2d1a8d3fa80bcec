/*
 * Message type 3120 holding an int factionId, a SeqTime forbidData, an extra
 * com.goldhuman.Common.b_2 value and a list of IdPair targets. a(stream) hands factionId,
 * forbidData, extra, the target count and each pair to the stream, and b(stream) takes them back
 * in that order. forbidData decodes into the object it already holds, extra is replaced by the
 * stream's result, and each target is decoded into a fresh IdPair and appended. a(manager,
 * session) forwards to UpdateFactionForbidHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateFactionForbid extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOL_TYPE = 3120;

	// Registers a prototype instance by type id and by name
	public static void register()
	{
		UpdateFactionForbid p = new UpdateFactionForbid();
		a(PROTOCOL_TYPE, p);
		a("UpdateFactionForbid", p);
	}

	public UpdateFactionForbid()
	{
		super(PROTOCOL_TYPE, 1048576, 1);
		factionId = 0;
		forbidData = new SeqTime();
		extra = new com.goldhuman.Common.b_2();
		targets = new ArrayList();
	}

	public UpdateFactionForbid(UpdateFactionForbid other)
	{
		super(PROTOCOL_TYPE, 1048576, 1);
		factionId = other.factionId;
		// forbidData and extra are rebuilt from the source through their constructors, and the
		// target list is rebuilt pair by pair with the IdPair copy constructor.
		forbidData = new SeqTime(other.forbidData);
		extra = new com.goldhuman.Common.b_2(other.extra);
		targets = new ArrayList();
		IdPair idpair;
		for (Iterator iterator = other.targets.iterator(); iterator.hasNext(); targets.add(new IdPair(idpair)))
			idpair = (IdPair)iterator.next();

	}

	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c stream)
	{
		stream.a(factionId);
		stream.a(forbidData);
		stream.a(extra);
		stream.b(targets.size());
		IdPair idpair;
		for (Iterator iterator = targets.iterator(); iterator.hasNext(); stream.a(idpair))
			idpair = (IdPair)iterator.next();

		return stream;
	}

	public void a(com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		UpdateFactionForbidHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c stream) throws com.goldhuman.Common.b.b_2
	{
		factionId = stream.g();
		// Decoded in place, so forbidData must be the non-null object set up by a constructor.
		forbidData.b(stream);
		extra = stream.j();
		// The count comes after extra, matching a; a count of zero or less adds no targets, and
		// new pairs join any already in the list.
		int i = stream.i();
		for (int j = i; j > 0; j--)
		{
			IdPair idpair = new IdPair();
			idpair.b(stream);
			targets.add(idpair);
		}

		return stream;
	}

	public Object clone()
	{
		return new UpdateFactionForbid(this);
	}

	public boolean equals(Object obj)
	{
		boolean flag = false;
		if (obj == this)
			flag = true;
		else
		if (!(obj instanceof UpdateFactionForbid)) {
			flag = false;
		} else {
			UpdateFactionForbid other = (UpdateFactionForbid)obj;
			if (factionId != other.factionId) {
				flag = false;
			} else if (!forbidData.equals(other.forbidData)) {
				flag = false;
			} else if (!extra.equals(other.extra)) {
				flag = false;
			} else if (!targets.equals(other.targets)) {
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
		// Each part's hash is added; int addition wraps, and equal messages still give equal sums
		// since equals checks these four fields.
		i += factionId;
		i += forbidData.hashCode();
		i += extra.hashCode();
		i += targets.hashCode();
		return i;
	}

	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("(");
		stringbuilder.append(factionId).append(",");
		stringbuilder.append(forbidData).append(",");
		// extra is printed as its k() result prefixed with "B".
		stringbuilder.append("B").append(extra.k()).append(",");
		stringbuilder.append(targets).append(",");
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public int factionId;
	public SeqTime forbidData;
	public com.goldhuman.Common.b_2 extra;
	public ArrayList targets;
}
