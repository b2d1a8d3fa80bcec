/*
 * Holds six fields: an int version, a long device id, ints osType and channel, a long time and a
 * byte enabled flag. a(c) and b(c) move them in that order, and clone, equals, hashCode and
 * toString all cover the same six fields.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

/**
 * Id 3411 on channel 50, registered as "ChannelInfoReq". Received instances are passed to
 * ChannelInfoRequestHandler.
 */
public class ChannelInfoRequest extends com.goldhuman.a.b.b_2
{
    /**
     * All fields start at zero except enabled, which defaults to 1, so a fresh request carries
     * enabled = 1 unless the caller changes it.
     */
    public ChannelInfoRequest()
    {
        super(_SBID, _CHANNEL, 101);
        clientVersion = 0;
        deviceId = (long)0;
        osType = 0;
        channel = 0;
        time = (long)0;
        enabled = 1;
    }

    /**
     * Copies every field by value; all six are primitives, so the copy shares no objects with rhs.
     */
    public ChannelInfoRequest(ChannelInfoRequest rhs)
    {
        super(_SBID, _CHANNEL, 101);
        clientVersion = rhs.clientVersion;
        deviceId = rhs.deviceId;
        osType = rhs.osType;
        channel = rhs.channel;
        time = rhs.time;
        enabled = rhs.enabled;
    }

    public static void register()
    {
        ChannelInfoRequest inst = new ChannelInfoRequest();
        com.goldhuman.a.b.b_2.a(_SBID, inst);
        com.goldhuman.a.b.b_2.a("ChannelInfoReq", inst);
    }

    @Override
    public c a(c os)
    {
        os.a(clientVersion);
        os.a(deviceId);
        os.a(osType);
        os.a(channel);
        os.a(time);
        os.a(enabled);
        return os;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 sid, d arg)
    {
        ChannelInfoRequestHandler.handle(this, sid, arg);
    }

    /**
     * enabled is read as a single byte with e(), while osType and channel use g() like
     * clientVersion. The read order must match a(c) exactly.
     */
    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        clientVersion = os.g();
        deviceId = os.h();
        osType = os.g();
        channel = os.g();
        time = os.h();
        enabled = os.e();
        return os;
    }

    public Object clone()
    {
        return new ChannelInfoRequest(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof ChannelInfoRequest))
        {
            return false;
        }
        ChannelInfoRequest tmp = (ChannelInfoRequest)rhs;
        if (clientVersion != tmp.clientVersion)
        {
            return false;
        }
        if (deviceId != tmp.deviceId)
        {
            return false;
        }
        if (osType != tmp.osType)
        {
            return false;
        }
        if (channel != tmp.channel)
        {
            return false;
        }
        if (time != tmp.time)
        {
            return false;
        }
        if (enabled != tmp.enabled)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // deviceId and time contribute only their low 32 bits; for example, a deviceId of
        // 4294967301 adds 5. The sum wraps on overflow.
        return 0 + clientVersion + (int)deviceId + osType + channel + (int)time + enabled;
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(clientVersion).append(",");
        osb.append(deviceId).append(",");
        osb.append(osType).append(",");
        osb.append(channel).append(",");
        osb.append(time).append(",");
        osb.append(enabled).append(",");
        osb.append(")");
        return osb.toString();
    }

    public int clientVersion;
    public long deviceId;
    public int osType;
    public int channel;
    public long time;
    public byte enabled;
    public static final int _SBID = 3411;
    public static final int _CHANNEL = 50;
}
