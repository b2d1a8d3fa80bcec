/*
 * Names the table and columns for game system messages tied to an account uid and a role, with
 * message type, description, game id, zone id, time and ip columns.
 */
package com.brimemex.gamevoice.dao;

import android.provider.BaseColumns;

public final class DBProvider$GTGameSysMessageTable
    implements BaseColumns
{

    public static final String TABLE_NAME;
    public static final String COLUMN_MYUID;
    public static final String COLUMN_ROLE_ID;
    public static final String COLUMN_MESSAGE_TYPE;
    public static final String COLUMN_DESC;
    public static final String COLUMN_GAME_ID;
    public static final String COLUMN_ZONE_ID;
    public static final String COLUMN_TIME;
    public static final String COLUMN_IP;

    private DBProvider$GTGameSysMessageTable()
    {
    }

    static 
    {
        TABLE_NAME = "gt_game_sysmessage";
        COLUMN_MYUID = "myuid";
        COLUMN_ROLE_ID = "roleid";
        COLUMN_MESSAGE_TYPE = "message_type";
        // desc is an SQL keyword, so any hand-written SQL that names this column has to quote it.
        COLUMN_DESC = "desc";
        COLUMN_GAME_ID = "gameid";
        COLUMN_ZONE_ID = "zoneid";
        COLUMN_TIME = "message_time";
        COLUMN_IP = "ip";
    }
}
