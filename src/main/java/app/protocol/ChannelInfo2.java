/*
 * Holds an account id, two data values, a timestamp and a count. a(c) writes accountId, extraData,
 * timestamp, count and payload, and b(c) reads the same sequence, so a field added to one must be
 * added at the same place in the other. Copies get new instances for both data values, and equals,
 * hashCode and toString cover all five fields.
 */
package app.protocol;

import com.goldhuman.Common.b.a_2;
import com.goldhuman.Common.b.c;

public class ChannelInfo2 implements a_2 {
    public c a(c stream) {
        stream.a(this.accountId);
        stream.a(this.extraData);
        stream.a(this.timestamp);
        stream.a(this.count);
        stream.a(this.payload);
        return stream;
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.accountId = stream.h();
        // The data fields take the value j() returns, replacing whatever instance they held.
        this.extraData = stream.j();
        this.timestamp = stream.h();
        this.count = stream.g();
        this.payload = stream.j();
        return stream;
    }

    public Object clone() {
        return new ChannelInfo2(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof ChannelInfo2)) {
                ChannelInfo2 channelInfo2 = (ChannelInfo2) obj;
                if (this.accountId != channelInfo2.accountId) {
                    flag = false;
                } else if (!this.extraData.equals(channelInfo2.extraData)) {
                    flag = false;
                } else if (this.timestamp != channelInfo2.timestamp) {
                    flag = false;
                } else if (this.count != channelInfo2.count) {
                    flag = false;
                } else if (!this.payload.equals(channelInfo2.payload)) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.accountId).append(",");
        builder.append("B").append(this.extraData.k()).append(",");
        builder.append(this.timestamp).append(",");
        builder.append(this.count).append(",");
        // Both data fields print as "B" plus their k() result, and the output ends with "," before
        // ")".
        builder.append("B").append(this.payload.k()).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long accountId;
    public com.goldhuman.Common.b_2 extraData;
    public long timestamp;
    public int count;
    public com.goldhuman.Common.b_2 payload;

    public ChannelInfo2() {
        this.accountId = 0;
        this.extraData = new com.goldhuman.Common.b_2();
        this.timestamp = 0;
        this.count = 0;
        this.payload = new com.goldhuman.Common.b_2();
    }

    /**
     * Builds new data instances from the source's, so the copy does not hold the source's data
     * references.
     */
    public ChannelInfo2(ChannelInfo2 channelInfo2) {
        this.accountId = channelInfo2.accountId;
        this.extraData = new com.goldhuman.Common.b_2(channelInfo2.extraData);
        this.timestamp = channelInfo2.timestamp;
        this.count = channelInfo2.count;
        this.payload = new com.goldhuman.Common.b_2(channelInfo2.payload);
    }

    public int hashCode() {
        // Long fields add only their low 32 bits: an accountId of 4294967298 contributes 2, the
        // same as an accountId of 2.
        return 0 + (int) this.accountId + this.extraData.hashCode() + (int) this.timestamp + this.count + this.payload.hashCode();
    }
}
