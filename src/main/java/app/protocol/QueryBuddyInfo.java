/*
 * Carries a list of long user ids as message 2103. Method a hands buf the list size and then each
 * id. Method b mirrors it: the first buf call gives the loop count and each further call gives one
 * id to append, so the two must keep the same order. register installs a prototype under 2103 and
 * the class name, and a(conn, ctx) passes a received instance to QueryBuddyInfoHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class QueryBuddyInfo extends com.goldhuman.a.b.b_2
{
    /**
     * Holds Long elements only; a casts each element to Long, so any other type added here throws
     * ClassCastException on encode.
     */
    public ArrayList uids = new ArrayList();

    public QueryBuddyInfo()
    {
        super(2103, 65535, 101);
    }

    public QueryBuddyInfo(QueryBuddyInfo src)
    {
        super(2103, 65535, 101);
        uids.addAll(src.uids);
    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.b(uids.size());
        Long obj;
        // Each id is sent in the for-update clause, after obj is set in the body; an empty list
        // sends only the size.
        for (Iterator iterator = uids.iterator(); iterator.hasNext(); buf.a(obj.longValue())) {
            obj = (Long)iterator.next();
        }
        return buf;
    }

    public static void register()
    {
        QueryBuddyInfo inst;
        inst = new QueryBuddyInfo();
        a(2103, inst);
        a("QueryBuddyInfo", inst);
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        QueryBuddyInfoHandler.handle(this, conn, ctx);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        int count;
        // A count of zero or less adds nothing; a count of 3 runs three times and appends three
        // ids after any already in uids, since the list is not cleared first.
        for (count = buf.i(); 0 < count; count--)
        {
            long value;
            value = buf.h();
            uids.add(Long.valueOf(value));
        }

        return buf;
    }

    @Override
    public Object clone()
    {
        return new QueryBuddyInfo(this);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof QueryBuddyInfo))
            return false;
        QueryBuddyInfo that;
        that = (QueryBuddyInfo)obj;
        if(!(uids.equals(that.uids)))
            flag = false;
        return flag;
    }

    @Override
    public int hashCode()
    {
        return 0 + uids.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(uids).append(",");
        return format.append(")").toString();
    }
}
