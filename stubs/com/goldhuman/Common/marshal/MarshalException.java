// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.Common.marshal;

/**
 * Thrown when a stream holds too few bytes for a read.
 */
public class MarshalException extends com.goldhuman.Common.b.b_2
{
}
