/*
 * Holds one avatar entry: a long id, an int index and a data object. Method a passes these to buf
 * in that order, and b assigns them back in the same order. It is not registered as a message;
 * RadioAvatar creates instances and calls b on each while decoding its own items.
 */
package app.protocol;

public class RadioAvatarItem implements com.goldhuman.Common.b.a_2
{
    public long avatarId;
    public int index;
    public com.goldhuman.Common.b_2 data;
    
    public RadioAvatarItem()
    {
        avatarId = 0L;
        index = 0;
        // b replaces data with the object buf.j returns instead of filling this one, so a
        // reference taken before b still points at the old object.
        data = new com.goldhuman.Common.b_2();
        
    }
    
    public RadioAvatarItem(RadioAvatarItem src)
    {
        avatarId = src.avatarId;
        index = src.index;
        // A new data object is built from the source's, so the copy holds its own reference.
        data = new com.goldhuman.Common.b_2(src.data);
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.a(avatarId);
        buf.a(index);
        buf.a(data);
        return buf;
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        avatarId = buf.h();
        index = buf.g();
        data = buf.j();
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new RadioAvatarItem(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof RadioAvatarItem))
            return false;
        RadioAvatarItem that;
        that = (RadioAvatarItem)obj;
        if(avatarId != that.avatarId)
        {
            flag = false;
        } else
        if(index != that.index)
        {
            flag = false;
        } else
        if(!(data.equals(that.data)))
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        // (int)avatarId keeps only the low 32 bits, and the sum may wrap around int.
        return 0 + (int)avatarId + index + data.hashCode();
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(avatarId).append(",");
        format.append(index).append(",");
        // data is shown through its k() result after a B prefix, not through its own toString.
        format.append("B").append(data.k()).append(",");
        return format.append(")").toString();
    }
}
