/*
 * Carries a team id, a user id and a list of KeyValueBlob entries. a(c) writes teamId, userId, the
 * list size and each entry, and b(c) must read them back in exactly that order. register()
 * installs a prototype under code 3125 and a name, and a(manager, session) passes a decoded
 * instance to NoopHandler. Copies get a new list of new KeyValueBlob objects.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class AddTeamMateReq extends com.goldhuman.a.b.b_2 {
    public static void register() {
        AddTeamMateReq addteammatereq = new AddTeamMateReq();
        a(3125, addteammatereq);
        a("AddTeamMate", addteammatereq);
    }

    public c a(c stream) {
        stream.a(this.teamId);
        stream.a(this.userId);
        // b(c) reads this size back with i() and uses it as its loop count.
        stream.b(this.mates.size());
        Iterator iterator = this.mates.iterator();
        while (iterator.hasNext()) {
            stream.a((KeyValueBlob) iterator.next());
        }
        return stream;
    }

    public void a(a_2 manager, d session) {
        NoopHandler.handle(this, manager, session);
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.teamId = stream.g();
        this.userId = stream.h();
        int i = stream.i();
        // Appends to mates without clearing it first, and a count of zero or less adds nothing.
        while (i > 0) {
            KeyValueBlob keyValueBlob = new KeyValueBlob();
            keyValueBlob.b(stream);
            this.mates.add(keyValueBlob);
            i--;
        }
        return stream;
    }

    public Object clone() {
        return new AddTeamMateReq(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof AddTeamMateReq)) {
                AddTeamMateReq addTeamMateReq = (AddTeamMateReq) obj;
                if (this.teamId != addTeamMateReq.teamId) {
                    flag = false;
                } else if (this.userId != addTeamMateReq.userId) {
                    flag = false;
                } else if (!this.mates.equals(addTeamMateReq.mates)) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        }
        return flag;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(this.teamId).append(",");
        builder.append(this.userId).append(",");
        // teamId 7, userId 5 and an empty list print "(7,5,[],)", trailing comma included.
        builder.append(this.mates).append(",");
        builder.append(")");
        return builder.toString();
    }

    public int teamId;
    public long userId;
    public ArrayList mates;

    public AddTeamMateReq() {
        // 3125 matches the code register() uses.
        super(3125, 65535, 101);

        this.teamId = 0;
        this.userId = 0;
        this.mates = new ArrayList();
    }


    public AddTeamMateReq(AddTeamMateReq addTeamMateReq) {
        super(3125, 65535, 101);
        this.teamId = addTeamMateReq.teamId;
        this.userId = addTeamMateReq.userId;
        this.mates = new ArrayList();
        Iterator iterator = addTeamMateReq.mates.iterator();
        while (iterator.hasNext()) {
            KeyValueBlob keyValueBlob = (KeyValueBlob) iterator.next();
            this.mates.add(new KeyValueBlob(keyValueBlob));
        }
    }

    public int hashCode() {
        // The cast keeps only userId's low 32 bits; teamId 7, userId 5 and an empty list (hash 1)
        // give 13.
        return 0 + this.teamId + (int) this.userId + this.mates.hashCode();
    }
}
