/*
 * Stores and reads game system messages in the gt_game_sysmessage table. insert copies each field
 * of a GameSystemMessage into the columns named in GameSysMessageColumns. query reads the same
 * columns back, filtered by user, game and message type. Both run under the lock of the shared
 * DatabaseHelper singleton.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimemex.gamevoice.bean.GameSystemMessage;

import java.util.ArrayList;
import java.util.List;

public class GTGameSysMessageDao extends Dao {
    
    public GTGameSysMessageDao(Context ctx) {
    
        super(ctx);
    }
    
    public void insert(GameSystemMessage gsm) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        // The singleton's lock serializes this with every other DAO method that uses it, so
        // closing the database here cannot cut off a statement another locked method is running.
        synchronized (dbHelper) {

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            try {

                ContentValues cv = new ContentValues();
                cv.put(GameSysMessageColumns.DB_UID, gsm.userid);
                cv.put(GameSysMessageColumns.DB_GAMEID, gsm.gameid);
                cv.put(GameSysMessageColumns.DB_ZONEID, gsm.zoneid);
                cv.put(GameSysMessageColumns.DB_ROLEID, gsm.roleid);
                cv.put(GameSysMessageColumns.DB_MESSAGE_TIME, gsm.time);
                cv.put(GameSysMessageColumns.DB_MESSAGE_TYPE, gsm.ntype);
                cv.put(GameSysMessageColumns.DB_IP, gsm.ip);
                cv.put(GameSysMessageColumns.DB_DESC, gsm.content);

                // The returned row id is not used.
                db.insert(GameSysMessageColumns.TABLE_NAME_DB_GAME_SYSTEMMESSAGE, null, cv);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }

            }
        }
    }
    
    public List query(long uid, int gameid, int messagetype) {
        
        // The list is returned even when the query throws, holding whatever rows were read before
        // the failure, or none.
        List<GameSystemMessage> gsList = new ArrayList<GameSystemMessage>();
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            SQLiteDatabase db = dbhelper.getReadableDatabase();
            String table = GameSysMessageColumns.TABLE_NAME_DB_GAME_SYSTEMMESSAGE;
            String where = GameSysMessageColumns.DB_UID + "=? AND " + GameSysMessageColumns.DB_GAMEID
                    + "=? AND " + GameSysMessageColumns.DB_MESSAGE_TYPE
                    + "=? ";
            String[] args = { String.valueOf(uid), String.valueOf(gameid), String.valueOf(messagetype) };
            // newest first, at most 100 rows
            String orderby = GameSysMessageColumns.DB_MESSAGE_TIME + " DESC Limit 100  ";
            Cursor c = null;
            try {
                // This overload has no limit argument, so the LIMIT is appended to the order-by
                // text, which SQLite places after ORDER BY.
                c = db.query(table, null, where, args, null,null, orderby);
                while (c.moveToNext()) {
                    GameSystemMessage gameSystemMessage = new GameSystemMessage();
                    gameSystemMessage.content =  c.getString(c.getColumnIndex(GameSysMessageColumns.DB_DESC));
                    gameSystemMessage.gameid = c.getInt(c.getColumnIndex(GameSysMessageColumns.DB_GAMEID));
                    gameSystemMessage.ip = c.getString(c.getColumnIndex(GameSysMessageColumns.DB_IP ));
                    // The type is read as a short and narrowed to byte to fit ntype.
                    gameSystemMessage.ntype = (byte) c.getShort(c.getColumnIndex(GameSysMessageColumns.DB_MESSAGE_TYPE ));
                    // The user id comes from the myuid column that DB_UID names.
                    gameSystemMessage.userid = c.getInt(c.getColumnIndex(GameSysMessageColumns.DB_UID ));
                    gameSystemMessage.roleid = c.getInt(c.getColumnIndex(GameSysMessageColumns.DB_ROLEID ));
                    // The time is read back as an int.
                    gameSystemMessage.time = c.getInt(c.getColumnIndex(GameSysMessageColumns.DB_MESSAGE_TIME ));
                    gameSystemMessage.zoneid = c.getInt(c.getColumnIndex(GameSysMessageColumns.DB_ZONEID ));
                    gsList.add(gameSystemMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return gsList;
    }
}

/**
 * Column names shared by insert and query. DB_UID maps to the column myuid, and desc holds the
 * message content.
 */
interface GameSysMessageColumns {
    
    String TABLE_NAME_DB_GAME_SYSTEMMESSAGE = "gt_game_sysmessage";
    
    String DB_UID                           = "myuid";                
    String DB_GAMEID                        = "gameid";               
    String DB_ZONEID                        = "zoneid";               
    String DB_ROLEID                        = "roleid";               
    String DB_MESSAGE_TIME                  = "message_time";         
    String DB_MESSAGE_TYPE                  = "message_type";         
                                                                      
    String DB_IP                            = "ip";                   
    String DB_DESC                          = "desc";                 
}
