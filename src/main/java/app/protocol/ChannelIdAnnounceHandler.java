/*
 * Receives decoded ChannelIDAnnounce messages; the handler body takes no action.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class ChannelIdAnnounceHandler
{
    public ChannelIdAnnounceHandler()
    {
    }

    public static void handle(ChannelIdAnnounceMessage sm, com.goldhuman.a.b.a_2 sid, d arg)
    {
    }
}
