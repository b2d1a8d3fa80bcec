/*
 * Serializable holder that GDQueryRoleInfoHandler fills and posts as a message's obj.
 */
package app.protocol;

import java.io.Serializable;

public class RoleInfo implements Serializable {
    public long roleId;
    public int level;
    public byte genderFlag;
    public byte classFlag;
}
