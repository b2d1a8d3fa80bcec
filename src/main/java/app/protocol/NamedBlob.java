/*
 * Encodes and decodes a record of a long id, a byte buffer, a name string and two ints, port and
 * flag, in that order. It also provides the usual copy, equality, hash and string helpers.
 */
package app.protocol;

import com.goldhuman.Common.b.c;

public class NamedBlob implements com.goldhuman.Common.b.a_2
{
    /**
     * port defaults to 10000, while the other numbers start at 0 and name starts as an empty
     * string.
     */
    public NamedBlob()
    {
        id = (long)0;
        payload = new com.goldhuman.Common.b_2();
        name = "";
        port = 10000;
        flag = 0;
    }

    public NamedBlob(NamedBlob rhs)
    {
        id = rhs.id;
        payload = new com.goldhuman.Common.b_2(rhs.payload);
        name = rhs.name;
        port = rhs.port;
        flag = rhs.flag;
    }

    @Override
    public c a(c os)
    {
        os.a(id);
        os.a(payload);
        // The name is written in UTF-16LE, and b(c) decodes it with the same charset; changing one
        // side alone would garble the text.
        os.a(name, "UTF-16LE");
        os.a(port);
        os.a(flag);
        return os;
    }

    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        id = os.h();
        payload = os.j();
        name = os.a("UTF-16LE");
        port = os.g();
        flag = os.g();
        return os;
    }

    public Object clone()
    {
        return new NamedBlob(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof NamedBlob))
        {
            return false;
        }
        NamedBlob tmp = (NamedBlob)rhs;
        if (id != tmp.id)
        {
            return false;
        }
        if (!payload.equals(tmp.payload))
        {
            return false;
        }
        if (!name.equals(tmp.name))
        {
            return false;
        }
        if (port != tmp.port)
        {
            return false;
        }
        if (flag != tmp.flag)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Sums the fields with wrapping int arithmetic; id contributes only its low 32 bits.
        return 0 + (int)id + payload.hashCode() + name.hashCode() + port + flag;
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append(id).append(",");
        osb.append("B").append(payload.k()).append(",");
        // The name is shown only as "T" plus its character count, not its text.
        osb.append("T").append(name.length()).append(",");
        osb.append(port).append(",");
        osb.append(flag).append(",");
        osb.append(")");
        return osb.toString();
    }

    public long id;
    public com.goldhuman.Common.b_2 payload;
    public String name;
    public int port;
    public int flag;
}
