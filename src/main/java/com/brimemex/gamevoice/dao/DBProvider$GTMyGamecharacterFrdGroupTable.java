/*
 * Names the table and columns for friend groups of one of the account's game characters, keyed by
 * myuid, role id and zone, with group id, name and type columns.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTMyGamecharacterFrdGroupTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_GROUP_ID;
    public static final String COLUMN_GROUP_NAME;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_GROUP_TYPE;

    private DBProvider$GTMyGamecharacterFrdGroupTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_my_gamecharacter_frdgroup";
        COLUMN_MYUID = "myuid";
        COLUMN_ROLE_ID = "roleid";
        COLUMN_GROUP_ID = "groupid";
        COLUMN_GROUP_NAME = "groupname";
        COLUMN_ZONE_ID = "zoneid";
        // grouptype and groupid are the same strings the character friend table uses for its group
        // columns.
        COLUMN_GROUP_TYPE = "grouptype";
    }
}
