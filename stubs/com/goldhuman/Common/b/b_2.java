// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.b;

/**
 * Thrown when a stream holds too few bytes for a read (MarshalException is its plain name).
 */
public class b_2 extends Exception
{
}
