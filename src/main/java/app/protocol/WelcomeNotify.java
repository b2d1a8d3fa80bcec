/*
 * Carries profile and settings TimedValue objects, the state, mode and extra ints, and a long
 * timestamp as message 7043. Its field layout matches VsdWelcomeConfirm. a passes the six fields
 * to os in declaration order, and b reads them back from is in that order. a(peer, arg) hands the
 * object to WelcomeNotifyHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

public class WelcomeNotify extends com.goldhuman.a.b.b_2 {
	public TimedValue profile;
	public TimedValue settings;
	public int state;
	public int mode;
	public int extra;
	public long timestamp;
	// Registers a prototype instance under its type id and name
	public static void register()
	{ WelcomeNotify temp = new WelcomeNotify(); a (7043, temp); a ("WelcomeNotify", temp); }
	public Object clone() { return new WelcomeNotify(this); }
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
		WelcomeNotifyHandler.handle(this, peer, arg);
	}
	public c b(c is) throws com.goldhuman.Common.b.b_2
	{
		// Decodes into the TimedValue objects the constructor created, so a default-constructed
		// instance is ready for b.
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
			if (obj instanceof WelcomeNotify)
			{
				WelcomeNotify toCmp = (WelcomeNotify)obj;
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
		// The compound assignment narrows the long timestamp to int, so only its low 32 bits
		// affect the hash.
		rval += timestamp;
		return rval;
	}

	public WelcomeNotify (WelcomeNotify rhs)
	{
		super(7043,1048576,1);
		// New TimedValue copies keep these two fields of the clone separate from rhs.
		profile = new TimedValue(rhs.profile);
		settings = new TimedValue(rhs.settings);
		state = rhs.state;
		mode = rhs.mode;
		extra = rhs.extra;
		timestamp = rhs.timestamp;
	}
	public WelcomeNotify ()
	{
		super(7043,1048576,1);
		profile = new TimedValue();
		settings = new TimedValue();
		state = 0;
		mode = 0;
		extra = 0;
		timestamp = 0;
	}
}
