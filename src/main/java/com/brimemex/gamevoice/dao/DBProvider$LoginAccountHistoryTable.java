/*
 * Names the table and columns for the login history of accounts: username, uid, login and logout
 * times, an auto-login key stored in a column named key, and a login status.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$LoginAccountHistoryTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_USERNAME;
    public static final String COLUMN_UID;
    public static final String COLUMN_LOGINTIME;
    public static final String COLUMN_LOGOUTTIME;
    public static final String COLUMN_AUTOLOGINKEY;
    public static final String COLUMN_LOGINSTATUS;

    private DBProvider$LoginAccountHistoryTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_loginaccount";
        COLUMN_USERNAME = "username";
        COLUMN_UID = "uid";
        COLUMN_LOGINTIME = "logintime";
        COLUMN_LOGOUTTIME = "logouttime";
        // The column string is key, not autologinkey.
        COLUMN_AUTOLOGINKEY = "key";
        COLUMN_LOGINSTATUS = "loginstatus";
    }
}
