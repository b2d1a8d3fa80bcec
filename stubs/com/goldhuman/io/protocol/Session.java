// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.io.protocol;

/**
 * Plain name of the session com.goldhuman.a.b.d, which extends it.
 */
public class Session
{
	private final android.content.Context context;

	protected Session(android.content.Context context)
	{
		this.context = context;
	}

	/** The Context given at connect. */
	public android.content.Context getContext()
	{
		return context;
	}
}
