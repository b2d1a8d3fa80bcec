/*
 * Names the table and columns holding an active column per account uid, zone id and role id for
 * game characters; the class holds only these constants.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTMyGamecharacterActiveTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_ROLE_ACTIVE;

    private DBProvider$GTMyGamecharacterActiveTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_my_gamecharacter_active";
        COLUMN_MYUID = "myuid";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_ROLE_ID = "roleid";
        COLUMN_ROLE_ACTIVE = "active";
    }
}
