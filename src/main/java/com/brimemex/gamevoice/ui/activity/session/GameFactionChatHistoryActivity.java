/*
 * Shows one game faction's stored chat history page by page from the gt_factionmessage table,
 * using the faction key and character id that genIntent puts in the intent. Every query filters on
 * zone, faction id and faction type, and pages are ordered by send time ascending. The total count
 * is queried once and kept in messagesCount, where -1 means not yet counted. clearChatHistory
 * deletes every row of this faction.
 */
package com.brimemex.gamevoice.ui.activity.session;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.bean.GameFactionMessage;
import com.brimemex.gamevoice.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分组历史记录
 */
public class GameFactionChatHistoryActivity extends AbsChatHistoryActivity{
    //gt_factionmessage


    private int messagesCount;
    private int zoneid;
    private long factionid;
    private int factiontype;
    private long mycharacterid;

    private static final String tag="__GameFactionChatHistoryActivity";

    public static Intent genIntent(Context context,GameFactionId gfk,long mycharacterid){
        Intent intent=new Intent(context,GameFactionChatHistoryActivity.class);
        intent.putExtra(INTETN_FACTIONID,gfk.getFactionid());
        intent.putExtra(INTETN_FACTIONTYPE,gfk.getFactiontype());
        intent.putExtra(INTETN_ZONEID,gfk.getZoneid());
        intent.putExtra(INTETN_MYCHARACTERID,mycharacterid);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        {
            // The fields are filled before super.onCreate, so they are already set for anything
            // the base class calls during its own onCreate.
            Intent intent=getIntent();
            zoneid=intent.getIntExtra(INTETN_ZONEID,-1);
            factionid=intent.getLongExtra(INTETN_FACTIONID,-1);
            factiontype=intent.getIntExtra(INTETN_FACTIONTYPE,-1);
            mycharacterid=intent.getLongExtra(INTETN_MYCHARACTERID,-1);

            messagesCount=-1;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public List backgroundLoadHistory(int pageindex) {

        // Any out-of-range page index, including a negative one, is redirected to the last page.
        if(pageindex<0||pageindex>getPagesCount()-1)
            pageindex=getPagesCount()-1;

        List gmsgs;

        String par1="zoneid=? and   factionid=? and factiontype=?  ";
        String[] ret= {String.valueOf(zoneid),String.valueOf(factionid),String.valueOf(factiontype)};
        // The offset is a whole number of pages; for example, page 2 with 20 per page gives offset
        // 40 and returns rows 41 to 60.
        int offset=pageindex* getPerPageMessagsCount();
        String limit= " limit " + getPerPageMessagsCount() + " offset " +String.valueOf(offset);
        String sql = "select * from gt_factionmessage where " + par1+"    order by sendtime asc"+limit;

        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        synchronized (helper) {
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery(sql, ret);
            gmsgs=new ArrayList();
            GameFactionMessage msg;
            while(cursor.moveToNext()){
                msg=GameFactionMessage.toMessage(cursor);
                gmsgs.add(msg);
            }

            cursor.close();
        }

        return gmsgs;
    }

    @Override
    public int getMessagesCount() {

        // Only the first call queries the database; later calls return the cached value, even
        // after rows are deleted.
        if(messagesCount==-1) {

            String ret[]={String.valueOf(zoneid),String.valueOf(factionid),String.valueOf(factiontype)};
            String sql="select count(_id) c from gt_factionmessage where ";
            String par1="zoneid=? and   factionid=? and factiontype=?  ";
            sql += par1 + " ";

            DatabaseHelper helper = DatabaseHelper.getInstance(this);
            synchronized (helper) {
                SQLiteDatabase db = helper.getReadableDatabase();

                Cursor cursor = db.rawQuery(sql, ret);
                // A count query always returns one row, so column 0 holds the total, which is 0
                // for an empty chat.
                cursor.moveToFirst();
                messagesCount=cursor.getInt(0);
                Log.d(tag,"count="+messagesCount);

                cursor.close();
            }

            return messagesCount;
        }else{
            return messagesCount;
        }
    }

    @Override
    public boolean clearChatHistory() {

        String par1="zoneid=? and   factionid=? and factiontype=?  ";
        String[] ret= {String.valueOf(zoneid),String.valueOf(factionid),String.valueOf(factiontype)};

        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        int nDeleted;
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Deletes every stored message of this faction, whatever its sender.
            nDeleted = db.delete("gt_factionmessage", par1, ret);
            db.close();
        }

        Log.d(tag,par1);
        // True only when at least one row was removed.
        if(nDeleted>0){
            return true;
        }
        return false;
    }
}
