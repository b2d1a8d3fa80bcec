// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

/**
 * Plain name of the byte buffer b_2.
 */
public class Octets extends b_2
{
	public Octets()
	{
	}

	public Octets(byte[] bytes)
	{
		super(bytes);
	}

	public Octets(Octets rhs)
	{
		super(rhs);
	}

	public int size()
	{
		return k();
	}
}
