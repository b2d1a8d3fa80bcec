// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.Security;

/**
 * Names of the security (stream cipher) types that a manager's SetOSecurity / SetISecurity switch a
 * session to: each is a JDK cipher name, keyed with the given bytes.
 */
public class d
{
	/** For a session's output. */
	public static final String c = "ARCFOUR";

	/** For a session's input. */
	public static final String g = "ARCFOUR";
}
