/*
 * Pairs an int count with a long value and encodes them in that order; ChangeGenderMessage embeds
 * one as its detail field.
 */
package app.protocol;

import com.goldhuman.Common.b.c;

public class TimedValue implements com.goldhuman.Common.b.a_2
{
    public TimedValue()
    {
        count = 0;
        value = 0;
    }

    public TimedValue(TimedValue rhs)
    {
        count = rhs.count;
        value = rhs.value;
    }

    @Override
    public c a(c os)
    {
        os.a(count);
        os.a(value);
        return os;
    }

    /**
     * Reads count with g() and value with h(), mirroring the order a(c) writes them.
     */
    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        count = os.g();
        value = os.h();
        return os;
    }

    public Object clone()
    {
        return new TimedValue(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof TimedValue))
        {
            return false;
        }
        TimedValue tmp = (TimedValue)rhs;
        if (count != tmp.count)
        {
            return false;
        }
        if (value != tmp.value)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // value contributes only its low 32 bits, so 4294967297 adds 1, and the int sum wraps on
        // overflow.
        return 0 + count + (int)value;
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(count).append(",");
        osb.append(value).append(",");
        osb.append(")");
        return osb.toString();
    }

    public int count;
    public long value;
}
