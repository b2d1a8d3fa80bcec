/*
 * A protocol class filed under 7701 that carries a channel id, a list of IntPair roles, a map id,
 * a b_2 token, a seat, an IntLongPair position, a TimedValue and a b_2 extra value. Its
 * two-argument a method passes each instance to UserEnterChannelProcessor. The one-argument a and
 * b methods handle the fields in declaration order, with roles sent as a count followed by its
 * elements.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UserEnterChannel extends com.goldhuman.a.b.b_2
{
	public UserEnterChannel()
	{
		super (7701, 65535, 1);
		roles = new ArrayList ();
		token = new com.goldhuman.Common.b_2 ();
		position = new IntLongPair ();
		settings = new TimedValue ();
		extra = new com.goldhuman.Common.b_2 ();
	}

	
	/**
	 * Roles are rebuilt one by one as new IntPair objects from rhs's elements; any element that is
	 * not an IntPair throws ClassCastException.
	 */
	public UserEnterChannel(UserEnterChannel rhs)
	{
		super (7701, 65535, 1);
		channelId = rhs.channelId;
		roles = new ArrayList ();
		for (Iterator it = rhs.roles.iterator(); it.hasNext(); )
			roles.add(new IntPair((IntPair)it.next()));
		mapId = rhs.mapId;
		token = new com.goldhuman.Common.b_2 (rhs.token);
		seat = rhs.seat;
		position = new IntLongPair (rhs.position);
		settings = new TimedValue (rhs.settings);
		extra = new com.goldhuman.Common.b_2 (rhs.extra);
	}

	
	public static void register()
	{
		UserEnterChannel r = new UserEnterChannel ();
		a(7701, r);
		a("UserEnterChannel", r);
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(channelId);
		// Count first, then each IntPair, so that b can size its loop; roles sits between
		// channelId and mapId in both methods.
		os.b(roles.size());
		for (Iterator it = roles.iterator(); it.hasNext(); )
			os.a((IntPair)it.next());
		os.a(mapId);
		os.a(token);
		os.a(seat);
		os.a(position);
		os.a(settings);
		os.a(extra);
		return os;
	}

	
	@Override
	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
		UserEnterChannelProcessor.process (this, session, state);
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		channelId = os.g();
		// Appends os.i() IntPairs, each created empty and filled by its own b: a count of 3 adds
		// three roles, and zero or a negative count adds none.
		for (int __len = os.i(); __len > 0; --__len)
		{
			IntPair __val = new IntPair ();
			__val.b(os);
			roles.add(__val);
		}
		mapId = os.g();
		token = os.j();
		seat = os.g();
		// position and settings are filled in place, so they must be non-null, as both
		// constructors make them.
		position.b(os);
		settings.b(os);
		extra = os.j();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new UserEnterChannel (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof UserEnterChannel)) return false;
		UserEnterChannel rhs = (UserEnterChannel) obj;
		if (channelId != rhs.channelId) return false;
		if (!roles.equals(rhs.roles)) return false;
		if (mapId != rhs.mapId) return false;
		if (!token.equals(rhs.token)) return false;
		if (seat != rhs.seat) return false;
		if (!position.equals(rhs.position)) return false;
		if (!settings.equals(rhs.settings)) return false;
		if (!extra.equals(rhs.extra)) return false;
		return true;
	}

	
	/**
	 * roles adds ArrayList's order-sensitive list hash, so the same IntPairs in another order
	 * usually change the sum.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += channelId;
		r += roles.hashCode();
		r += mapId;
		r += token.hashCode();
		r += seat;
		r += position.hashCode();
		r += settings.hashCode();
		r += extra.hashCode();
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(channelId).append(",");
		sb.append(roles).append(",");
		sb.append(mapId).append(",");
		sb.append("B").append(token.k()).append(",");
		sb.append(seat).append(",");
		sb.append(position).append(",");
		sb.append(settings).append(",");
		sb.append("B").append(extra.k()).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int channelId;
	public ArrayList roles;
	public int mapId;
	public com.goldhuman.Common.b_2 token;
	public int seat;
	public IntLongPair position;
	public TimedValue settings;
	public com.goldhuman.Common.b_2 extra;
}
