/*
 * Defines the welcome message with type code 5042, the largest layout here. After two ints and the
 * shared header, IntPair list and TimedValue block, it carries four ints, then a second counted
 * list of UserInfo records and a trailing long. marshal and unmarshal must agree on this order,
 * and in particular each list's size must come directly before its elements. process differs from
 * the other messages: it casts the context and session and passes them to WelcomeHandler with the
 * context first.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;

public class Welcome extends Protocol
{
    public static void register() {
        Welcome instance = new Welcome();
        // The same instance is registered under the number and the name.
        register(5042, instance);
        register("VSD_Welcome", instance);
    }
    
    public Welcome() {
        super(5042, 1048576, 1);
        this.result = 0;
        this.version = 0;
        this.header = new IntLongPair();
        this.users = new ArrayList();
        this.extra = new TimedValue();
        this.mapId = 0;
        this.roomId = 0;
        this.worldLevel = 0;
        this.serverTime = 0;
        // items is a raw list that the copy constructor, marshal and unmarshal treat as holding
        // UserInfo.
        this.items = new ArrayList();
        this.sessionSeed = 0L;
    }
    
    public Welcome(Welcome other) {
        super(5042, 1048576, 1);
        this.result = other.result;
        this.version = other.version;
        this.header = new IntLongPair(other.header);
        this.users = new ArrayList();
        // A non-IntPair element would throw ClassCastException through this unchecked cast. Each
        // pair goes into a new list for the copy.
        for (IntPair p : (ArrayList<IntPair>) other.users) {
            this.users.add(new IntPair(p));
        }
        this.extra = new TimedValue(other.extra);
        this.mapId = other.mapId;
        this.roomId = other.roomId;
        this.worldLevel = other.worldLevel;
        this.serverTime = other.serverTime;
        this.items = new ArrayList();
        // Each profile is rebuilt with UserInfo's copy constructor, so the copy's items list and
        // its UserInfo objects are new.
        for (UserInfo i : (ArrayList<UserInfo>) other.items) {
            this.items.add(new UserInfo(i));
        }
        this.sessionSeed = other.sessionSeed;
    }
    
    @Override
    public MarshalStream marshal(MarshalStream ds) {
        ds.marshal(this.result);
        ds.marshal(this.version);
        ds.marshal(this.header);
        // The first size prefix covers only the IntPair list.
        ds.marshalSize(this.users.size());
        for (IntPair p : (ArrayList<IntPair>) users) {
            ds.marshal(p);
        }
        ds.marshal(this.extra);
        ds.marshal(this.mapId);
        ds.marshal(this.roomId);
        ds.marshal(this.worldLevel);
        ds.marshal(this.serverTime);
        // The second size prefix covers items. It is written after the four ints so that unmarshal
        // meets it at the matching point.
        ds.marshalSize(this.items.size());
        for (UserInfo ui : (ArrayList<UserInfo>) items) {
            ds.marshal(ui);
        }
        ds.marshal(this.sessionSeed);
        return ds;
    }
    
    @Override
    public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
        this.result = ds.unmarshalInt();
        this.version = ds.unmarshalInt();
        this.header.unmarshal(ds);
        // Reads the pair list first, and a zero count reads nothing.
        int count = ds.unmarshalSize();
        for (int left = count; left > 0; --left) {
            IntPair p = new IntPair();
            p.unmarshal(ds);
            this.users.add(p);
        }
        this.extra.unmarshal(ds);
        this.mapId = ds.unmarshalInt();
        this.roomId = ds.unmarshalInt();
        this.worldLevel = ds.unmarshalInt();
        this.serverTime = ds.unmarshalInt();
        // Reads itemCount profiles, each decoded through UserInfo.unmarshal, before the trailing
        // seed.
        int itemCount = ds.unmarshalSize();
        for (int itemsLeft = itemCount; itemsLeft > 0; --itemsLeft) {
            UserInfo ui = new UserInfo();
            ui.unmarshal(ds);
            this.items.add(ui);
        }
        // The seed is a long, eight bytes, read last to match marshal.
        this.sessionSeed = ds.unmarshalLong();
        return ds;
    }

    @Override
    public void process(Session session, Context context) {
        // Both arguments are cast before the call, so if the runtime objects are not of those
        // types a ClassCastException is thrown before the handler runs.
        WelcomeHandler.handle(this, (com.goldhuman.a.b.a_2) context, (com.goldhuman.a.b.d) session);
    }
    
    public Object clone() {
        return new Welcome(this);
    }
    
    /**
     * Adds every field with int wraparound, and items contributes its list hash built from each
     * UserInfo.hashCode.
     */
    public int hashCode() {
        int hash = 0;
        hash += this.result;
        hash += this.version;
        hash += this.header.hashCode();
        hash += this.users.hashCode();
        hash += this.extra.hashCode();
        hash += this.mapId;
        hash += this.roomId;
        hash += this.worldLevel;
        hash += this.serverTime;
        hash += this.items.hashCode();
        // The cast keeps only the low 32 bits of the seed. For example, 0x200000007L adds 7, so
        // seeds that differ only in their high bits hash alike.
        hash += (int)this.sessionSeed;
        return hash;
    }
    
    public boolean equals(Object obj) {
        boolean eq = true;
        // Identity is equal straight away. A Welcome is compared field by field in wire order
        // until the first mismatch, and anything else, including null, is unequal.
        if (obj != this) {
            if (obj instanceof Welcome) {
                final Welcome other = (Welcome)obj;
                if (this.result != other.result) {
                    eq = false;
                }
                else if (this.version != other.version) {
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
                else if (this.mapId != other.mapId) {
                    eq = false;
                }
                else if (this.roomId != other.roomId) {
                    eq = false;
                }
                else if (this.worldLevel != other.worldLevel) {
                    eq = false;
                }
                else if (this.serverTime != other.serverTime) {
                    eq = false;
                }
                else if (!this.items.equals(other.items)) {
                    eq = false;
                }
                else if (this.sessionSeed != other.sessionSeed) {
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
        sb.append(this.result).append(",");
        sb.append(this.version).append(",");
        sb.append(this.header).append(",");
        sb.append(this.users).append(",");
        sb.append(this.extra).append(",");
        sb.append(this.mapId).append(",");
        sb.append(this.roomId).append(",");
        sb.append(this.worldLevel).append(",");
        sb.append(this.serverTime).append(",");
        // The item list prints through each UserInfo's toString, so the profile strings appear
        // only as lengths.
        sb.append(this.items).append(",");
        sb.append(this.sessionSeed).append(",");
        sb.append(")");
        return sb.toString();
    }
    
    public int result;
    
    public int version;
    
    public IntLongPair header;
    
    public ArrayList users;
    
    public TimedValue extra;
    
    public int mapId;
    
    public int roomId;
    
    public int worldLevel;
    
    public int serverTime;
    
    public ArrayList items;
    
    public long sessionSeed;
}
