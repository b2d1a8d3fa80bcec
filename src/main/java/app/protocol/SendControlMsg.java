/*
 * Carries a friend or blacklist operation (opType) from sender to receiver, with a nickname, a
 * time and content. a(os) passes the fields to os in declaration order, and b(is) assigns them
 * from is in that same order. a(conn, pp) hands the object to
 * SendControlMsgHandler.handleControlMsg.
 */
package app.protocol;

public class SendControlMsg extends com.goldhuman.a.b.b_2
{
    public int sessionId;
    public int flags;
    public long sender;
    public long receiver;
    public com.goldhuman.Common.b_2 nickname;
    public long time;
    public com.goldhuman.Common.b_2    content;
    /**
     * SendControlMsgHandler handles values 1 to 7; the names it logs for them are OP_ADDFRIEND
     * through OP_REFUSEFRIEND, in that order.
     */
    public byte opType;

    public SendControlMsg()
    {
        super(2122, 65535, 101);
        sessionId = 0;
        flags = 0;
        sender = 0;
        receiver = 0;
        nickname = new com.goldhuman.Common.b_2();
        time = 0;
        content = new com.goldhuman.Common.b_2();
        opType = 0;
    }

    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d pp)
    {
    	SendControlMsgHandler.handleControlMsg(this, conn, pp);
    }

    /**
     * b assigns the fields in exactly this sequence, so a new field must go at the same position
     * here, in b and in the copy constructor.
     */
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
    {
        os.a(sessionId);
        os.a(flags);
        os.a(sender);
        os.a(receiver);
        os.a(nickname);
        os.a(time);
        os.a(content);
        os.a(opType);
        return os;
    }

    /**
     * int fields use g, long fields use h, b_2 fields use j and opType uses e, matching each
     * field's Java type.
     */
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c is)
            throws com.goldhuman.Common.b.b_2
    {
        sessionId = is.g();
        flags = is.g();
        sender = is.h();
        receiver = is.h();
        nickname = is.j();
        time = is.h();
        content = is.j();
        opType = is.e();
        return is;
    }

    public SendControlMsg(SendControlMsg rhs)
    {
        super(2122, 65535, 101);
        sessionId = rhs.sessionId;
        flags = rhs.flags;
        sender = rhs.sender;
        receiver = rhs.receiver;
        nickname = new com.goldhuman.Common.b_2(rhs.nickname);
        time = rhs.time;
        content = new com.goldhuman.Common.b_2(rhs.content);
        opType = rhs.opType;
    }

    public Object clone()
    {
        return new SendControlMsg(this);
    }

    public boolean equals(Object obj)
    {
        return obj == this ? true : obj instanceof SendControlMsg ? sessionId != ((SendControlMsg)obj).sessionId ? false : flags != ((SendControlMsg)obj).flags ? false : sender != ((SendControlMsg)obj).sender ? false : receiver != ((SendControlMsg)obj).receiver ? false : !nickname.equals(((SendControlMsg)obj).nickname) ? false : time != ((SendControlMsg)obj).time ? false : !content.equals(((SendControlMsg)obj).content) ? false : opType == ((SendControlMsg)obj).opType : false;
    }

    /**
     * Sums the fields and truncates each long to its low 32 bits. A sender of 0x100000005
     * therefore adds 5, the same as a sender of 5, so such messages share a hash code even though
     * equals tells them apart.
     */
    public int hashCode()
    {
        int ret = 0;
        ret += sessionId;
        ret += flags;
        ret += (int)sender;
        ret += (int)receiver;
        ret += nickname.hashCode();
        ret += (int)time;
        ret += content.hashCode();
        ret += opType;
        return ret;
    }

    public String toString()
    {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(String.valueOf(sessionId)).append(",");
        os.append(String.valueOf(flags)).append(",");
        os.append(String.valueOf(sender)).append(",");
        os.append(String.valueOf(receiver)).append(",");
        os.append("B").append(nickname.k()).append(",");
        os.append(String.valueOf(time)).append(",");
        os.append("B").append(content.k()).append(",");
        os.append(String.valueOf(opType)).append(",");
        os.append(")");
        return os.toString();
    }

    /**
     * Passes the same stub to a twice: once under 2122, the number also given to the superclass,
     * and once under the class name.
     */
    public static void b()
    {
        SendControlMsg stub = new SendControlMsg();
        a(2122, stub);
        a("SendControlMsg", stub);
    }
}
