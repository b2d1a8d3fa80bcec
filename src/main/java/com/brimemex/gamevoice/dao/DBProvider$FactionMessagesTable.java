/*
 * Holds the table name and column names for stored faction messages as string constants, along
 * with the _ID and _COUNT names inherited from BaseColumns; the private constructor keeps the
 * class from being instantiated.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$FactionMessagesTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_SENDTIME;
    public static final String COLUMN_CONTENT;
    public static final String COLUMN_FACTIONID;
    public static final String COLUMN_FACTIONTYPE;
    public static final String COLUMN_SENDERNAME;
    public static final String COLUMN_SENDER_CHARACTERID;
    public static final String COLUMN_ZONEID;
    public static final String COLUMN_FROMDEV;

    private DBProvider$FactionMessagesTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_factionmessage";
        // The field is COLUMN_MYUID but the stored column is uid, not myuid as in several sibling
        // tables, so build SQL from the constant rather than from the field name.
        COLUMN_MYUID = "uid";
        COLUMN_SENDTIME = "sendtime";
        COLUMN_CONTENT = "content";
        COLUMN_FACTIONID = "factionid";
        COLUMN_FACTIONTYPE = "factiontype";
        COLUMN_SENDERNAME = "sender_name";
        COLUMN_SENDER_CHARACTERID = "sender_characterId";
        COLUMN_ZONEID = "zoneid";
        COLUMN_FROMDEV = "fromdevice";
    }
}
