/*
 * A protocol class filed under 7702 and its class name that carries a list of IntPair roles, two
 * IntLongPairs named from and to, a TimedValue, a long time and an int reason. Its two-argument a
 * method passes it to UserLeaveChannelProcessor. Its a and b methods handle roles first, as a
 * count plus elements, then the remaining fields in declaration order.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UserLeaveChannel extends com.goldhuman.a.b.b_2
{
	public UserLeaveChannel()
	{
		super (7702, 128, 1);
		from = new IntLongPair ();
		to = new IntLongPair ();
		settings = new TimedValue ();
	}

	
	/**
	 * roles is not created here: its field initializer has already run after super, so the loop
	 * appends to an empty list.
	 */
	public UserLeaveChannel(UserLeaveChannel rhs)
	{
		super (7702, 128, 1);
		for (Iterator it = rhs.roles.iterator(); it.hasNext(); )
			roles.add(new IntPair((IntPair)it.next()));
		from = new IntLongPair (rhs.from);
		to = new IntLongPair (rhs.to);
		settings = new TimedValue (rhs.settings);
		time = rhs.time;
		reason = rhs.reason;
	}

	
	public static void register()
	{
		UserLeaveChannel r = new UserLeaveChannel ();
		a(7702, r);
		a("UserLeaveChannel", r);
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.b(roles.size());
		for (Iterator it = roles.iterator(); it.hasNext(); )
			os.a((IntPair)it.next());
		os.a(from);
		os.a(to);
		os.a(settings);
		os.a(time);
		os.a(reason);
		return os;
	}

	
	@Override
	public void a(com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
		UserLeaveChannelProcessor.process (this, session, state);
	}

	
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		// Appends one IntPair per count to the list the initializer made; a count of 0 leaves
		// roles unchanged.
		for (int __len = os.i(); __len > 0; --__len)
		{
			IntPair __val = new IntPair ();
			__val.b(os);
			roles.add(__val);
		}
		from.b(os);
		to.b(os);
		settings.b(os);
		time = os.h();
		reason = os.g();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new UserLeaveChannel (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof UserLeaveChannel)) return false;
		UserLeaveChannel rhs = (UserLeaveChannel) obj;
		if (!roles.equals(rhs.roles)) return false;
		if (!from.equals(rhs.from)) return false;
		if (!to.equals(rhs.to)) return false;
		if (!settings.equals(rhs.settings)) return false;
		if (time != rhs.time) return false;
		if (reason != rhs.reason) return false;
		return true;
	}

	
	/**
	 * time adds only its low 32 bits, so a time of 4294967301 adds 5.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += roles.hashCode();
		r += from.hashCode();
		r += to.hashCode();
		r += settings.hashCode();
		r += (int)(time);
		r += reason;
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(roles).append(",");
		sb.append(from).append(",");
		sb.append(to).append(",");
		sb.append(settings).append(",");
		sb.append(time).append(",");
		sb.append(reason).append(",");
		sb.append(")");
		return sb.toString();
	}

	/**
	 * The copy constructor and b both rely on this initializer, since neither creates the list.
	 */
	public ArrayList roles = new ArrayList();
	public IntLongPair from;
	public IntLongPair to;
	public TimedValue settings;
	public long time;
	public int reason;
}
