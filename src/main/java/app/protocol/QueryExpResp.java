/*
 * Carries a map from long ids to PresenceInfo values as message 303. Method a hands buf the entry
 * count and then, per entry, the key followed by its value. Method b takes a count and, per entry,
 * a long key plus a new PresenceInfo filled by its own b call. The copy constructor builds a new
 * PresenceInfo for every value, so a clone shares no values with its source, and a(conn, ctx)
 * routes received instances to QueryExpRespHandler.handle.
 */
package app.protocol;

import java.util.HashMap;
import java.util.Iterator;

public class QueryExpResp extends com.goldhuman.a.b.b_2
{
    /**
     * HashMap iteration order is unspecified, so the pair order a produces can differ from
     * insertion order; decoding does not depend on it because each pair carries its key.
     */
    public HashMap exps = new HashMap();
    
    public QueryExpResp()
    {
        super(303, 1400000, 101);
    }
    
    public QueryExpResp(QueryExpResp src)
    {
        super(303, 1400000, 101);
        java.util.Map.Entry entry;
        for (Iterator iterator = src.exps.entrySet().iterator(); iterator.hasNext(); exps
                .put((Long)entry.getKey(), new PresenceInfo((PresenceInfo)entry.getValue())))
            entry = (java.util.Map.Entry)iterator.next();
        
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.b(exps.size());
        java.util.Map.Entry entry;
        // The value is sent in the for-update clause, after the key sent in the body, which gives
        // key-then-value pairs.
        for (Iterator iterator = exps.entrySet().iterator(); iterator.hasNext(); buf
                .a((com.goldhuman.Common.b.a_2)entry.getValue()))
        {
            entry = (java.util.Map.Entry)iterator.next();
            buf.a(((Long)entry.getKey()).longValue());
        }
        
        return buf;
    }
    
    public static void register()
    {
        QueryExpResp inst;
        inst = new QueryExpResp();
        a(303, inst);
        a("QueryExpResp", inst);
    }
    
    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        QueryExpRespHandler.handle(this, conn, ctx);
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        // A repeated key replaces the earlier value, so a count of 3 with two equal keys leaves
        // two entries; entries already in exps are kept.
        for (int count = buf.i(); 0 < count; count--)
        {
            long k_l = buf.h();
            PresenceInfo v_o = new PresenceInfo();
            v_o.b(buf);
            exps.put(k_l, v_o);
        }
        
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new QueryExpResp(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof QueryExpResp))
            return false;
        QueryExpResp that;
        that = (QueryExpResp)obj;
        if(!(exps.equals(that.exps)))
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        return 0 + exps.hashCode();
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(exps).append(",");
        return format.append(")").toString();
    }
}
