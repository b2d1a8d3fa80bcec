/*
 * Carries message 7739: a list of IntPair avatars, a TimedValue, an IntLongPair, a list of
 * RadioAvatarItem and an int of flags. Method a passes these to buf in that order, each list
 * preceded by its size. Method b walks the same order, filling base and extra in place and
 * appending a new IntPair or RadioAvatarItem per counted entry. The copy constructor builds new
 * objects for every element and sub-object, and a(conn, ctx) routes received instances to
 * RadioAvatarHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class RadioAvatar extends com.goldhuman.a.b.b_2
{
    /**
     * Set at declaration while the other fields are set in the constructors, so both constructors
     * start with an empty avatars list.
     */
    public ArrayList avatars = new ArrayList();
    public TimedValue base;
    public IntLongPair extra;
    public ArrayList items;
    public int flags;
    
    public RadioAvatar()
    {
        super(7739, 16500, 101);
        // base and extra must be non-null before b runs, because b fills these existing objects
        // instead of replacing them.
        base = new TimedValue();
        extra = new IntLongPair();
        items = new ArrayList();
        flags = 0;
        
    }
    
    public RadioAvatar(RadioAvatar src)
    {
        super(7739, 16500, 101);
        
        IntPair v_o;
        // Each IntPair is rebuilt with its copy constructor in the update clause, so the clone's
        // list holds new element objects.
        for (Iterator iterator1 = src.avatars.iterator(); iterator1.hasNext(); avatars.add(new IntPair(v_o)))
        {
            v_o = (IntPair)iterator1.next();
        }
        
        base = new TimedValue(src.base);
        extra = new IntLongPair(src.extra);
        items = new ArrayList();
        // The loop body is empty; casting and copying each RadioAvatarItem both happen in the
        // update clause.
        for (Iterator iterator2 = src.items.iterator(); iterator2.hasNext(); items
                .add(new RadioAvatarItem((RadioAvatarItem)iterator2.next())))
        {
        }
        
        flags = src.flags;
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.b(avatars.size());
        IntPair v_o;
        // An element that is not an IntPair fails the cast here, so each list must hold only its
        // own element type.
        for (Iterator iterator1 = avatars.iterator(); iterator1.hasNext(); buf.a(v_o))
        {
            v_o = (IntPair)iterator1.next();
        }
        
        // The order avatars, base, extra, items, flags is the order b follows; moving one step
        // without its counterpart in b shifts every later field.
        buf.a(base);
        buf.a(extra);
        buf.b(items.size());
        RadioAvatarItem v_o2;
        for (Iterator iterator2 = items.iterator(); iterator2.hasNext(); buf.a(v_o2))
        {
            v_o2 = (RadioAvatarItem)iterator2.next();
        }
        
        buf.a(flags);
        return buf;
    }
    
    public static void register()
    {
        RadioAvatar inst;
        inst = new RadioAvatar();
        a(7739, inst);
        a("RadioAvatar", inst);
    }
    
    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        RadioAvatarHandler.handle(this, conn, ctx);
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        int count1;
        // Counts of zero or less add nothing, and decoded entries are appended to whatever the
        // list already holds.
        for (count1 = buf.i(); 0 < count1; count1--)
        {
            IntPair v_o = new IntPair();
            v_o.b(buf);
            avatars.add(v_o);
        }
        
        base.b(buf);
        extra.b(buf);
        // The items count comes after base and extra, matching the order a uses.
        for (int count2 = buf.i(); 0 < count2; count2--)
        {
            RadioAvatarItem v_o2 = new RadioAvatarItem();
            v_o2.b(buf);
            items.add(v_o2);
        }
        
        flags = buf.g();
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new RadioAvatar(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof RadioAvatar))
            return false;
        RadioAvatar that;
        that = (RadioAvatar)obj;
        // Parts are compared in encode order, and the first mismatch decides.
        if(!(avatars.equals(that.avatars)))
            flag = false;
        else
        if(!(base.equals(that.base)))
            flag = false;
        else
        if(!(extra.equals(that.extra)))
            flag = false;
        else
        if(!(items.equals(that.items)))
            flag = false;
        else
        if(flags != that.flags)
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        // Sums the parts' hash codes, which may wrap around int; equal messages still hash alike
        // because equals compares the same five parts.
        return 0 + avatars.hashCode() + base.hashCode() + extra.hashCode() + items.hashCode() + flags;
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(avatars).append(",");
        format.append(base).append(",");
        format.append(extra).append(",");
        format.append(items).append(",");
        format.append(flags).append(",");
        return format.append(")").toString();
    }
}
