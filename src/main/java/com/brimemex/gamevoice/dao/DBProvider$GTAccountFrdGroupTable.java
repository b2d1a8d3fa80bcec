/*
 * Names the table and columns for friend groups under an account, keyed by myuid plus a group id
 * and group name; it holds constants only.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTAccountFrdGroupTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_GRP_ID;
    public static final String COLUMN_GRP_NAME;

    private DBProvider$GTAccountFrdGroupTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_account_frd_grp";
        COLUMN_MYUID = "myuid";
        COLUMN_GRP_ID = "groupid";
        COLUMN_GRP_NAME = "groupname";
    }
}
