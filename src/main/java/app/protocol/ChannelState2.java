/*
 * Defines the channel state message with type code 5055, which carries a channel id, a header
 * pair, a counted list of IntPair entries, a TimedValue and a title string. register binds one
 * instance under both the number and a string name. marshal and unmarshal write and read the
 * fields in one fixed order, and process passes a received message to ChannelStateHandler. The
 * copy constructor, equals, hashCode and toString all cover the same five fields.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelState2 extends Protocol
{
    /**
     * One shared instance is registered under both the numeric code and the name, so both lookups
     * reach the same object.
     */
    public static void register() {
        ChannelState2 instance = new ChannelState2();
        register(5055, instance);
        register("VSD_ChannelState", instance);
    }
    
    public ChannelState2() {
        // Uses the same code 5055 that register uses, so the two must be changed together.
        super(5055, 1048576, 1);
        this.channelId = 0;
        this.header = new IntLongPair();
        this.users = new ArrayList();
        this.extra = new TimedValue();
        this.title = "";
    }
    
    public ChannelState2(ChannelState2 other) {
        super(5055, 1048576, 1);
        this.channelId = other.channelId;
        this.header = new IntLongPair(other.header);
        this.users = new ArrayList();
        // The raw list is cast to ArrayList<IntPair>, so an element of any other type throws
        // ClassCastException here. Each element is wrapped in a new IntPair in a new list, so the
        // copy does not share other's list.
        for (IntPair up : (ArrayList<IntPair>) other.users) {
            this.users.add(new IntPair(up));
        }
        this.extra = new TimedValue(other.extra);
        // Strings are immutable, so sharing the reference is enough.
        this.title = other.title;
    }
    
    @Override
    public MarshalStream marshal(MarshalStream ds) {
        ds.marshal(this.channelId);
        ds.marshal(this.header);
        // The count goes ahead of the entries so unmarshal knows how many IntPairs to read. The
        // field order here must match unmarshal exactly, or every later field is decoded from the
        // wrong bytes.
        ds.marshalSize(this.users.size());
        Iterator<IntPair> i = this.users.iterator();
        while (i.hasNext()) {
            IntPair data = (IntPair)i.next();
            ds.marshal(data);
        }
        ds.marshal(this.extra);
        ds.marshal(this.title, "UTF-16LE");
        return ds;
    }
    
    @Override
    public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
        this.channelId = ds.unmarshalInt();
        this.header.unmarshal(ds);
        int count = ds.unmarshalSize();
        // Reads exactly count IntPairs, so a count of zero adds nothing to the list.
        for (int left = count; left > 0; --left) {
            IntPair userinfo = new IntPair();
            userinfo.unmarshal(ds);
            this.users.add(userinfo);
        }
        this.extra.unmarshal(ds);
        this.title = ds.unmarshalString("UTF-16LE");
        return ds;
    }

    @Override
    public void process(Session session, Context context) {
        ChannelStateHandler.handle(this, session, context);
    }
    
    public Object clone() {
        return new ChannelState2(this);
    }
    
    /**
     * Sums the field hashes, with int overflow wrapping around. It uses the same fields that
     * equals compares, so equal messages hash alike.
     */
    public int hashCode() {
        int result = 0;
        result += this.channelId;
        result += this.header.hashCode();
        result += this.users.hashCode();
        result += this.extra.hashCode();
        result += this.title.hashCode();
        return result;
    }
    
    public boolean equals(Object obj) {
        boolean eq = true;
        // The same reference is equal at once. Otherwise the fields are compared in wire order and
        // the first mismatch decides. A null or non-ChannelState2 argument gives false, because
        // instanceof is false for null.
        if (obj != this) {
            if (obj instanceof ChannelState2) {
                final ChannelState2 other = (ChannelState2)obj;
                if (this.channelId != other.channelId) {
                    eq = false;
                }
                else if (!this.header.equals(other.header)) {
                    eq = false;
                }
                else if (!this.users.equals(other.users)) {
                    eq = false;
                }
                else if (!this.extra.equals(other.extra)) {
                    eq = false;
                }
                else if (!this.title.equals(other.title)) {
                    eq = false;
                }
            }
            else {
                eq = false;
            }
        }
        return eq;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(this.channelId).append(",");
        sb.append(this.header).append(",");
        sb.append(this.users).append(",");
        sb.append(this.extra).append(",");
        // Only the title's length is printed, as T followed by the length, so "abc" gives T3. A
        // comma also comes before the closing parenthesis.
        sb.append("T").append(this.title.length()).append(",");
        sb.append(")");
        return sb.toString();
    }
    
    public int channelId;
    public IntLongPair header;
    public ArrayList users;
    public TimedValue extra;
    public String title;
}
