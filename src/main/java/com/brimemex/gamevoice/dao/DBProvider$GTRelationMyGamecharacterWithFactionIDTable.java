/*
 * Names the relation table that ties one of the account's characters to a faction id, with faction
 * type and zone columns; constants only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTRelationMyGamecharacterWithFactionIDTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_FACTION_ID;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_FACTION_TYPE;
    public static final String COLUMN_ZONE_ID;

    private DBProvider$GTRelationMyGamecharacterWithFactionIDTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_relation_mygamecharacter_gamefactionid";
        COLUMN_FACTION_ID = "factionid";
        // The field is COLUMN_ROLE_ID but the stored column is myroleid.
        COLUMN_ROLE_ID = "myroleid";
        COLUMN_FACTION_TYPE = "factiontype";
        COLUMN_ZONE_ID = "zoneid";
    }
}
