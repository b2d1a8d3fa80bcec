// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Byte buffer (Octets). Equality and hash are by content. Plain twins: Octets and ByteData extend it.
 */
public class b_2
{
	private static String charset = "UTF-16LE";

	private byte[] data;

	public b_2()
	{
		data = new byte[0];
	}

	public b_2(byte[] bytes)
	{
		data = bytes.clone();
	}

	public b_2(b_2 rhs)
	{
		data = rhs.data.clone();
	}

	/** Sets the charset that getString() uses. */
	public static void c(String cs)
	{
		charset = cs;
	}

	/** Size in bytes. */
	public int k()
	{
		return data.length;
	}

	public byte[] n()
	{
		return data;
	}

	public byte[] getBytes()
	{
		return data;
	}

	public byte[] toByteArray()
	{
		return data.clone();
	}

	public String b(String cs)
	{
		try
		{
			return new String(data, cs);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public String getString()
	{
		return b(charset);
	}

	public String getString(String cs)
	{
		return b(cs);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof b_2 && Arrays.equals(data, ((b_2) obj).data);
	}

	public int hashCode()
	{
		return Arrays.hashCode(data);
	}
}
