/*
 * Unlike the message classes, implements a_2 and has no protocol number, register or receive hook;
 * it holds an int type, a b_2 header and a list of ChannelSlot entries. a passes type, header, the
 * list size and then each entry to out. b reads type, replaces header with in.j's result, takes
 * the count from in.i and decodes that many ChannelSlot objects. clone, equals, hashCode and
 * toString cover all three fields.
 */
package app.protocol;

import java.util.ArrayList;

public class ListBlock implements com.goldhuman.Common.b.a_2 {
    public int type;  // marshal order: 1
    public com.goldhuman.Common.b_2 header;  // marshal order: 2
    public ArrayList entries;  // element type: ChannelSlot; marshal order: 3

    public ListBlock() {
        type = 0;
        header = new com.goldhuman.Common.b_2();
        entries = new ArrayList();
    }

    public ListBlock(ListBlock other) {
        type = other.type;
        // header and each ChannelSlot are rebuilt, so the copy holds new objects rather than
        // other's.
        header = new com.goldhuman.Common.b_2(other.header);
        entries = new ArrayList();
        for (ChannelSlot obj : (ArrayList<ChannelSlot>) other.entries) {
            entries.add(new ChannelSlot(obj));
        }
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c out) {
        out.a(type);
        out.a(header);
        out.b(entries.size());
        for (ChannelSlot obj : (ArrayList<ChannelSlot>) entries) {
            out.a(obj);
        }
        return out;
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c in) throws com.goldhuman.Common.b.b_2 {
        type = in.g();
        header = in.j();

        // entries is appended to, not cleared; a count of zero or less decodes nothing.
        int n = in.i();
        for ( ; n > 0; --n) {
            ChannelSlot obj = new ChannelSlot();
            obj.b(in);
            entries.add(obj);
        }
        return in;
    }

    @Override
    public Object clone() {
        return new ListBlock(this);
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = true;

        if (obj != this) {
            if (obj instanceof ListBlock) {
                ListBlock other = (ListBlock)obj;

                if (type != other.type) {
                    eq = false;
                } else if (!header.equals(other.header)) {
                    eq = false;
                } else if (!entries.equals(other.entries)) {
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
        code += type;
        code += header.hashCode();
        code += entries.hashCode();
        return code;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(type).append(",");
        // header prints as B plus header.k(), the same form the message classes use for b_2
        // fields.
        result.append("B").append(header.k()).append(",");
        result.append(entries).append(",");
        result.append(")");
        return result.toString();
    }
}
