/*
 * Holds an id, a type byte and a data value; a(c) writes them in that order and b(c) reads them
 * back in the same order. Copies get their own data instance built from the source's, and equals,
 * hashCode and toString cover the same three fields.
 */
package app.protocol;

import com.goldhuman.Common.b.a_2;
import com.goldhuman.Common.b.c;

public class ChannelEntry implements a_2 {
    public c a(c stream) {
        stream.a(this.id);
        stream.a(this.type);
        stream.a(this.data);
        return stream;
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        // Swapping any two reads would shift every later field out of step with a(c).
        this.id = stream.h();
        this.type = stream.e();
        this.data = stream.j();
        return stream;
    }

    public Object clone() {
        return new ChannelEntry(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof ChannelEntry)) {
                ChannelEntry channelEntry = (ChannelEntry) obj;
                if (this.id != channelEntry.id) {
                    flag = false;
                } else if (this.type != channelEntry.type) {
                    flag = false;
                } else if (!this.data.equals(channelEntry.data)) {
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
        builder.append(this.id).append(",");
        builder.append(this.type).append(",");
        // data prints as "B" plus its k() result rather than its own toString().
        builder.append("B").append(this.data.k()).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long id;
    public byte type;
    public com.goldhuman.Common.b_2 data;

    public ChannelEntry() {
        this.id = 0;
        this.type = 0;
        this.data = new com.goldhuman.Common.b_2();
    }

    public ChannelEntry(ChannelEntry channelEntry) {
        this.id = channelEntry.id;
        this.type = channelEntry.type;
        this.data = new com.goldhuman.Common.b_2(channelEntry.data);
    }

    public int hashCode() {
        // id is cut to its low 32 bits and type adds as a signed byte, so a type of -1 lowers the
        // sum by one.
        return 0 + (int) this.id + this.type + this.data.hashCode();
    }
}
