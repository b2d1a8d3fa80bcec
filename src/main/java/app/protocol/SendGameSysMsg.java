/*
 * Defines a system message carrying a zone, a channel, a user id, a message type and content.
 * a(os) passes the fields to os in declaration order, and b(is) assigns them from is in that same
 * order. a(conn, pp) forwards the object to SendGameSysMsgHandler.handle, whose body returns
 * without acting, so a received instance changes nothing. b() passes a stub to a under 3105 and
 * under the class name.
 */
package app.protocol;

public class SendGameSysMsg extends com.goldhuman.a.b.b_2
{

    public int zoneId;
    public int channelId;
    public long uid;
    public int msgType;
    public com.goldhuman.Common.b_2 content;

    public SendGameSysMsg()
    {
        super(3105, 65535, 1);
        zoneId = 0;
        channelId = 0;
        uid = 0;
        msgType = 0;
        content = new com.goldhuman.Common.b_2();
    }

    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d pp)
    {
    	SendGameSysMsgHandler.handle(this, conn, pp);
    }

    /**
     * b assigns the fields in this same sequence, so a new field must be added at the same spot
     * here, in b and in the copy constructor.
     */
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
    {
        os.a(zoneId);
        os.a(channelId);
        os.a(uid);
        os.a(msgType);
        os.a(content);
        return os;
    }

    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c is)
            throws com.goldhuman.Common.b.b_2
    {
        // The int fields use g, uid uses h and content uses j, matching their Java types.
        zoneId = is.g();
        channelId = is.g();
        uid = is.h();
        msgType = is.g();
        content = is.j();
        return is;
    }

    public SendGameSysMsg(SendGameSysMsg rhs)
    {
        super(3105, 65535, 1);
        zoneId = rhs.zoneId;
        channelId = rhs.channelId;
        uid = rhs.uid;
        msgType = rhs.msgType;
        content = new com.goldhuman.Common.b_2(rhs.content);
    }

    public Object clone()
    {
        return new SendGameSysMsg(this);
    }

    public boolean equals(Object obj)
    {
        return obj == this ? true : obj instanceof SendGameSysMsg ? zoneId != ((SendGameSysMsg)obj).zoneId ? false : channelId != ((SendGameSysMsg)obj).channelId ? false : uid != ((SendGameSysMsg)obj).uid ? false : msgType != ((SendGameSysMsg)obj).msgType ? false : !content.equals(((SendGameSysMsg)obj).content) ? false : true : false;
    }

    /**
     * uid is cast to int, so only its low 32 bits count: a uid of 4294967297 adds 1, the same as a
     * uid of 1.
     */
    public int hashCode()
    {
        int ret = 0;
        ret += zoneId;
        ret += channelId;
        ret += (int)uid;
        ret += msgType;
        ret += content.hashCode();
        return ret;
    }

    public String toString()
    {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(String.valueOf(zoneId)).append(",");
        os.append(String.valueOf(channelId)).append(",");
        os.append(String.valueOf(uid)).append(",");
        os.append(String.valueOf(msgType)).append(",");
        os.append("B").append(content.k()).append(",");
        os.append(")");
        return os.toString();
    }

    public static void b()
    {
        SendGameSysMsg stub = new SendGameSysMsg();
        a(3105, stub);
        a("SendGameSysMsg", stub);
    }
}
