/*
 * Carries a role id, a line id, a line type and a switch time. register() installs a prototype
 * under code 8377 and the name "RoleSwitchLineAtChannel". a(c) writes roleId, lineId, lineType and
 * switchTime, and b(c) reads them back in that order. a(manager, session) hands the instance to
 * RoleSwitchLineHandler. Copies, equals, hashCode and toString use all four fields.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.d;

public class RoleSwitchLineReq extends com.goldhuman.a.b.b_2 {
    public static void register() {
        RoleSwitchLineReq roleSwitchLineReq = new RoleSwitchLineReq();
        // The same instance is registered under both keys, and 8377 matches the first argument the
        // constructors pass to super.
        a(8377, roleSwitchLineReq);
        a("RoleSwitchLineAtChannel", roleSwitchLineReq);
    }

    public c a(c stream) {
        stream.a(this.roleId);
        stream.a(this.lineId);
        stream.a(this.lineType);
        stream.a(this.switchTime);
        return stream;
    }

    public void a(a_2 manager, d session) {
        RoleSwitchLineHandler.handle(this, manager, session);
    }

    public c b(c stream)
            throws com.goldhuman.Common.b.b_2 {
        this.roleId = stream.h();
        this.lineId = stream.h();
        // lineType is the only int among the four fields and is read with g(); the other three go
        // to long fields.
        this.lineType = stream.g();
        this.switchTime = stream.h();
        return stream;
    }

    public Object clone() {
        return new RoleSwitchLineReq(this);
    }

    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj != this) {
            if ((obj instanceof RoleSwitchLineReq)) {
                RoleSwitchLineReq roleSwitchLineReq = (RoleSwitchLineReq) obj;
                if (this.roleId != roleSwitchLineReq.roleId) {
                    flag = false;
                } else if (this.lineId != roleSwitchLineReq.lineId) {
                    flag = false;
                } else if (this.lineType != roleSwitchLineReq.lineType) {
                    flag = false;
                } else if (this.switchTime != roleSwitchLineReq.switchTime) {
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
        builder.append(this.roleId).append(",");
        builder.append(this.lineId).append(",");
        builder.append(this.lineType).append(",");
        builder.append(this.switchTime).append(",");
        // roleId 1, lineId 2, lineType 3 and switchTime 4 print "(1,2,3,4,)".
        builder.append(")");
        return builder.toString();
    }

    public long roleId;
    public long lineId;
    public int lineType;
    public long switchTime;

    public RoleSwitchLineReq() {
        super(8377, 256, 101);
        this.roleId = 0;
        this.lineId = 0;
        this.lineType = 0;
        this.switchTime = 0;
    }

    public RoleSwitchLineReq(RoleSwitchLineReq roleSwitchLineReq) {
        super(8377, 256, 101);
        this.roleId = roleSwitchLineReq.roleId;
        this.lineId = roleSwitchLineReq.lineId;
        this.lineType = roleSwitchLineReq.lineType;
        this.switchTime = roleSwitchLineReq.switchTime;
    }

    public int hashCode() {
        // The three long fields are cut to their low 32 bits before summing, so the example above
        // hashes to 10.
        return 0 + (int) this.roleId + (int) this.lineId + this.lineType + (int) this.switchTime;
    }
}
