/*
 * Carries message number 7714: a list of IntPair entries, a TimedValue, an IntLongPair and an int
 * duration. a passes the list size to out.b and then each entry, followed by the nested objects
 * and duration. b takes the count from in.i, decodes that many IntPair objects, then lets target
 * and detail decode themselves from in. The receive hook forwards to
 * ForbidAcquireMicHandler.handle, and register hands a default instance to b_2.a by number and by
 * name.
 */
package app.protocol;

import java.util.ArrayList;

public class ForbidAcquireMic extends com.goldhuman.a.b.b_2 {
    public ArrayList entries;  // element type: IntPair; marshal order: 1
    public TimedValue target;  // marshal order: 2
    public IntLongPair detail;  // marshal order: 3
    public int duration;  // marshal order: 4

    public ForbidAcquireMic() {
        super(
            7714, // protocol type
            165535,
            1
        );

        // The nested objects start non-null because b decodes into them in place instead of
        // creating new ones.
        entries = new ArrayList();
        target = new TimedValue();
        detail = new IntLongPair();
        duration = 0;
    }

    public ForbidAcquireMic(ForbidAcquireMic other) {
        super(
            7714, // protocol type
            165535,
            1
        );

        entries = new ArrayList();
        // Each IntPair gets a new object through its copy constructor; an element of another type
        // throws ClassCastException at this cast.
        for (IntPair obj : (ArrayList<IntPair>) other.entries) {
            entries.add(new IntPair(obj));
        }
        target = new TimedValue(other.target);
        detail = new IntLongPair(other.detail);
        duration = other.duration;
    }

    public static void register() {
        ForbidAcquireMic instance = new ForbidAcquireMic();
        com.goldhuman.a.b.b_2.a(7714, instance);
        com.goldhuman.a.b.b_2.a("ForbidAccquireMic", instance);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        // The size goes before the elements because b takes its loop count from in.i at this same
        // point.
        out.b(entries.size());
        for (IntPair obj : (ArrayList<IntPair>) entries) {
            out.a(obj);
        }
        out.a(target);
        out.a(detail);
        out.a(duration);
        return out;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 peer, com.goldhuman.a.b.d dataStream) {
        ForbidAcquireMicHandler.handle(this, peer, dataStream);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {

        // entries is appended to, not cleared, so b needs a freshly constructed instance to end
        // with exactly n entries; a count of zero or less adds none.
        int n = in.i();
        for ( ; n > 0; --n) {
            IntPair obj = new IntPair();
            obj.b(in);
            entries.add(obj);
        }
        target.b(in);
        detail.b(in);
        duration = in.g();
        return in;
    }

    @Override
    public Object clone() {
        return new ForbidAcquireMic(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof ForbidAcquireMic) {
                ForbidAcquireMic other = (ForbidAcquireMic)obj;

                if (!entries.equals(other.entries)) {
                    eq = false;
                } else if (!target.equals(other.target)) {
                    eq = false;
                } else if (!detail.equals(other.detail)) {
                    eq = false;
                } else if (duration != other.duration) {
                    eq = false;
                }
            } else {
                eq = false;
            }
        }

        return eq;
    }

    @Override
    public int hashCode() {
        int code = 0;
        code += entries.hashCode();
        code += target.hashCode();
        code += detail.hashCode();
        code += duration;
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(entries).append(",");
        result.append(target).append(",");
        result.append(detail).append(",");
        result.append(duration).append(",");
        result.append(")");
        return result.toString();
    }

}
