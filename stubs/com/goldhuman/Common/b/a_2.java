// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.b;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;

/**
 * A record written to and read from a marshalling stream (Marshal).
 */
public interface a_2
{
	c a(c os);

	c b(c os) throws b_2;

	/** Plain name of b(c), for records nested in plain-named protocols. */
	default MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		try
		{
			b(os);
		}
		catch (MarshalException e)
		{
			throw e;
		}
		catch (b_2 e)
		{
			throw new MarshalException();
		}
		return os;
	}
}
