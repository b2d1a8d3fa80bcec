/*
 * Holds a faction id, a SeqTime, a list of ChannelSlot members, an int status, a byte type and a
 * list of IdPair avatars, and is registered under 3113 and under the class name. The a that takes
 * ol passes these to ol in that order, giving each list's size to ol.b before its elements. b
 * assigns them from ol in the same order, so a field added to one of the two methods needs the
 * same place in the other. The two-argument a hands the instance to
 * UpdateFactionMemberHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class UpdateFactionMember extends com.goldhuman.a.b.b_2 {

    public int factionId;
    public SeqTime info;
    public ArrayList members;
    public int status;
    public byte type;
    public ArrayList avatars;

    public UpdateFactionMember() {
        super(3113, 65535, 1);
        factionId = 0;
        info = new SeqTime();
        members = new ArrayList();
        status = 0;
        type = 0;
        avatars = new ArrayList();
    }

    /**
     * The copy gets its own SeqTime, its own lists and new element instances built from p's, so
     * adding to or removing from the copy's lists leaves p's lists unchanged.
     */
    public UpdateFactionMember(UpdateFactionMember p) {
        super(3113, 65535, 1);
        factionId = p.factionId;
        info = new SeqTime(p.info);
        members = new ArrayList();
        for (Iterator iter = p.members.iterator(); iter.hasNext(); )
            members.add(new ChannelSlot((ChannelSlot) iter.next()));

        status = p.status;
        type = p.type;
        avatars = new ArrayList();
        for (Iterator iter1 = p.avatars.iterator(); iter1.hasNext(); )
            avatars.add(new IdPair((IdPair) iter1.next()));

    }

    public static void register() {
        UpdateFactionMember p = new UpdateFactionMember();
        com.goldhuman.a.b.b_2.a(3113, p);
        com.goldhuman.a.b.b_2.a("UpdateFactionMember", p);
    }

    /**
     * The for loop's update clause passes mb only after next() has assigned it, so each element
     * goes out once, in list order. An element that is not a ChannelSlot or an IdPair makes the
     * cast throw ClassCastException.
     */
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(factionId);
        ol.a(info);
        ol.b(members.size());
        ChannelSlot mb;
        for (Iterator iter = members.iterator(); iter.hasNext(); ol.a(mb))
            mb = (ChannelSlot) iter.next();

        ol.a(status);
        ol.a(type);
        ol.b(avatars.size());
        IdPair mb1;
        for (Iterator iter1 = avatars.iterator(); iter1.hasNext(); ol.a(mb1))
            mb1 = (IdPair) iter1.next();

        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateFactionMemberHandler.handle(this, handleset, p);
    }

    /**
     * info is filled in place through its own b, not replaced, and type is taken as a byte from
     * ol.e().
     */
    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        factionId = ol.g();
        info.b(ol);
        // Runs as many times as the count from ol.i(), so zero or a negative count adds nothing.
        // Entries already in the list are not cleared and stay ahead of the ones read here.
        for (int sz1 = ol.i(); sz1 > 0; sz1--) {
            ChannelSlot mb = new ChannelSlot();
            mb.b(ol);
            members.add(mb);
        }

        status = ol.g();
        type = ol.e();
        for (int sz1 = ol.i(); sz1 > 0; sz1--) {
            IdPair mb1 = new IdPair();
            mb1.b(ol);
            avatars.add(mb1);
        }

        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateFactionMember(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateFactionMember))
                return false;
            UpdateFactionMember p = (UpdateFactionMember) o;
            if (factionId != p.factionId)
                return false;
            if (!info.equals(p.info))
                return false;
            if (!members.equals(p.members))
                return false;
            if (status != p.status)
                return false;
            if (type != p.type)
                return false;
            if (!avatars.equals(p.avatars))
                return false;
        }
        return true;
    }

    /**
     * Sums the fields and lets int overflow wrap. type adds its signed value, so a type of -1
     * lowers the sum by one.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += factionId;
        code += info.hashCode();
        code += members.hashCode();
        code += status;
        code += type;
        code += avatars.hashCode();
        return code;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("(");
        os.append(factionId).append(",");
        os.append(info).append(",");
        os.append(members).append(",");
        os.append(status).append(",");
        os.append(type).append(",");
        os.append(avatars).append(",");
        os.append(")");
        return os.toString();
    }
}
