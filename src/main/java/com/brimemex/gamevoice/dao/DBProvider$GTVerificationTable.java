/*
 * Names the table and columns for verification records between a sender and a receiver, with flag,
 * time, sender nickname, sgid and rgid columns, and publishes a content URI for that table.
 */
package com.brimemex.gamevoice.dao;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DBProvider$GTVerificationTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final Uri CONTENT_URI;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_CONTENT;
    public static final String COLUMN_SENDERID;
    public static final String COLUMN_RECEIVERID;
    public static final String COLUMN_FLAG;
    public static final String COLUMN_TIME;
    public static final String COLUMN_SENDER_NICKNAME;
    public static final String COLUMN_SGID;
    public static final String COLUMN_RGID;

    private DBProvider$GTVerificationTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_verification";
        CONTENT_URI = Uri.parse((new StringBuilder()).append("content://").append("com.brimemex.gamevoice.data.gameMessagesProvider").append("/").append(TABLE_NAME).toString());
        COLUMN_MYUID = "uid";
        COLUMN_CONTENT = "content";
        // The column strings are sender and receiver, without the id suffix that the field names
        // carry.
        COLUMN_SENDERID = "sender";
        COLUMN_RECEIVERID = "receiver";
        COLUMN_FLAG = "flag";
        COLUMN_TIME = "time";
        COLUMN_SENDER_NICKNAME = "sendernickname";
        COLUMN_SGID = "sgid";
        COLUMN_RGID = "rgid";
    }
}
