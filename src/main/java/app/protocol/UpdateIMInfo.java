/*
 * Holds a long sequence, a list of Long ids, an int chatType, a long timestamp and a map from
 * Integer keys to b_2 values, and is registered under 2110. The a that takes ol passes these to ol
 * in that order, with each collection preceded by its size, and b assigns them from ol in the same
 * order. The two-argument a hands the instance to UpdateIMInfoHandler.handle, which forwards
 * chatType and infos.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UpdateIMInfo extends com.goldhuman.a.b.b_2 {

    public long sequence;
    public ArrayList ids;
    public int chatType;
    public long timestamp;
    public HashMap infos;

    public UpdateIMInfo() {
        super(2110, 65535, 101);
        sequence = 0L;
        ids = new ArrayList();
        chatType = 0;
        timestamp = 0L;
        infos = new HashMap();
    }

    /**
     * ids gets the same Long objects, which are immutable. Each infos value becomes a new b_2
     * built from p's, under the same Integer key.
     */
    public UpdateIMInfo(UpdateIMInfo p) {
        super(2110, 65535, 101);
        sequence = p.sequence;
        ids = new ArrayList();
        ids.addAll(p.ids);
        chatType = p.chatType;
        timestamp = p.timestamp;
        infos = new HashMap();
        for (Iterator iter = p.infos.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry mb = (Map.Entry) iter.next();
            infos.put((Integer) mb.getKey(), new com.goldhuman.Common.b_2((com.goldhuman.Common.b_2) mb.getValue()));
        }

    }

    public static void register() {
        UpdateIMInfo p = new UpdateIMInfo();
        com.goldhuman.a.b.b_2.a(2110, p);
        com.goldhuman.a.b.b_2.a("UpdateIMInfo", p);
    }

    /**
     * Each id is unboxed with longValue, so a null entry throws NullPointerException. infos goes
     * out as its size and then key and value pairs in HashMap iteration order, which is not fixed,
     * so two equal maps may go out in different orders.
     */
    @Override
    public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ol) {
        ol.a(sequence);
        ol.b(ids.size());
        Long mb;
        for (Iterator iter = ids.iterator(); iter.hasNext(); ol.a(mb.longValue()))
            mb = (Long) iter.next();

        ol.a(chatType);
        ol.a(timestamp);
        ol.b(infos.size());
        Map.Entry mb1;
        for (Iterator iter1 = infos.entrySet().iterator(); iter1.hasNext(); ) {
            mb1 = (Map.Entry) iter1.next();
            ol.a(((Integer) mb1.getKey()).intValue());
            ol.a((com.goldhuman.Common.b_2) mb1.getValue());
        }

        return ol;
    }

    @Override
    public void a(com.goldhuman.a.b.a_2 handleset, com.goldhuman.a.b.d p) {
        UpdateIMInfoHandler.handle(this, handleset, p);
    }

    @Override
    public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c ol)
            throws com.goldhuman.Common.b.b_2 {
        sequence = ol.h();
        for (int sz = ol.i(); sz > 0; sz--) {
            long mb = ol.h();
            ids.add(Long.valueOf(mb));
        }

        chatType = ol.g();
        timestamp = ol.h();
        // infos is added to, not cleared. A repeated key replaces the earlier value, so keys 3, 3
        // and 5 leave two entries even though the count read was three.
        for (int sz1 = ol.i(); sz1 > 0; sz1--) {
            int k = ol.g();
            com.goldhuman.Common.b_2 v = ol.j();
            infos.put(Integer.valueOf(k), v);
        }

        return ol;
    }

    @Override
    public Object clone() {
        return new UpdateIMInfo(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (!(o instanceof UpdateIMInfo))
                return false;
            UpdateIMInfo p = (UpdateIMInfo) o;
            if (sequence != p.sequence)
                return false;
            if (!ids.equals(p.ids))
                return false;
            if (chatType != p.chatType)
                return false;
            if (timestamp != p.timestamp)
                return false;
            if (!infos.equals(p.infos))
                return false;
        }
        return true;
    }

    /**
     * The (int) casts keep only the low 32 bits of each long, so a sequence of 4294967297 adds 1;
     * the sum wraps on overflow.
     */
    @Override
    public int hashCode() {
        int code = 0;
        code += (int) sequence;
        code += ids.hashCode();
        code += chatType;
        code += (int) timestamp;
        code += infos.hashCode();
        return code;
    }

    @Override
    public String toString() {
        java.lang.StringBuilder os = new java.lang.StringBuilder();
        os.append("(");
        os.append(sequence).append(",");
        os.append(ids).append(",");
        os.append(chatType).append(",");
        os.append(timestamp).append(",");
        os.append(infos).append(",");
        os.append(")");
        return os.toString();
    }
}
