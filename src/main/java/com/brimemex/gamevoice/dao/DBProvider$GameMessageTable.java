/*
 * Names the table and columns for game messages and publishes the table's content URI. DBProvider
 * registers this table name with its URI matcher, queries, inserts, updates and deletes rows
 * through it, and uses CONTENT_URI as the base of the URI that insert returns.
 */
package com.brimemex.gamevoice.dao;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DBProvider$GameMessageTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final Uri CONTENT_URI;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_ZONEID;
    public static final String COLUMN_SENDER_CHARACTERID;
    public static final String COLUMN_SENDERNAME;
    public static final String COLUMN_SENDTIME;
    public static final String COLUMN_CONTENT;
    public static final String COLUMN_RECEIVER_UID;
    public static final String COLUMN_FROMDEV;
    public static final String COLUMN_RECEIVER_CHARACTERID;

    private DBProvider$GameMessageTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_gamemessage";
        // This URI with a numeric id appended gives the single-row form that DBProvider matches as
        // GAMEMESSAGE_ID.
        CONTENT_URI = Uri.parse((new StringBuilder()).append("content://").append("com.brimemex.gamevoice.data.gameMessagesProvider").append("/").append(TABLE_NAME).toString());
        COLUMN_MYUID = "uid";
        COLUMN_ZONEID = "zoneid";
        COLUMN_SENDER_CHARACTERID = "sender_characterId";
        COLUMN_SENDERNAME = "sender_name";
        COLUMN_SENDTIME = "sendtime";
        COLUMN_CONTENT = "content";
        COLUMN_RECEIVER_UID = "receiver_uid";
        COLUMN_FROMDEV = "fromdevice";
        COLUMN_RECEIVER_CHARACTERID = "receiver_characterid";
    }
}
