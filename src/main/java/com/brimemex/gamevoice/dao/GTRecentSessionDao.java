/*
 * Reads and writes the recent-session list through the content provider's recent session table.
 * dbUpdateOrSaveRecentSession looks a session up by user and common id. It inserts the session
 * when absent, or updates its time, title, description and unread count when present. Queries
 * return rows newest first by sendtime, and every provider call runs under the lock of the shared
 * DatabaseHelper singleton.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.brimemex.gamevoice.bean.Isession;
import com.brimemex.gamevoice.bean.SessionItem;

import java.util.ArrayList;
import java.util.List;

public class GTRecentSessionDao extends Dao {
    public GTRecentSessionDao(Context context) {
        super(context);
    }

    void dBsaveRecentSession( Isession session )
    {
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            ContentValues values = session.toRecentSessionContentValues();
            // Writes all values from toRecentSessionContentValues as a new row; no existing row is
            // checked here.
            getContentResolver()
                    .insert(DBProvider$RecentSessionTable.CONTENT_URI, values);

        }
    }

    void dBupdateRecentSession( long uid, Isession session )
    {
        // Matches on uid, common id and session type.
        String where = "uid=? and sessionitem_commonid=? and sessiontype=? ";
        String[] whereArgs = { String.valueOf( uid ), session.getSessionCommonId(), String.valueOf(  session.getItemType() ) };

        // Only these four columns change; the key columns named in the where clause keep their
        // stored values.
        ContentValues values = new ContentValues();
        values.put("sendtime", session.getTime());
        values.put("title", session.getTitle());
        values.put("description", session.getDescription());
        values.put("unreadcount", session.getUnreadCount());


        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            getContentResolver().update(DBProvider$RecentSessionTable.CONTENT_URI,
                    values, where, whereArgs);
            }
    }



    public SessionItem dbQueryRecentSession(   long uid , String sessionuniqueid)
    {
        Cursor cursor = null;
        SessionItem session = null;
        String where = "uid=? AND sessionitem_commonid=? ";
        String[] whereArgs = { String.valueOf(uid), sessionuniqueid };

        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {

            try {
                // Rows come newest first, so the single row returned is the latest by sendtime.
                // Null comes back when none match or the query throws.
                cursor = getContentResolver().query(DBProvider$RecentSessionTable.CONTENT_URI,
                        null, where, whereArgs,   "sendtime desc " );
                while (cursor.moveToNext()) {
                    session = SessionItem.toSession(cursor);
                    return session;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return session;
    }


    
    public List dbQueryRecentSession( long uid )
    {

        Cursor cursor = null;
        List list = new ArrayList<SessionItem>();
        String where = "uid=? ";
        String[] whereArgs = { String.valueOf(uid) };
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {

            try {
                // Exceptions are swallowed, so an empty list can mean no sessions or a failed
                // query.
                cursor = getContentResolver().query(DBProvider$RecentSessionTable.CONTENT_URI,
                        null, where, whereArgs,   "sendtime desc " );

                Log.i("dao", "查找最近的会话 返回数目：" + cursor.getCount());

                while (cursor.moveToNext()) {

                    SessionItem item = SessionItem.toSession(cursor);
                    list.add(item);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        
        return list;
    }
    
    public boolean dbUpdateOrSaveRecentSession( long uid ,  Isession recentSession)
    {

        boolean ret = false;
        // The result is true when a new row was inserted and false when an existing one was
        // updated.
        if( dbQueryRecentSession(uid,recentSession.getSessionCommonId() )==null){
            dBsaveRecentSession(recentSession);
            ret = true;
        }
        else {
            dBupdateRecentSession(uid, recentSession);
            ret = false;
        }


        return ret;
    }




    /**
     * Fetches the resolver from Dao's context on every call.
     */
    @Override
    public ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }
}
