/*
 * Defines the failure message with type code 5040, which carries an int code, a header pair, a
 * counted list of IntPair details, a TimedValue trailer and a nested RoleData reason. marshal and
 * unmarshal keep one field order, and process hands a received message to FailureHandler. Unlike
 * the other messages here, the detail list is generically typed, so no casts are needed when it is
 * iterated.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Context;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;

public class Failure extends Protocol
{
    public static void register() {
        Failure instance = new Failure();
        // One instance serves both the numeric and the named lookup.
        register(5040, instance);
        register("VSD_Failure", instance);
    }
    
    public Failure() {
        super(5040, 1048576, 1);
        this.code = 0;
        this.header = new IntLongPair();
        this.details = new ArrayList<IntPair>();
        this.trailer = new TimedValue();
        this.reason = new RoleData();
    }
    
    public Failure(Failure other) {
        super(5040, 1048576, 1);
        this.code = other.code;
        this.header = new IntLongPair(other.header);
        this.details = new ArrayList<IntPair>();
        // Builds a new IntPair for each detail in a new list, so changing the copy's list leaves
        // other's list unchanged.
        for (IntPair p : other.details) {
            this.details.add(new IntPair(p));
        }
        this.trailer = new TimedValue(other.trailer);
        // The nested reason is rebuilt through RoleData's copy constructor, not shared by
        // reference.
        this.reason = new RoleData(other.reason);
    }
    
    @Override
    public MarshalStream marshal(MarshalStream ds) {
        ds.marshal(this.code);
        ds.marshal(this.header);
        // The size prefix tells unmarshal how many details follow, and must stay directly before
        // them.
        ds.marshalSize(this.details.size());
        for (IntPair data : details) {
            ds.marshal(data);
        }
        ds.marshal(this.trailer);
        // The reason is written last, using RoleData's own marshal, and unmarshal reads it last
        // too.
        ds.marshal(this.reason);
        return ds;
    }
    
    @Override
    public void process(Session session, Context context) {
        FailureHandler.handle(this, session, context);
    }
    
    @Override
    public MarshalStream unmarshal(MarshalStream ds) throws MarshalException {
        this.code = ds.unmarshalInt();
        this.header.unmarshal(ds);
        // Reads count IntPairs in order, then continues with the trailer and the reason, matching
        // the order marshal writes.
        int count = ds.unmarshalSize();
        for (int left = count; left > 0; --left) {
            IntPair p = new IntPair();
            p.unmarshal(ds);
            this.details.add(p);
        }
        this.trailer.unmarshal(ds);
        this.reason.unmarshal(ds);
        return ds;
    }
    
    public Object clone() {
        return new Failure(this);
    }
    
    /**
     * Adds code and the other field hashes with wrapping int arithmetic, covering exactly the
     * fields equals checks.
     */
    public int hashCode() {
        int result = 0;
        result += this.code;
        result += this.header.hashCode();
        result += this.details.hashCode();
        result += this.trailer.hashCode();
        result += this.reason.hashCode();
        return result;
    }
    
    public boolean equals(Object obj) {
        boolean eq = true;
        // Identity returns true straight away. Another Failure is compared field by field in wire
        // order, and anything else, including null, is false.
        if (obj != this) {
            if (obj instanceof Failure) {
                final Failure other = (Failure)obj;
                if (this.code != other.code) {
                    eq = false;
                }
                else if (!this.header.equals(other.header)) {
                    eq = false;
                }
                else if (!this.details.equals(other.details)) {
                    eq = false;
                }
                else if (!this.trailer.equals(other.trailer)) {
                    eq = false;
                }
                else if (!this.reason.equals(other.reason)) {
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
        sb.append(this.code).append(",");
        sb.append(this.header).append(",");
        sb.append(this.details).append(",");
        sb.append(this.trailer).append(",");
        // Unlike string fields elsewhere, reason is printed through its own toString, not reduced
        // to a length.
        sb.append(this.reason).append(",");
        sb.append(")");
        return sb.toString();
    }
    
    public int code;
    public IntLongPair header;
    public ArrayList<IntPair> details;
    public TimedValue trailer;
    public RoleData reason;
}
