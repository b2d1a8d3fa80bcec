/*
 * Names the table and columns for game factions: faction id, name, type, zone id and an
 * announcement column, plus the inherited _ID; the class holds only constants.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTGameFactionTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_FACTION_ID;
    public static final String COLUMN_FACTION_NAME;
    public static final String COLUMN_FACTION_TYPE;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_FACTION_ANNOUNCEMENT;

    private DBProvider$GTGameFactionTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_gamefaction";
        // factionid is the same string used by the faction group and relation tables.
        COLUMN_FACTION_ID = "factionid";
        COLUMN_FACTION_NAME = "factionname";
        COLUMN_FACTION_TYPE = "factiontype";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_FACTION_ANNOUNCEMENT = "announcement";
    }
}
