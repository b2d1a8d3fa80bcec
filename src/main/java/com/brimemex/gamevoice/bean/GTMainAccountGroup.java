/*
 * Friend group record that is both a list item and a database row: toContentValues writes groupid,
 * groupname and myuid, and toBean reads them back along with _id. grouptype is neither written nor
 * read, so a group rebuilt from a cursor always reports the default 22 from getItemType.
 */
package com.brimemex.gamevoice.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class GTMainAccountGroup implements IGroup, IItem, Serializable {

    private long _id;
    private long uid;
    private int id;
    private String name;

    /**
     * Used only by toBean, which fills the fields from the cursor afterwards.
     */
    private GTMainAccountGroup() {

    }

    public GTMainAccountGroup(long uid2, int id2, String name2) {
        uid = uid2;
        id = id2;
        name = name2;
        grouptype = 22;
    }

    public GTMainAccountGroup(long uid2, int id2, String name2, int grouptype) {
        uid = uid2;
        id = id2;
        name = name2;
        // The field initializer runs before this body, so the grouptype passed in replaces 22,
        // while the three-argument constructor ends up with 22 either way.
        this.grouptype = grouptype;
    }

    public static GTMainAccountGroup toBean(Cursor cursor) {
        GTMainAccountGroup re = new GTMainAccountGroup();
        re._id = cursor.getLong(cursor.getColumnIndex("_id"));
        re.id = cursor.getInt(cursor.getColumnIndex("groupid"));
        re.name = cursor.getString(cursor.getColumnIndex("groupname"));
        re.uid = cursor.getLong(cursor.getColumnIndex("myuid"));
        return re;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GTMainAccountGroup other = (GTMainAccountGroup) obj;
        // Only id is compared, so groups with the same id but a different uid or name are equal;
        // hashCode returns id to match.
        if (getId() != other.getId())
            return false;
        return true;
    }

    public String getDescription() {
        return getName();
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return grouptype;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return getName();
    }

    public long getUid() {
        return uid;
    }

    public long get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("groupid", id);
        values.put("groupname", name);
        values.put("myuid", uid);
        return values;
    }

    private int grouptype = 22;

}
