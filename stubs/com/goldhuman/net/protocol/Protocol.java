// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.net.protocol;

/**
 * Plain name of the protocol base's client connect; com.goldhuman.a.b.b_2 extends it.
 */
public abstract class Protocol
{
	/** See com.goldhuman.a.b.b_2.a(manager, ctx): the new session, or null. */
	public static Object connect(com.goldhuman.a.b.a_2 manager, android.content.Context ctx)
	{
		return com.goldhuman.a.b.b_2.a(manager, ctx);
	}
}
