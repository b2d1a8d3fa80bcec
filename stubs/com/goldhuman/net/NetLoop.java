// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.net;

/**
 * Plain name of the network loop com.goldhuman.a.b_2.
 */
public class NetLoop extends com.goldhuman.a.b_2
{
	public static Runnable getTask()
	{
		return g();
	}
}
