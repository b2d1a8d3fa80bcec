/*
 * Names the table and columns for messages between account characters and publishes a content URI
 * for that table, alongside the BaseColumns _ID column; it holds only constants.
 */
package com.brimemex.gamevoice.dao;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DBProvider$GTAccountMessageTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final Uri CONTENT_URI;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_CONTENT;
    public static final String COLUMN_SENDER_CHARACTERID;
    public static final String COLUMN_RECEIVER_CHARACTERID;
    public static final String COLUMN_FROMDEV;
    public static final String COLUMN_SENDTIME;
    public static final String COLUMN_FILENAME;
    public static final String COLUMN_MSG_STATUS;
    public static final String COLUMN_CONTENTTYPE;

    private DBProvider$GTAccountMessageTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_accountmessage";
        CONTENT_URI = Uri.parse((new StringBuilder()).append("content://").append("com.brimemex.gamevoice.data.gameMessagesProvider").append("/").append(TABLE_NAME).toString());
        COLUMN_MYUID = "uid";
        COLUMN_CONTENT = "content";
        COLUMN_SENDER_CHARACTERID = "senderid";
        COLUMN_RECEIVER_CHARACTERID = "receiverid";
        COLUMN_FROMDEV = "fromdevice";
        COLUMN_SENDTIME = "sendtime";
        COLUMN_FILENAME = "filename";
        COLUMN_MSG_STATUS = "msgstatus";
        COLUMN_CONTENTTYPE = "content_type";
    }
}
