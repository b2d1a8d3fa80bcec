/*
 * Defines an instant message with a sender id, a title, a description, create and expire times, a
 * list of member ids, a serial, extra data and three byte flags. a(os) passes the fields to os in
 * declaration order and writes the member list as a count through os.b followed by each id. b(is)
 * assigns the fields from is in the same order. a(conn, pp) forwards the object to
 * SendIMMsgHandler.handle, and b() passes a stub to a under 2109 and under the class name.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class SendIMMsg extends com.goldhuman.a.b.b_2
{
    public long fromUid;
    public com.goldhuman.Common.b_2 title;
    public com.goldhuman.Common.b_2 description;
    public long createTime;
    public long expireTime;
    /**
     * A raw list: a(os) casts each element to Long, so any other element type makes encoding throw
     * ClassCastException.
     */
    public ArrayList memberIds;
    public long serial;
    public com.goldhuman.Common.b_2 extra;
    public byte status;
    public byte msgType;
    public byte priority;

    public SendIMMsg()
    {
        super(2109, 65535, 101);
        fromUid = 0;
        title = new com.goldhuman.Common.b_2();
        description = new com.goldhuman.Common.b_2();
        createTime = 0;
        expireTime = 0;
        memberIds = new ArrayList();
        serial = 0;
        extra = new com.goldhuman.Common.b_2();
        status = 0;
        msgType = 0;
        priority = 0;
    }

    public void a(com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d pp)
    {
    	SendIMMsgHandler.handle(this, conn, pp);
    }

    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
    {
        os.a(fromUid);
        os.a(title);
        os.a(description);
        os.a(createTime);
        os.a(expireTime);
        // b takes a count from is.i() before the ids, matching this count-then-ids layout; an
        // empty list writes only the count 0.
        os.b(memberIds.size());
        Iterator i = memberIds.iterator();
        while(i.hasNext()) 
        {
            long tmp = ((Long)i.next()).longValue();
            os.a(tmp);
        }
        os.a(serial);
        os.a(extra);
        os.a(status);
        os.a(msgType);
        os.a(priority);
        return os;
    }

    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c is)
            throws com.goldhuman.Common.b.b_2
    {
        fromUid = is.h();
        title = is.j();
        description = is.j();
        createTime = is.h();
        expireTime = is.h();
        // Decoded ids are appended to the existing list rather than replacing it, so a fresh
        // instance ends up with exactly count Long values; a zero or negative count adds none.
        for(int count = is.i(); count > 0; count--)
        {
            long tmp = is.h();
            memberIds.add(Long.valueOf(tmp));
        }

        serial = is.h();
        extra = is.j();
        status = is.e();
        msgType = is.e();
        priority = is.e();
        return is;
    }

    public SendIMMsg(SendIMMsg rhs)
    {
        super(2109, 65535, 101);
        fromUid = rhs.fromUid;
        title = new com.goldhuman.Common.b_2(rhs.title);
        description = new com.goldhuman.Common.b_2(rhs.description);
        createTime = rhs.createTime;
        expireTime = rhs.expireTime;
        // A new list holding the same Long elements, so adding to or removing from either
        // message's list does not affect the other.
        memberIds = new ArrayList();
        memberIds.addAll(rhs.memberIds);
        serial = rhs.serial;
        extra = new com.goldhuman.Common.b_2(rhs.extra);
        status = rhs.status;
        msgType = rhs.msgType;
        priority = rhs.priority;
    }

    public Object clone()
    {
        return new SendIMMsg(this);
    }

    /**
     * memberIds is compared with ArrayList.equals, so the same ids in a different order make the
     * two messages unequal.
     */
    public boolean equals(Object obj)
    {
        return obj == this ? true : obj instanceof SendIMMsg ? fromUid != ((SendIMMsg)obj).fromUid ? false : !title.equals(((SendIMMsg)obj).title) ? false : !description.equals(((SendIMMsg)obj).description) ? false : createTime != ((SendIMMsg)obj).createTime ? false : expireTime != ((SendIMMsg)obj).expireTime ? false : !memberIds.equals(((SendIMMsg)obj).memberIds) ? false : serial != ((SendIMMsg)obj).serial ? false : !extra.equals(((SendIMMsg)obj).extra) ? false : status != ((SendIMMsg)obj).status ? false : msgType != ((SendIMMsg)obj).msgType ? false : priority == ((SendIMMsg)obj).priority : false;
    }

    /**
     * The long fields are truncated to their low 32 bits, and memberIds.hashCode depends on
     * element order, which agrees with equals.
     */
    public int hashCode()
    {
        int ret = 0;
        ret += (int)fromUid;
        ret += title.hashCode();
        ret += description.hashCode();
        ret += (int)createTime;
        ret += (int)expireTime;
        ret += memberIds.hashCode();
        ret += (int)serial;
        ret += extra.hashCode();
        ret += status;
        ret += msgType;
        ret += priority;
        return ret;
    }

    public String toString()
    {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(String.valueOf(fromUid)).append(",");
        os.append("B").append(title.k()).append(",");
        os.append("B").append(description.k()).append(",");
        os.append(String.valueOf(createTime)).append(",");
        os.append(String.valueOf(expireTime)).append(",");
        // The member list prints through ArrayList.toString, for example [3, 7], without the B
        // prefix used for the b_2 fields.
        os.append(memberIds).append(",");
        os.append(String.valueOf(serial)).append(",");
        os.append("B").append(extra.k()).append(",");
        os.append(String.valueOf(status)).append(",");
        os.append(String.valueOf(msgType)).append(",");
        os.append(String.valueOf(priority)).append(",");
        os.append(")");
        return os.toString();
    }

    public static void b()
    {
        SendIMMsg stub = new SendIMMsg();
        a(2109, stub);
        a("SendIMMsg", stub);
    }
}
