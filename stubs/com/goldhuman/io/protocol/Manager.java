// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.io.protocol;

/**
 * Plain name of the connection manager com.goldhuman.a.b.a_2, which extends it.
 */
public abstract class Manager extends Context
{
}
