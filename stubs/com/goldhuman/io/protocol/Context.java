// Stand-in for the networking library com.goldhuman.*, which can't be had here: written from its callers only.
package com.goldhuman.io.protocol;

/**
 * What a protocol is processed in: Protocol.process(session, context) gets the session's manager.
 */
public abstract class Context
{
}
