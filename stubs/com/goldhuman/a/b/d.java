// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.a.b;

import com.goldhuman.Common.marshal.MarshalStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session: one TCP connection of a manager. Its output and input each go through a stream cipher
 * once the manager's SetOSecurity / SetISecurity has set one.
 */
public class d extends com.goldhuman.io.protocol.Session
{
	final a_2 manager;
	private final Socket socket;
	private Cipher osec;
	private volatile Cipher isec;
	private boolean closed;

	d(a_2 manager, Socket socket, android.content.Context ctx)
	{
		super(ctx);
		this.manager = manager;
		this.socket = socket;
	}

	/** The Context given at connect. */
	public android.content.Context j()
	{
		return getContext();
	}

	static Cipher cipher(int mode, String type, com.goldhuman.Common.b_2 key)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(type);
			cipher.init(mode, new SecretKeySpec(key.n(), type));
			return cipher;
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	synchronized void setOSecurity(Cipher cipher)
	{
		osec = cipher;
	}

	void setISecurity(Cipher cipher)
	{
		isec = cipher;
	}

	/** Writes the protocol: its type, then its payload as a buffer. */
	synchronized boolean send(b_2 protocol)
	{
		if (closed)
			return false;
		MarshalStream payload = new MarshalStream();
		protocol.a(payload);
		MarshalStream frame = new MarshalStream();
		frame.a(protocol.type);
		frame.a(new com.goldhuman.Common.b_2(payload.toByteArray()));
		byte[] bytes = frame.toByteArray();
		if (osec != null)
			bytes = osec.update(bytes);
		try
		{
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
			return true;
		}
		catch (IOException e)
		{
			close();
			return false;
		}
	}

	synchronized boolean close()
	{
		if (closed || socket == null)
			return false;
		closed = true;
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
		}
		return true;
	}

	private void read(DataInputStream in, byte[] bytes) throws IOException
	{
		in.readFully(bytes);
		Cipher cipher = isec;
		if (cipher != null && bytes.length > 0)
			System.arraycopy(cipher.update(bytes), 0, bytes, 0, bytes.length);
	}

	/**
	 * The session's network I/O: OnAddSession, then reads protocols and hands each to the manager's
	 * Dispatch until the connection ends, then OnDelSession. A protocol of an unregistered type, or
	 * one that does not decode, is dropped.
	 */
	void run()
	{
		manager.OnAddSession(this);
		try
		{
			InputStream raw = socket.getInputStream();
			DataInputStream in = new DataInputStream(raw);
			byte[] head = new byte[8];
			while (true)
			{
				read(in, head);
				MarshalStream header = new MarshalStream(head);
				int type = header.g();
				int size = header.i();
				if (size < 0)
					break;
				byte[] data = new byte[size];
				read(in, data);
				b_2 protocol = b_2.create(type);
				if (protocol == null)
				{
					System.err.println(manager.Identification() + ": dropped protocol of unknown type " + type);
					continue;
				}
				try
				{
					protocol.b(new MarshalStream(data));
				}
				catch (com.goldhuman.Common.b.b_2 e)
				{
					System.err.println(manager.Identification() + ": dropped undecodable protocol " + type);
					continue;
				}
				try
				{
					manager.Dispatch(protocol, this);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (IOException e)
		{
		}
		catch (com.goldhuman.Common.b.b_2 e)
		{
		}
		finally
		{
			close();
			manager.OnDelSession(this);
		}
	}
}
