/*
 * Keeps an activation flag for each game character of a user in gt_my_gamecharacter_active, keyed
 * by user id, zone id and character id (the roleid column). saveGameCharacterActive inserts a row
 * and updateGameCharacterActive changes its flag. Readers get the flag back as a boolean, a single
 * GameCharacterActive or a list for the user. They treat a stored active value of 0 as activated
 * and any other value as not activated. Each method locks the DAO instance and then the shared
 * DatabaseHelper singleton, always in that order.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimemex.gamevoice.bean.GameCharacterId;

import java.util.ArrayList;
import java.util.List;

public class GTMyGameCharacterActiveDao extends Dao {

    public GTMyGameCharacterActiveDao(Context context) {
        super(context);
    }

    /**
     * Inserts without checking for an existing row; the single-key lookups below read only the
     * first row that matches the key.
     */
    public synchronized void saveGameCharacterActive(long userid, int zoneid, long gcuid, int active) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            try {

                ContentValues cv = new ContentValues();
                cv.put(MyGameCharacterActiveColumns.DB_MYUID, userid);
                cv.put(MyGameCharacterActiveColumns.DB_ZONEID, zoneid);
                cv.put(MyGameCharacterActiveColumns.DB_ROLEID, gcuid);
                cv.put(MyGameCharacterActiveColumns.DB_ACTIVE, active);

                db.insert(MyGameCharacterActiveColumns.TABLE_NAME_DB_MYGAMECRHATER_ACTIVE, null, cv);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public synchronized void updateGameCharacterActive(long userid, int zoneid, long gcuid, int active) {

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // The key uses the same three columns as the lookups, so an update reaches the
                // rows they read.
                String where = MyGameCharacterActiveColumns.DB_MYUID + "=? AND "
                        + MyGameCharacterActiveColumns.DB_ZONEID + "=? AND "
                        + MyGameCharacterActiveColumns.DB_ROLEID + "=? ";
                String[] args = { String.valueOf(userid), String.valueOf(zoneid), String.valueOf(gcuid)  };

                ContentValues cv = new ContentValues();
                cv.put(MyGameCharacterActiveColumns.DB_ACTIVE, active);
                // No row is created here: if nothing matches the key, the update changes nothing.
                db.update(MyGameCharacterActiveColumns.TABLE_NAME_DB_MYGAMECRHATER_ACTIVE, cv, where, args);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Returns true when the first matching row has active 0: a row saved with 0 gives true, one
     * saved with 1 gives false. A missing row or a failed query gives false.
     */
    public synchronized boolean IsMyGameCharacterActived(long userid, int zoneid, long gcuid) {
        
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            
            SQLiteDatabase db = dbhelper.getReadableDatabase();
            String where = MyGameCharacterActiveColumns.DB_MYUID + "=? AND "
                    + MyGameCharacterActiveColumns.DB_ZONEID + "=? AND "
                    + MyGameCharacterActiveColumns.DB_ROLEID + "=? ";
            String args[] = { String.valueOf(userid), String.valueOf(zoneid),
                    String.valueOf(gcuid) };
            
            Cursor c = null;
            try {
                c = db.query(MyGameCharacterActiveColumns.TABLE_NAME_DB_MYGAMECRHATER_ACTIVE, null, where, args,
                        null, null, null);
                // The loop returns on its first row, so at most one row is read.
                while (c.moveToNext()) {
                    int active = c.getInt(c.getColumnIndex(MyGameCharacterActiveColumns.DB_ACTIVE));
                    return  active == 0;

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return false;
    }
    
    
    /**
     * Builds a GameCharacterActive from the first matching row, taking the id from the zoneid and
     * gcuid arguments. Returns null when no row matches or the query throws.
     */
    public synchronized GameCharacterActive query(long userid, int zoneid, long gcuid) {

        GameCharacterActive gameCharacterActive = null;
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {

            SQLiteDatabase db = dbhelper.getReadableDatabase();
            String where = MyGameCharacterActiveColumns.DB_MYUID + "=? AND "
                    + MyGameCharacterActiveColumns.DB_ZONEID + "=? AND "
                    + MyGameCharacterActiveColumns.DB_ROLEID + "=? ";
            String args[] = { String.valueOf(userid), String.valueOf(zoneid),
                    String.valueOf(gcuid) };

            Cursor c = null;
            try {
                c = db.query(MyGameCharacterActiveColumns.TABLE_NAME_DB_MYGAMECRHATER_ACTIVE, null, where, args,
                        null, null, null);
                while (c.moveToNext()) {
                    int active = c.getInt(c.getColumnIndex(MyGameCharacterActiveColumns.DB_ACTIVE));
                    gameCharacterActive= new GameCharacterActive();
                    gameCharacterActive.isactived = active == 0 ;
                    gameCharacterActive.gcid =  new GameCharacterId(zoneid,gcuid);
                    return  gameCharacterActive;

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return gameCharacterActive;
    }



    /**
     * Returns one entry per row of the user, with the id rebuilt from that row's zone and role
     * columns. The list is empty when nothing matches, and after a failure it keeps the rows read
     * so far.
     */
    public synchronized List query(long userid) {

        List<GameCharacterActive> list = new ArrayList();

        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            SQLiteDatabase db = dbhelper.getReadableDatabase();
            String where = MyGameCharacterActiveColumns.DB_MYUID + "=?  ";
            String args[] = { String.valueOf(userid) };

            Cursor c = null;
            try {
                c = db.query(MyGameCharacterActiveColumns.TABLE_NAME_DB_MYGAMECRHATER_ACTIVE, null, where, args,
                        null, null, null);
                while (c.moveToNext()) {
                    boolean isactived = c.getInt(c.getColumnIndex(MyGameCharacterActiveColumns.DB_ACTIVE)) == 0;
                    long  gcuid = c.getLong(c.getColumnIndex(MyGameCharacterActiveColumns.DB_ROLEID));
                    int zoneid = c.getInt(c.getColumnIndex(MyGameCharacterActiveColumns.DB_ZONEID));
                    GameCharacterActive gameCharacterActive = new GameCharacterActive();
                    gameCharacterActive.isactived  = isactived;
                    gameCharacterActive.gcid =  new GameCharacterId(zoneid,gcuid);
                    list.add(gameCharacterActive);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return list;
    }

    /**
     * Result holder pairing a character id with its flag; isactived is true for a stored active
     * value of 0.
     */
    public static class GameCharacterActive
    {
        public GameCharacterId gcid;
        public boolean isactived;
    }

}



interface MyGameCharacterActiveColumns {
    
    /**
     * Table and column names shared by every statement here; DB_ROLEID stores the gcuid passed to
     * the methods.
     */
    String TABLE_NAME_DB_MYGAMECRHATER_ACTIVE = "gt_my_gamecharacter_active";  
    
    String DB_MYUID                           = "myuid";                       
    String DB_ROLEID                          = "roleid";                      
    String DB_ZONEID                          = "zoneid";                      
    String DB_ACTIVE                          = "active";                      
}
