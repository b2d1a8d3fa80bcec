/*
 * Names the table and columns for the recent-session list and publishes the table's content URI.
 * DBProvider serves this table, takes its projection map from these column names, and uses
 * CONTENT_URI as the base for the URIs of inserted rows.
 */
package com.brimemex.gamevoice.dao;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DBProvider$RecentSessionTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final Uri CONTENT_URI;
    public static final String COLUMN_UID;
    public static final String COLUMN_TITLE;
    public static final String COLUMN_DESC;
    public static final String COLUMN_SESSION_TYPE;
    public static final String COLUMN_SENDTIME;
    public static final String COLUMN_SESSION_COMMONID;
    public static final String COLUMN_UNREADCOUNT;

    private DBProvider$RecentSessionTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_recentsession";
        CONTENT_URI = Uri.parse((new StringBuilder()).append("content://").append("com.brimemex.gamevoice.data.gameMessagesProvider").append("/").append(TABLE_NAME).toString());
        COLUMN_UID = "uid";
        COLUMN_TITLE = "title";
        COLUMN_DESC = "description";
        COLUMN_SESSION_TYPE = "sessiontype";
        // DBProvider adds no default order for this table, unlike game messages, so callers that
        // want rows by sendtime must pass that sort order themselves.
        COLUMN_SENDTIME = "sendtime";
        COLUMN_SESSION_COMMONID = "sessionitem_commonid";
        COLUMN_UNREADCOUNT = "unreadcount";
    }
}
