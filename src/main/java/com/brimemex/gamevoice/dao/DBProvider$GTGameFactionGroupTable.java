/*
 * Names the table and columns for groups within a game faction. Each group row carries its own
 * grpid plus the faction id, faction type and zone id it belongs to; the class holds constants
 * only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTGameFactionGroupTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_FACTION_GROUP_ID;
    public static final String COLUMN_FACTION_GROUP_NAME;
    public static final String COLUMN_FACTION_ID;
    public static final String COLUMN_FACTION_TYPE;
    public static final String COLUMN_ZONE_ID;

    private DBProvider$GTGameFactionGroupTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_gamefaction_group";
        COLUMN_FACTION_GROUP_ID = "grpid";
        COLUMN_FACTION_GROUP_NAME = "groupname";
        COLUMN_FACTION_ID = "factionid";
        COLUMN_FACTION_TYPE = "factiontype";
        COLUMN_ZONE_ID = "zoneid";
    }
}
