// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.a.b;

import java.net.Socket;

import javax.crypto.Cipher;

/**
 * Connection manager. A client connects with b_2.a(manager, ctx); a server hands each accepted
 * socket to AddSession. Either way the session's I/O runs in the next task of
 * com.goldhuman.a.b_2.g() (NetLoop.getTask()) given to the task pool, which calls OnAddSession,
 * hands every protocol read to Dispatch, and calls OnDelSession when the connection ends.
 */
public abstract class a_2 extends com.goldhuman.io.protocol.Manager
{
	protected a_2()
	{
	}

	protected abstract f GetInitState();

	/** Names the configuration section that gives the address and port to connect to. */
	protected abstract String Identification();

	protected void OnAddSession(d session)
	{
	}

	protected void OnDelSession(d session)
	{
	}

	/** Called when a connection could not be made. */
	protected void OnAbortSession(d session)
	{
	}

	/** Runs a protocol read from the session. */
	protected void Dispatch(b_2 protocol, d session)
	{
		protocol.a(this, session);
	}

	/** Makes a session of this manager on a connected socket; its I/O runs in the next network task. */
	public d AddSession(Socket socket, android.content.Context ctx)
	{
		final d session = new d(this, socket, ctx);
		com.goldhuman.a.b_2.queue(new Runnable()
		{
			public void run()
			{
				session.run();
			}
		});
		return session;
	}

	/** Closes the session; OnDelSession follows. False if it was not open. */
	public boolean Close(d session)
	{
		return session != null && session.close();
	}

	/** False if the session is closed or the write failed. */
	public boolean Send(d session, b_2 protocol)
	{
		return session != null && session.send(protocol);
	}

	/** From now on the session's output goes through the stream cipher named type, keyed with key. */
	public void SetOSecurity(d session, String type, com.goldhuman.Common.b_2 key)
	{
		session.setOSecurity(d.cipher(Cipher.ENCRYPT_MODE, type, key));
	}

	/** From the next read on the session's input goes through the stream cipher named type, keyed with key. */
	public void SetISecurity(d session, String type, com.goldhuman.Common.b_2 key)
	{
		session.setISecurity(d.cipher(Cipher.DECRYPT_MODE, type, key));
	}
}
