// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.marshal;

import com.goldhuman.Common.b.c;

/**
 * A record written to and read from a MarshalStream.
 */
public interface Marshal
{
	MarshalStream marshal(MarshalStream os);

	MarshalStream unmarshal(MarshalStream os) throws MarshalException;

	/** Short name of unmarshal, for records nested in short-named protocols. */
	default c b(c os) throws com.goldhuman.Common.b.b_2
	{
		return unmarshal((MarshalStream) os);
	}
}
