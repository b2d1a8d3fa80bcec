/*
 * Carries two TimedValue objects, three ints and a long timestamp as message 7042 under the name
 * VSD_WelcomeConfirm. a passes profile, settings, state, mode, extra and timestamp to os in that
 * order. b restores them from is in the same order and decodes both TimedValue fields in place.
 * a(peer, arg) forwards to VsdWelcomeConfirmHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

public class VsdWelcomeConfirm extends com.goldhuman.a.b.b_2 {
	public TimedValue profile;
	public TimedValue settings;
	public int state;
	public int mode;
	public int extra;
	public long timestamp;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ VsdWelcomeConfirm temp = new VsdWelcomeConfirm(); a (7042, temp); a ("VSD_WelcomeConfirm", temp); }
	public Object clone() { return new VsdWelcomeConfirm(this); }
	public c a(c os)
	{
		os.a(profile);
		os.a(settings);
		os.a(state);
		os.a(mode);
		os.a(extra);
		os.a(timestamp);
		return os;
	}
	public void a(com.goldhuman.a.b.a_2 peer, d arg)
	{
		VsdWelcomeConfirmHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		// Both TimedValue fields must already exist, and both constructors create them. b fills
		// these objects rather than replacing them.
		profile.b(is);
		settings.b(is);
		state = is.g();
		mode = is.g();
		extra = is.g();
		timestamp = is.h();
		return is;
	}
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if (obj != this)
		{
			if (obj instanceof VsdWelcomeConfirm)
			{
				VsdWelcomeConfirm toCmp = (VsdWelcomeConfirm)obj;
				if (!profile.equals(toCmp.profile)) equal = false;
				else if (!settings.equals(toCmp.settings)) equal = false;
				else if (state != toCmp.state) equal = false;
				else if (mode != toCmp.mode) equal = false;
				else if (extra != toCmp.extra) equal = false;
				else if (timestamp != toCmp.timestamp) equal = false;
			}
			else equal = false;
		}
		return equal;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(profile).append(",");
		sb.append(settings).append(",");
		sb.append(state).append(",");
		sb.append(mode).append(",");
		sb.append(extra).append(",");
		sb.append(timestamp).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int hashCode()
	{
		int rval = 0;
		rval += profile.hashCode();
		rval += settings.hashCode();
		rval += state;
		rval += mode;
		rval += extra;
		// Compound assignment narrows the sum to int. With every other part 0 and timestamp
		// 4294967297, the result is 1.
		rval += timestamp;
		return rval;
	}

	public VsdWelcomeConfirm (VsdWelcomeConfirm rhs)
	{
		super(7042,1048576,1);
		// Each TimedValue is copied through its copy constructor, so the clone holds neither of
		// rhs's objects.
		profile = new TimedValue(rhs.profile);
		settings = new TimedValue(rhs.settings);
		state = rhs.state;
		mode = rhs.mode;
		extra = rhs.extra;
		timestamp = rhs.timestamp;
	}
	public VsdWelcomeConfirm ()
	{
		super(7042,1048576,1);
		profile = new TimedValue();
		settings = new TimedValue();
		state = 0;
		mode = 0;
		extra = 0;
		timestamp = 0;
	}
}
