/*
 * Carries one role's id, level, exp and state as message 3121. Method a passes the four fields to
 * buf in the order roleId, level, exp, state. Method b assigns them back in that same order from
 * buf.h, g, h and e, so a field added to one method must go at the same position in the other. The
 * copy constructor and clone copy the four primitives, and equals and hashCode use all four.
 */
package app.protocol;

public class QueryRoleInfo extends com.goldhuman.a.b.b_2
{
    public long roleId;
    public int level;
    public long exp;
    public byte state;
    
    public QueryRoleInfo()
    {
        super(3121, 65535, 101);
        roleId = 0L;
        level = 0;
        exp = 0L;
        state = 0;
    }
    
    public QueryRoleInfo(QueryRoleInfo src)
    {
        super(3121, 65535, 101);
        roleId = src.roleId;
        level = src.level;
        exp = src.exp;
        state = src.state;
    }
    
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c buf)
    {
        buf.a(roleId);
        buf.a(level);
        buf.a(exp);
        buf.a(state);
        return buf;
    }
    
    public static void register()
    {
        QueryRoleInfo inst;
        inst = new QueryRoleInfo();
        a(3121, inst);
        a("QueryRoleInfo", inst);
    }
    
    @Override
    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d ctx)
    {
        QueryRoleInfoHandler.handle(this, conn, ctx);
    }
    
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c buf) throws com.goldhuman.Common.b.b_2
    {
        roleId = buf.h();
        level = buf.g();
        exp = buf.h();
        state = buf.e();
        return buf;
    }
    
    @Override
    public Object clone()
    {
        return new QueryRoleInfo(this);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean flag;
        flag = true;
        if(obj == this)
            return true;
        if(!(obj instanceof QueryRoleInfo))
            return false;
        QueryRoleInfo that;
        that = (QueryRoleInfo)obj;
        // Fields are compared in declaration order, and the first difference ends the chain.
        if(roleId != that.roleId)
        {
            flag = false;
        } else
        if(level != that.level)
        {
            flag = false;
        } else
        if(exp != that.exp)
        {
            flag = false;
        } else
        if(state != that.state)
            flag = false;
        return flag;
    }
    
    @Override
    public int hashCode()
    {
        // The casts keep only the low 32 bits of roleId and exp, so roleId 4294967301 (2^32 + 5)
        // adds 5, the same as roleId 5; equals still tells them apart, and the sum may wrap around
        // int.
        return 0 + (int)roleId + level + (int)exp + state;
    }
    
    @Override
    public String toString()
    {
        StringBuilder format;
        format = new StringBuilder();
        format.append("(");
        format.append(roleId).append(",");
        format.append(level).append(",");
        format.append(exp).append(",");
        format.append(state).append(",");
        return format.append(")").toString();
    }
}
