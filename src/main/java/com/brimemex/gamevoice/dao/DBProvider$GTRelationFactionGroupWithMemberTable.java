/*
 * Names the relation table that links a faction and one of its groups, by factionid and grpid, to
 * a member role id under a faction type and zone; constants only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTRelationFactionGroupWithMemberTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_FACTION_ID;
    public static final String COLUMN_FRDROLE_ID;
    public static final String COLUMN_FACTION_TYPE;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_FACTION_GROUP_ID;

    private DBProvider$GTRelationFactionGroupWithMemberTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_relation_factiongroup_member";
        COLUMN_FACTION_ID = "factionid";
        COLUMN_FRDROLE_ID = "frdroleid";
        COLUMN_FACTION_TYPE = "factiontype";
        COLUMN_ZONE_ID = "zoneid";
        // grpid is the same string as the group id column of the faction group table.
        COLUMN_FACTION_GROUP_ID = "grpid";
    }
}
