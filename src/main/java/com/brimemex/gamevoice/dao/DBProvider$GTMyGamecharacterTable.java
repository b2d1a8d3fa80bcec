/*
 * Names the table and columns for the account's own game characters, keyed by myuid and role id,
 * with name, gender, race, occupation, zone, level and online columns.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTMyGamecharacterTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_ROLE_NAME;
    public static final String COLUMN_GENDER;
    public static final String COLUMN_RACE;
    public static final String COLUMN_OCCUPATION;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_LEVEL;
    public static final String COLUMN_ONLINE;

    private DBProvider$GTMyGamecharacterTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_my_gamecharacter";
        // Here COLUMN_MYUID is myuid, while the message tables map the same field name to uid.
        COLUMN_MYUID = "myuid";
        COLUMN_ROLE_ID = "roleid";
        COLUMN_ROLE_NAME = "rolename";
        COLUMN_GENDER = "gender";
        COLUMN_RACE = "race";
        COLUMN_OCCUPATION = "occupation";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_LEVEL = "level";
        COLUMN_ONLINE = "online";
    }
}
