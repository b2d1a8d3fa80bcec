/*
 * Delivers a list of TeamInfo records as message 2124. Method a passes buf the list size and then
 * each TeamInfo. Method b appends one new TeamInfo per counted entry, each filled by its own b
 * call. The copy constructor copies every TeamInfo, and a(conn, ctx) hands received instances to
 * RecvBuddyBaseInfoHandler.handle, which turns them into cached accounts.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvBuddyBaseInfo extends com.goldhuman.a.b.b_2
{
    /**
     * Elements must be TeamInfo: a casts each one, and the handler reads the raw list as
     * List<TeamInfo>.
     */
    public ArrayList buddies = new ArrayList();
    
    public RecvBuddyBaseInfo()
    {
        super(2124, 65535, 101);
    }
    
    public RecvBuddyBaseInfo(RecvBuddyBaseInfo src)
    {
        super(2124, 65535, 101);
        // Each TeamInfo is copied in the update clause; the loop body is empty.
        for (Iterator iterator = src.buddies.iterator(); iterator.hasNext(); buddies
                .add(new TeamInfo((TeamInfo)iterator.next())))
        {
        }
        
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.b(buddies.size());
        TeamInfo v_o;
        for (Iterator iterator = buddies.iterator(); iterator.hasNext(); buf.a(v_o))
        {
            v_o = (TeamInfo)iterator.next();
        }
        
        return buf;
    }
    
    public static void register()
    {
        RecvBuddyBaseInfo inst;
        inst = new RecvBuddyBaseInfo();
        a(2124, inst);
        a("RecvBuddyBaseInfo", inst);
    }
    
    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        RecvBuddyBaseInfoHandler.handle(this, conn, ctx);
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        // A count of zero or less leaves the list unchanged; otherwise the decoded entries are
        // appended after any already present.
        for (int count = buf.i(); 0 < count; count--)
        {
            TeamInfo v_o = new TeamInfo();
            v_o.b(buf);
            buddies.add(v_o);
        }
        
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new RecvBuddyBaseInfo(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof RecvBuddyBaseInfo))
            return false;
        RecvBuddyBaseInfo that;
        that = (RecvBuddyBaseInfo)obj;
        // Uses ArrayList equality, so order matters: the same TeamInfo records in a different
        // order do not compare equal.
        if(!(buddies.equals(that.buddies)))
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        return 0 + buddies.hashCode();
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(buddies).append(",");
        return format.append(")").toString();
    }
}
