/*
 * Carries a server challenge made of a byte buffer, an int session id and an IntMapData, encoded
 * and decoded in that fixed order. register() stores a prototype in the shared registry by id 101
 * and by name "Challenge". When a message arrives, the framework calls a(sid, arg), which hands
 * the decoded instance to ChallengeHandler.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.d;

public class ChallengeMessage extends com.goldhuman.a.b.b_2
{
    public ChallengeMessage()
    {
        super(_SBID, _CHANNEL, 101);
        response = new com.goldhuman.Common.b_2();
        sessionId = 0;
        extraInfo = new IntMapData();
    }

    /**
     * Copies all three fields; the copy gets its own buffer and map objects, each built from the
     * source's.
     */
    public ChallengeMessage(ChallengeMessage rhs)
    {
        super(_SBID, _CHANNEL, 101);
        response = new com.goldhuman.Common.b_2(rhs.response);
        sessionId = rhs.sessionId;
        extraInfo = new IntMapData(rhs.extraInfo);
    }

    public static void register()
    {
        ChallengeMessage inst = new ChallengeMessage();
        com.goldhuman.a.b.b_2.a(_SBID, inst);
        com.goldhuman.a.b.b_2.a("Challenge", inst);
    }

    @Override
    public c a(c os)
    {
        os.a(response);
        os.a(sessionId);
        os.a(extraInfo);
        return os;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 sid, d arg)
    {
        ChallengeHandler.handle(this, sid, arg);
    }

    /**
     * Reads fields in exactly the order a(c) writes them. a(c) writes no field names, so
     * reordering one side alone shifts every later field.
     */
    @Override
    public c b(c os) throws com.goldhuman.Common.b.b_2
    {
        response = os.j();
        sessionId = os.g();
        extraInfo.b(os);
        return os;
    }

    public Object clone()
    {
        return new ChallengeMessage(this);
    }

    public boolean equals(Object rhs)
    {
        if (rhs == this)
        {
            return true;
        }
        if (!(rhs instanceof ChallengeMessage))
        {
            return false;
        }
        ChallengeMessage tmp = (ChallengeMessage)rhs;
        if (!response.equals(tmp.response))
        {
            return false;
        }
        if (sessionId != tmp.sessionId)
        {
            return false;
        }
        if (!extraInfo.equals(tmp.extraInfo))
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Sums the parts, with int overflow wrapping silently; equal messages always hash equally
        // because the same three fields feed both equals and this.
        return 0 + response.hashCode() + sessionId + extraInfo.hashCode();
    }

    public String toString()
    {
        StringBuilder osb = new StringBuilder();
        osb.append("(");
        osb.append("B").append(response.k()).append(",");
        osb.append(sessionId).append(",");
        osb.append(extraInfo).append(",");
        osb.append(")");
        return osb.toString();
    }

    public com.goldhuman.Common.b_2 response;
    public int sessionId;
    public IntMapData extraInfo;
    public static final int _SBID = 101;
    public static final int _CHANNEL = 65535;
}
