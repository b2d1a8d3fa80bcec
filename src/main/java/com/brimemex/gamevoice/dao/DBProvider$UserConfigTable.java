/*
 * Names a per-account key-value settings table: each row holds a uid, a key, and a value stored in
 * a column named val; constants only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$UserConfigTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_KEY;
    public static final String COLUMN_VALUE;

    private DBProvider$UserConfigTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_userconfig";
        COLUMN_MYUID = "uid";
        COLUMN_KEY = "key";
        COLUMN_VALUE = "val";
    }
}
