// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common;

/**
 * Byte buffer as built from a byte[]; the marshalling stream reads every buffer as one.
 */
public class ByteData extends Octets
{
	public ByteData(byte[] bytes)
	{
		super(bytes);
	}
}
