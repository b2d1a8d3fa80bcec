/*
 * Describes a room with seven fields: a long id, a LongIntPair owner, an int mode, a byte flag and
 * the three data fields name, desc and icon. Method a passes them to buf in declaration order, and
 * b takes them back in the same order. b fills owner in place but replaces the three data fields
 * with the objects buf.j returns. The copy constructor and clone build a new owner and new data
 * objects, and equals and hashCode cover all seven fields.
 */
package app.protocol;

public class RadioRoomInfo implements com.goldhuman.Common.b.a_2
{
    public long roomId;
    /**
     * Must be non-null before b runs, because b fills this object in place.
     */
    public LongIntPair owner;
    public int mode;
    public byte flag;
    public com.goldhuman.Common.b_2 name;
    public com.goldhuman.Common.b_2 desc;
    public com.goldhuman.Common.b_2 icon;
    
    public RadioRoomInfo()
    {
        roomId = 0L;
        owner = new LongIntPair();
        mode = 0;
        flag = 0;
        name = new com.goldhuman.Common.b_2();
        desc = new com.goldhuman.Common.b_2();
        icon = new com.goldhuman.Common.b_2();
        
    }
    
    public RadioRoomInfo(RadioRoomInfo src)
    {
        roomId = src.roomId;
        owner = new LongIntPair(src.owner);
        mode = src.mode;
        flag = src.flag;
        name = new com.goldhuman.Common.b_2(src.name);
        desc = new com.goldhuman.Common.b_2(src.desc);
        icon = new com.goldhuman.Common.b_2(src.icon);
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.a(roomId);
        buf.a(owner);
        buf.a(mode);
        // The step order here must stay in step with b, where flag comes from buf.e between mode
        // and name.
        buf.a(flag);
        buf.a(name);
        buf.a(desc);
        buf.a(icon);
        return buf;
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        roomId = buf.h();
        owner.b(buf);
        mode = buf.g();
        flag = buf.e();
        // Each of name, desc and icon is replaced by the object buf.j returns, so the objects made
        // in the constructor are dropped after decode.
        name = buf.j();
        desc = buf.j();
        icon = buf.j();
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new RadioRoomInfo(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // This local flag shadows the byte field, so the field comparison further down has to be
        // written this.flag.
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof RadioRoomInfo))
            return false;
        RadioRoomInfo that;
        that = (RadioRoomInfo)obj;
        if(roomId != that.roomId)
            flag = false;
        else
        if(!(owner.equals(that.owner)))
            flag = false;
        else
        if(mode != that.mode)
            flag = false;
        else
        if(this.flag != that.flag)
            flag = false;
        else
        if(!(name.equals(that.name)))
            flag = false;
        else
        if(!(desc.equals(that.desc)))
            flag = false;
        else
        if(!(icon.equals(that.icon)))
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        // Here flag is the byte field, since no local of that name is in scope; roomId is cut to
        // its low 32 bits and the int sum may wrap.
        return 0 + (int)roomId + owner.hashCode() + mode + flag + name.hashCode() + desc.hashCode() + icon.hashCode();
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(roomId).append(",");
        format.append(owner).append(",");
        format.append(mode).append(",");
        format.append(flag).append(",");
        // Each data field prints as B followed by its k() result.
        format.append("B").append(name.k()).append(",");
        format.append("B").append(desc.k()).append(",");
        format.append("B").append(icon.k()).append(",");
        return format.append(")").toString();
    }
}
