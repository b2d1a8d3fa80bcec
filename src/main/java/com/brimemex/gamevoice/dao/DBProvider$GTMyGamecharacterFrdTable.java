/*
 * Names the table and columns for friends of the account's game characters. Each row ties myuid
 * and the owning myroleid to a friend role id, plus that friend's name, gender, race, occupation,
 * level and online columns, the zone, and a group id and type.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTMyGamecharacterFrdTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_MYROLE_ID;
    public static final String COLUMN_FRDROLE_ID;
    public static final String COLUMN_FRDROLE_NAME;
    public static final String COLUMN_FRDGENDER;
    public static final String COLUMN_FRDRACE;
    public static final String COLUMN_FRDOCCUPATION;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_FRDLEVEL;
    public static final String COLUMN_FRDONLINE;
    public static final String COLUMN_GROUP_ID;
    public static final String COLUMN_GROUP_TYPE;

    private DBProvider$GTMyGamecharacterFrdTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_my_gamecharacter_frd";
        COLUMN_MYUID = "myuid";
        COLUMN_MYROLE_ID = "myroleid";
        COLUMN_FRDROLE_ID = "frdroleid";
        COLUMN_FRDROLE_NAME = "frdrolename";
        COLUMN_FRDGENDER = "frdgender";
        COLUMN_FRDRACE = "frdrace";
        COLUMN_FRDOCCUPATION = "frdoccupation";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_FRDLEVEL = "frdlevel";
        COLUMN_FRDONLINE = "frdonline";
        // groupid and grouptype match the strings of the character friend group table, so rows can
        // be matched to a group on those two columns.
        COLUMN_GROUP_ID = "groupid";
        COLUMN_GROUP_TYPE = "grouptype";
    }
}
