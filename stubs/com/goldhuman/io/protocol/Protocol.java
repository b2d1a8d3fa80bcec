// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.io.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

/**
 * The protocol base under its plain names: marshal / unmarshal are a(c) / b(c), and a received
 * protocol runs dispatch(manager, session) and process(session, manager).
 */
public abstract class Protocol extends com.goldhuman.a.b.b_2
{
	protected Protocol(int type, int maxSize, int priority)
	{
		super(type, maxSize, priority);
	}

	public static void register(int type, Protocol proto)
	{
		a(type, proto);
	}

	public static void register(String name, Protocol proto)
	{
		a(name, proto);
	}

	public static void registerPrototype(int type, Protocol proto)
	{
		a(type, proto);
	}

	public static void registerPrototype(String name, Protocol proto)
	{
		a(name, proto);
	}

	public abstract MarshalStream marshal(MarshalStream os);

	public abstract MarshalStream unmarshal(MarshalStream os) throws MarshalException;

	public void dispatch(Manager manager, Session session)
	{
	}

	public void process(Session session, Context context)
	{
	}

	public c a(c os)
	{
		return marshal((MarshalStream) os);
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		return unmarshal((MarshalStream) os);
	}

	public void a(a_2 manager, d session)
	{
		dispatch(manager, session);
		process(session, manager);
	}

	public abstract Object clone();
}
