/*
 * Carries an announcement for a channel: two int ids, four long time values and a byte buffer,
 * written and read in that order. register() files a prototype under id 3407 and name
 * "ChannelIDAnnounce", and received instances go to ChannelIdAnnounceHandler. Every scalar starts
 * at zero, and the buffer starts as a newly constructed b_2.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

public class ChannelIdAnnounceMessage extends com.goldhuman.a.b.b_2
{
    public ChannelIdAnnounceMessage()
    {
        super(_SBID, _CHANNEL, 101);
        channelId = 0;
        subChannel = 0;
        startTime = (long)0;
        endTime = (long)0;
        expireTime = (long)0;
        lastUpdate = (long)0;
        announceData = new com.goldhuman.Common.b_2();
    }

    /**
     * Scalars are copied by value, and announceData gets its own b_2 object built from the
     * source's.
     */
    public ChannelIdAnnounceMessage(ChannelIdAnnounceMessage rhs)
    {
        super(_SBID, _CHANNEL, 101);
        channelId = rhs.channelId;
        subChannel = rhs.subChannel;
        startTime = rhs.startTime;
        endTime = rhs.endTime;
        expireTime = rhs.expireTime;
        lastUpdate = rhs.lastUpdate;
        announceData = new com.goldhuman.Common.b_2(rhs.announceData);
    }

    public static void register()
    {
        ChannelIdAnnounceMessage inst = new ChannelIdAnnounceMessage();
        com.goldhuman.a.b.b_2.a(_SBID, inst);
        com.goldhuman.a.b.b_2.a("ChannelIDAnnounce", inst);
    }

    /**
     * Field order here fixes the wire layout: the ids first, then startTime, endTime, expireTime
     * and lastUpdate, then the buffer. b(c) must mirror it.
     */
    @Override
    public c a(c os)
    {
        os.a(channelId);
        os.a(subChannel);
        os.a(startTime);
        os.a(endTime);
        os.a(expireTime);
        os.a(lastUpdate);
        os.a(announceData);
        return os;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 sid, d arg)
    {
        ChannelIdAnnounceHandler.handle(this, sid, arg);
    }

    /**
     * Reads each id with g(), each time with h() and the buffer with j(), in the order a(c) writes
     * them. announceData is replaced with the decoded buffer object.
     */
    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        channelId = os.g();
        subChannel = os.g();
        startTime = os.h();
        endTime = os.h();
        expireTime = os.h();
        lastUpdate = os.h();
        announceData = os.j();
        return os;
    }

    public Object clone()
    {
        return new ChannelIdAnnounceMessage(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof ChannelIdAnnounceMessage))
        {
            return false;
        }
        ChannelIdAnnounceMessage tmp = (ChannelIdAnnounceMessage)rhs;
        if (channelId != tmp.channelId)
        {
            return false;
        }
        if (subChannel != tmp.subChannel)
        {
            return false;
        }
        if (startTime != tmp.startTime)
        {
            return false;
        }
        if (endTime != tmp.endTime)
        {
            return false;
        }
        if (expireTime != tmp.expireTime)
        {
            return false;
        }
        if (lastUpdate != tmp.lastUpdate)
        {
            return false;
        }
        if (!announceData.equals(tmp.announceData))
        {
            return false;
        }
        return true;
    }

    /**
     * Each long is narrowed to its low 32 bits before summing, so times that differ only above bit
     * 31 hash alike; for example, a startTime of 4294967296 adds 0. Overflow wraps silently.
     */
    public int hashCode()
    {
        return 0 + channelId + subChannel + (int)startTime + (int)endTime + (int)expireTime + (int)lastUpdate + announceData.hashCode();
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(channelId).append(",");
        osb.append(subChannel).append(",");
        osb.append(startTime).append(",");
        osb.append(endTime).append(",");
        osb.append(expireTime).append(",");
        osb.append(lastUpdate).append(",");
        // The buffer is shown as "B" followed by its k() value rather than its contents.
        osb.append("B").append(announceData.k()).append(",");
        osb.append(")");
        return osb.toString();
    }

    public int channelId;
    public int subChannel;
    public long startTime;
    public long endTime;
    public long expireTime;
    public long lastUpdate;
    public com.goldhuman.Common.b_2 announceData;
    public static final int _SBID = 3407;
    public static final int _CHANNEL = 100;
}
