/*
 * Carries message 2141: an int version and a map from int group indices to data objects. Method a
 * passes the version, then the map size, then each key followed by its value. Method b follows the
 * same order, putting each key with the object buf.j returns. The copy constructor and clone build
 * a new data object per entry, and a(conn, ctx) hands received instances to
 * RecvBuddyGroupsHandler.handle, which stores the groups.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Iterator;

public class RecvBuddyGroups extends com.goldhuman.a.b.b_2
{
    public int version;
    /**
     * Keys are the group indices the handler stores, and values are the objects whose bytes it
     * decodes into group names.
     */
    public HashMap groups;

    public RecvBuddyGroups()
    {
        super(2141, 65535, 101);
        version = 0;
        groups = new HashMap();
    }

    public RecvBuddyGroups(RecvBuddyGroups src)
    {
        super(2141, 65535, 101);
        version = src.version;
        groups = new HashMap();
        java.util.Map.Entry entry;
        for (Iterator iterator = src.groups.entrySet().iterator(); iterator.hasNext(); groups
                .put((Integer)entry.getKey(), new com.goldhuman.Common.b_2((com.goldhuman.Common.b_2)entry.getValue())))
            entry = (java.util.Map.Entry)iterator.next();

    }

    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.a(version);
        buf.b(groups.size());
        java.util.Map.Entry entry;
        // Each value is sent in the update clause after its key is sent in the body, so every pair
        // goes key first; HashMap gives no fixed pair order.
        for (Iterator iterator = groups.entrySet().iterator(); iterator.hasNext(); buf
                .a((com.goldhuman.Common.b_2)entry.getValue()))
        {
            entry = (java.util.Map.Entry)iterator.next();
            buf.a(((Integer)entry.getKey()).intValue());
        }

        return buf;
    }

    public static void register()
    {
        RecvBuddyGroups inst;
        inst = new RecvBuddyGroups();
        a(2141, inst);
        a("RecvBuddyGroups", inst);
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        RecvBuddyGroupsHandler.handle(this, conn, ctx);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        // version is taken before the count, matching the order a uses.
        version = buf.g();
        // A repeated index keeps only its last value, so the map can end up smaller than the
        // count; existing entries are not cleared.
        for (int count = buf.i(); 0 < count; count--)
        {
            int k_i = buf.g();
            com.goldhuman.Common.b_2 v_o = buf.j();
            groups.put(k_i, v_o);
        }

        return buf;
    }

    @Override
    public Object clone()
    {
        return new RecvBuddyGroups(this);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof RecvBuddyGroups))
            return false;
        RecvBuddyGroups that;
        that = (RecvBuddyGroups)obj;
        // version is compared before the map, and a mismatch there skips the map comparison.
        if(version != that.version)
            flag = false;
        else
        if(!(groups.equals(that.groups)))
            flag = false;
        return flag;
    }

    @Override
    public int hashCode()
    {
        return 0 + version + groups.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(version).append(",");
        format.append(groups).append(",");
        return format.append(")").toString();
    }
}
