/*
 * Carries a gender change: a list of IntPair items, an IntLongPair header, a TimedValue detail, a
 * byte gender and a long timestamp. The list goes on the wire as a count followed by each item,
 * and the other fields follow in declaration order. register() files a prototype under id 7728 and
 * name "ChangeGender", and received instances are passed to ChangeGenderHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;
import java.util.ArrayList;
import java.util.Iterator;

public class ChangeGenderMessage extends com.goldhuman.a.b.b_2
{
    public ChangeGenderMessage()
    {
        super(_SBID, _CHANNEL, 1);
        header = new IntLongPair();
        detail = new TimedValue();
        gender = 0;
        timestamp = (long)0;
    }

    /**
     * items is already an empty list from its field initializer when this body runs. Each source
     * IntPair is copied in the loop body, and the copy is added in the loop's update step.
     */
    public ChangeGenderMessage(ChangeGenderMessage rhs)
    {
        super(_SBID, _CHANNEL, 1);
        IntPair vtmp;
        for (Iterator it = rhs.items.iterator(); it.hasNext(); items.add(vtmp))
        {
            vtmp = (IntPair)it.next();
            vtmp = new IntPair(vtmp);
        }

        header = new IntLongPair(rhs.header);
        detail = new TimedValue(rhs.detail);
        gender = rhs.gender;
        timestamp = rhs.timestamp;
    }

    public static void register()
    {
        ChangeGenderMessage inst = new ChangeGenderMessage();
        com.goldhuman.a.b.b_2.a(_SBID, inst);
        com.goldhuman.a.b.b_2.a("ChangeGender", inst);
    }

    @Override
    public c a(c os)
    {
        // The element count is written first so b(c) knows how many IntPair entries to read before
        // header.
        os.b(items.size());
        IntPair vtmp;
        for (Iterator it = items.iterator(); it.hasNext(); os.a(vtmp))
        {
            vtmp = (IntPair)it.next();
        }

        os.a(header);
        os.a(detail);
        os.a(gender);
        os.a(timestamp);
        return os;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 sid, d arg)
    {
        ChangeGenderHandler.handle(this, sid, arg);
    }

    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        // Reads the count written by a(c) and decodes that many IntPair entries; a count of zero
        // or less reads none. Decoded entries are appended after whatever items already holds.
        for (int ssize = os.i(); ssize > 0; ssize--)
        {
            IntPair vtmp = new IntPair();
            vtmp.b(os);
            items.add(vtmp);
        }

        header.b(os);
        detail.b(os);
        gender = os.e();
        timestamp = os.h();
        return os;
    }

    public Object clone()
    {
        return new ChangeGenderMessage(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof ChangeGenderMessage))
        {
            return false;
        }
        ChangeGenderMessage tmp = (ChangeGenderMessage)rhs;
        if (!items.equals(tmp.items))
        {
            return false;
        }
        if (!header.equals(tmp.header))
        {
            return false;
        }
        if (!detail.equals(tmp.detail))
        {
            return false;
        }
        if (gender != tmp.gender)
        {
            return false;
        }
        if (timestamp != tmp.timestamp)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // (int)timestamp keeps only the low 32 bits, so a timestamp of 4294967298 contributes 2;
        // equal messages still hash equally.
        return 0 + items.hashCode() + header.hashCode() + detail.hashCode() + gender + (int)timestamp;
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(items).append(",");
        osb.append(header).append(",");
        osb.append(detail).append(",");
        osb.append(gender).append(",");
        osb.append(timestamp).append(",");
        osb.append(")");
        return osb.toString();
    }

    public ArrayList items = new ArrayList();
    public IntLongPair header;
    public TimedValue detail;
    public byte gender;
    public long timestamp;
    public static final int _SBID = 7728;
    public static final int _CHANNEL = 165535;
}
