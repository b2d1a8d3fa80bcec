// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.a.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Protocol state, one per name. A manager's GetInitState() names the state its sessions start in.
 */
public class f
{
	private static final Map<String, f> states = new HashMap<String, f>();

	private final String name;

	private f(String name)
	{
		this.name = name;
	}

	public static synchronized f b(String name)
	{
		f state = states.get(name);
		if (state == null)
		{
			state = new f(name);
			states.put(name, state);
		}
		return state;
	}

	public String toString()
	{
		return name;
	}
}
