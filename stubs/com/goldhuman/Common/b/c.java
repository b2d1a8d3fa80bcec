// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.b;

import com.goldhuman.Common.ByteData;
import com.goldhuman.Common.marshal.Marshal;
import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;

import java.io.UnsupportedEncodingException;

/**
 * Marshalling stream (OctetsStream) over a byte buffer. Wire form, the same everywhere: int 4
 * bytes, long 8 bytes, both big-endian; byte 1 byte; a size (element count, buffer length) is a
 * 4-byte big-endian int; a buffer is its size then its bytes; a string is the buffer of its bytes
 * in the given charset; a nested record is its fields in order. Every instance is a MarshalStream,
 * the plain name of this stream.
 */
public abstract class c
{
	private byte[] buf;
	private int size;
	private int pos;

	/** An empty stream to write to. */
	protected c()
	{
		buf = new byte[64];
	}

	/** A stream reading the given bytes. */
	protected c(byte[] data)
	{
		buf = data;
		size = data.length;
	}

	/** The bytes written (or given) so far. */
	public byte[] toByteArray()
	{
		byte[] out = new byte[size];
		System.arraycopy(buf, 0, out, 0, size);
		return out;
	}

	private void put(byte[] bytes)
	{
		if (size + bytes.length > buf.length)
		{
			byte[] grown = new byte[Math.max(buf.length * 2, size + bytes.length)];
			System.arraycopy(buf, 0, grown, 0, size);
			buf = grown;
		}
		System.arraycopy(bytes, 0, buf, size, bytes.length);
		size += bytes.length;
	}

	private byte[] take(int n) throws MarshalException
	{
		if (n < 0 || n > size - pos)
			throw new MarshalException();
		byte[] out = new byte[n];
		System.arraycopy(buf, pos, out, 0, n);
		pos += n;
		return out;
	}

	public c a(int v)
	{
		put(new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v });
		return this;
	}

	public c a(long v)
	{
		a((int) (v >>> 32));
		a((int) v);
		return this;
	}

	public c a(byte v)
	{
		put(new byte[] { v });
		return this;
	}

	/** Writes a size. */
	public c b(int size)
	{
		return a(size);
	}

	public c a(com.goldhuman.Common.b_2 o)
	{
		b(o.k());
		put(o.n());
		return this;
	}

	public c a(a_2 rec)
	{
		return rec.a(this);
	}

	public c a(Marshal m)
	{
		m.marshal((MarshalStream) this);
		return this;
	}

	public c a(String s, String cs)
	{
		try
		{
			return a(new com.goldhuman.Common.b_2(s.getBytes(cs)));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public int g() throws MarshalException
	{
		byte[] b = take(4);
		return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
	}

	public long h() throws MarshalException
	{
		long high = g();
		return high << 32 | (g() & 0xffffffffL);
	}

	public byte e() throws MarshalException
	{
		return take(1)[0];
	}

	/** Reads a size. */
	public int i() throws MarshalException
	{
		return g();
	}

	/** Reads a buffer, as a ByteData. */
	public com.goldhuman.Common.b_2 j() throws MarshalException
	{
		return new ByteData(take(i()));
	}

	public String a(String cs) throws MarshalException
	{
		return j().b(cs);
	}
}
