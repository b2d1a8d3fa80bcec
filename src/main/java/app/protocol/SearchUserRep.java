/*
 * Reply carrying a request id, a result code, a total and a list of UserSearchItem entries. a(c)
 * writes the three scalars, the list size and each entry, and b(c) reads them in that order,
 * decoding each entry with UserSearchItem.b. register() installs a prototype under code 2132 and
 * the name "SearchUserRep". a(manager, session) hands a decoded reply to SearchUserRepHandler,
 * which turns it into a search event.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchUserRep extends com.goldhuman.a.b.b_2 {
    public static void register() {
        SearchUserRep searchUserRep = new SearchUserRep();
        a(2132, searchUserRep);
        a("SearchUserRep", searchUserRep);
    }

    public c a(c stream) {
        stream.a(this.requestId);
        stream.a(this.resultCode);
        stream.a(this.total);
        // The size goes before the entries so b(c) knows how many UserSearchItem records follow.
        stream.b(this.users.size());
        Iterator iterator = this.users.iterator();
        while (iterator.hasNext()) {
            stream.a((UserSearchItem) iterator.next());
        }
        return stream;
    }

    public void a(a_2 manager, d session) {
        SearchUserRepHandler.handle(this, manager, session);

    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.requestId = stream.h();
        this.resultCode = stream.g();
        this.total = stream.g();
        int i = stream.i();
        // Appends to users without clearing it, and a count of zero or less leaves the list as it
        // was.
        while (i > 0) {
            UserSearchItem userSearchItem = new UserSearchItem();
            userSearchItem.b(stream);
            this.users.add(userSearchItem);
            i--;
        }
        return stream;
    }

    public Object clone() {
        return new SearchUserRep(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof SearchUserRep)) {
                SearchUserRep searchUserRep = (SearchUserRep) obj;
                if (this.requestId != searchUserRep.requestId) {
                    flag = false;
                } else if (this.resultCode != searchUserRep.resultCode) {
                    flag = false;
                } else if (this.total != searchUserRep.total) {
                    flag = false;
                } else if (!this.users.equals(searchUserRep.users)) {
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
        builder.append(this.requestId).append(",");
        builder.append(this.resultCode).append(",");
        builder.append(this.total).append(",");
        // An empty list prints as "[]", giving for example "(9,0,0,[],)".
        builder.append(this.users).append(",");
        builder.append(")");
        return builder.toString();
    }

    public long requestId;
    public int resultCode;
    public int total;
    public ArrayList users;

    public SearchUserRep() {

        super(2132, 2048, 101);
        this.requestId = 0;
        this.resultCode = 0;
        this.total = 0;
        this.users = new ArrayList();
    }

    public SearchUserRep(SearchUserRep searchUserRep) {

        super(2132, 2048, 101);
        this.requestId = searchUserRep.requestId;
        this.resultCode = searchUserRep.resultCode;
        this.total = searchUserRep.total;
        this.users = new ArrayList();
        // Each entry is rebuilt with UserSearchItem's copy constructor, so the copy holds no
        // UserSearchItem shared with the source.
        Iterator iterator = searchUserRep.users.iterator();
        while (iterator.hasNext()) {
            UserSearchItem userSearchItem = (UserSearchItem) iterator.next();
            this.users.add(new UserSearchItem(userSearchItem));
        }
    }

    public int hashCode() {
        // The list hash depends on entry order through ArrayList.hashCode, and requestId keeps
        // only its low 32 bits.
        return 0 + (int) this.requestId + this.resultCode + this.total + this.users.hashCode();
    }
}
