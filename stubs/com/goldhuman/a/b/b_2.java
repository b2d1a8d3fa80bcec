// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.a.b;

import com.goldhuman.Common.b.c;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Protocol base. On the wire a protocol is its type (int), then its payload as a buffer (size,
 * bytes), in the form of com.goldhuman.Common.b.c; the payload is what a(c) writes. An incoming
 * protocol is decoded by cloning the prototype registered for its type and reading it with b(c);
 * its manager then runs a(manager, session).
 */
public abstract class b_2 extends com.goldhuman.net.protocol.Protocol
{
	private static final Map<Integer, b_2> byType = new ConcurrentHashMap<Integer, b_2>();
	private static final Map<String, b_2> byName = new ConcurrentHashMap<String, b_2>();

	final int type;

	/** maxSize and priority are taken but not acted on: this stand-in neither limits nor orders. */
	protected b_2(int type, int maxSize, int priority)
	{
		this.type = type;
	}

	/** Registers the prototype decoded for the type. */
	public static void a(int type, b_2 proto)
	{
		byType.put(type, proto);
	}

	/** Registers the prototype under a name. */
	public static void a(String name, b_2 proto)
	{
		byName.put(name, proto);
	}

	/** A fresh protocol of the registered type, or null. */
	static b_2 create(int type)
	{
		b_2 proto = byType.get(type);
		return proto == null ? null : (b_2) proto.clone();
	}

	/**
	 * Connects the manager over TCP to the "address" and "port" of the configuration section named
	 * by its Identification(). Gives the new session, or null (after OnAbortSession) when no
	 * connection could be made. The session's I/O runs in the next task of com.goldhuman.a.b_2.g().
	 */
	public static Object a(a_2 manager, android.content.Context ctx)
	{
		String address = com.goldhuman.Common.a_2.get(manager.Identification(), "address");
		String port = com.goldhuman.Common.a_2.get(manager.Identification(), "port");
		try
		{
			if (address == null || port == null)
				throw new IOException("no address for " + manager.Identification());
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(address, Integer.parseInt(port)));
			return manager.AddSession(socket, ctx);
		}
		catch (IOException e)
		{
			System.err.println("connect " + manager.Identification() + ": " + e);
			manager.OnAbortSession(new d(manager, null, ctx));
			return null;
		}
	}

	public abstract c a(c os);

	public abstract c b(c os) throws com.goldhuman.Common.b.b_2;

	public abstract void a(a_2 manager, d session);

	public abstract Object clone();
}
