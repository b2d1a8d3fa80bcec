/*
 * Names the table and columns describing faction members by role id and zone, with role name,
 * gender, race, level, occupation and online columns; constants only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTGameFactionMemberTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_ROLE_NAME;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_GENDER;
    public static final String COLUMN_RACE;
    public static final String COLUMN_LEVEL;
    public static final String COLUMN_OCCUPATION;
    public static final String COLUMN_ONLINE;

    private DBProvider$GTGameFactionMemberTable()
    {
    }

    static 
    {
        // This table carries no faction id column; gt_relation_factiongroup_member is the table
        // that pairs a faction id with a frdroleid.
        TABLE_NAME = "gt_gamefaction_member";
        COLUMN_ROLE_ID = "roleid";
        COLUMN_ROLE_NAME = "rolename";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_GENDER = "gender";
        COLUMN_RACE = "race";
        COLUMN_LEVEL = "level";
        COLUMN_OCCUPATION = "occupation";
        COLUMN_ONLINE = "online";
    }
}
