/*
 * Groups three b_2 objects: a passes them to out in the order first, second, third, and b replaces
 * them one by one with in.j results in that order. It implements a_2 without a protocol number or
 * handler, and clone, equals, hashCode and toString treat the three fields alike.
 */
package app.protocol;

public class TripleBuffer implements com.goldhuman.Common.b.a_2 {
    public com.goldhuman.Common.b_2 first;  // marshal order: 1
    public com.goldhuman.Common.b_2 second;  // marshal order: 2
    public com.goldhuman.Common.b_2 third;  // marshal order: 3

    public TripleBuffer() {
        // All three start non-null, so equals, hashCode and toString work on a new instance before
        // b runs.
        first = new com.goldhuman.Common.b_2();
        second = new com.goldhuman.Common.b_2();
        third = new com.goldhuman.Common.b_2();
    }

    public TripleBuffer(TripleBuffer other) {
        // Each field gets a new b_2 built from other's, so the clone and the source hold distinct
        // objects.
        first = new com.goldhuman.Common.b_2(other.first);
        second = new com.goldhuman.Common.b_2(other.second);
        third = new com.goldhuman.Common.b_2(other.third);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(first);
        out.a(second);
        out.a(third);
        return out;
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        // b assigns new objects from in.j, so references to the old fields taken before decoding
        // no longer follow this instance.
        first = in.j();
        second = in.j();
        third = in.j();
        return in;
    }

    @Override
    public Object clone() {
        return new TripleBuffer(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof TripleBuffer) {
                TripleBuffer other = (TripleBuffer)obj;

                if (!first.equals(other.first)) {
                    eq = false;
                } else if (!second.equals(other.second)) {
                    eq = false;
                } else if (!third.equals(other.third)) {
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
        code += first.hashCode();
        code += second.hashCode();
        code += third.hashCode();
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        // Each buffer prints as B plus its k() result rather than through toString.
        result.append("B").append(first.k()).append(",");
        result.append("B").append(second.k()).append(",");
        result.append("B").append(third.k()).append(",");
        result.append(")");
        return result.toString();
    }
}
