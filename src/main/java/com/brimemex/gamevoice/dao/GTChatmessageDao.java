/*
 * Persists chat data for the logged-in user. Account-to-account messages go to gt_accountmessage
 * and faction messages to gt_factionmessage. Game messages go through the content provider's game
 * message table. Every method takes the lock of the shared DatabaseHelper singleton, so calls from
 * different threads run one after another. The methods that open the database themselves close it
 * in finally after their single statement, and they print and swallow their errors: inserts leave
 * the result in the message's id, deletes return a count or 0, and updates only log the count.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTAccountMessage;
import com.brimemex.gamevoice.bean.GameFactionMessage;
import com.brimemex.gamevoice.bean.GameMessage;

public class GTChatmessageDao extends Dao {

    public GTChatmessageDao(Context context) {
        super(context);
    }

    public void dbSaveGTActMessage(GTAccountMessage message) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        // Locking on the singleton helper keeps this method's close from running while another
        // locked DAO method is still using the database the helper handed out.
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // A message without a filename gets a generated 32-length string on the caller's
                // object before toContentValues runs, so the values built next include it.
                if (message.filename == null || "".equals(message.filename)) {
                    message.filename = AppUtil.genRandomString(32);
                }

                ContentValues cv = message.toContentValues();
                // insert returns the new row id, or -1 when SQLite rejects the row; either value
                // is written back into the message.
                long id = db.insert("gt_accountmessage", null, cv);
                message.set_id(id);

                Log.d("dao", "insert dbSaveGTActMessage " );

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void dbUpdateGTActMessage(GTAccountMessage message) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                String where = "_id=? ";
                // Every column from toContentValues overwrites the row whose _id equals the
                // message's id; ret is the number of rows changed, 0 when no row has that id.
                String[] whereArgs = { String.valueOf(message.get_id()) };
                int ret = db.update("gt_accountmessage",
                        message.toContentValues(), where, whereArgs);

                Log.d("dao", " dbUpdateGTActMessage: " + ret);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public void dbUpdateGTActMessageStatus(long msgID, byte msgStatus) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                String where = "_id=? ";
                String[] whereArgs = { String.valueOf(msgID) };

                ContentValues cv = new ContentValues();
                // Only the status column is written; the rest of the row keeps its saved values.
                cv.put("msgstatus", msgStatus);

                int ret = db.update("gt_accountmessage",
                        cv, where, whereArgs);

                Log.d("dao", " dbUpdateGTActMessage: " + ret);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public int deleteAccountChat(long accountid) {
        // The owner uid comes from the logged-in account and is read before the lock is taken.
        long uid = BaseApplication.app().userData.getLoginaccount().getUid();
        // The argument order follows the placeholders below: owner uid, then the receiver/sender
        // pair, then the sender/receiver pair. For uid 7 and accountid 9, this removes rows owned
        // by 7 where 7 received from 9 or 7 sent to 9.
        String[] args = { String.valueOf(uid), String.valueOf(uid),
                    String.valueOf(accountid), String.valueOf(uid), String.valueOf(accountid)  };

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            int i = 0;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                i = db.delete("gt_accountmessage",
                        "uid=? and ( (receiverid=? and senderid=?) or(senderid=? and receiverid=?) ) ", args);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return i;
        }
    }

    public void dbSaveFactionMessage(GameFactionMessage message) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            try {
                ContentValues cv = message.toContentValues();
                long id = db.insert("gt_factionmessage", null, cv);
                message.set_id(id);
                Log.d("dao", "insert GameFactionMessage " );

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public int deleteFactionChat(int zoneid, long uid, int type) {
        // The uid argument fills the factionid placeholder, so rows match on zone, faction id and
        // faction type, in that order.
        String[] args = { String.valueOf(zoneid), String.valueOf(uid), String.valueOf(type) };

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();

                String where = "zoneid=? and   factionid=? and factiontype=?  ";
                int id = db.delete("gt_factionmessage", where, args);
                Log.d("dao", where);
                return id;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                if (db != null) {
                    db.close();
                }

            }
        }
    }


    public int clearAllMessage(long uid)
    {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper)
        {
            String[] args =  {String.valueOf(uid) };
            // Goes through the content provider rather than the helper and deletes the game
            // message rows whose uid column matches. The count comes from the provider.
            int ret = getContentResolver().delete(DBProvider$GameMessageTable.CONTENT_URI,
                    "uid=? ", args);
            return ret;

        }
    }

    /**
     * Deletes every account and faction chat row of the account uid; returns the number of rows
     * removed, or 0 if the delete threw.
     */
    public int clearAllAccountAndFactionMessage(long uid) {
        String[] args = { String.valueOf(uid) };
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
        synchronized (dbHelper) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                // The two deletes run separately, with no transaction. If the second one throws,
                // the account rows stay removed and 0 is returned.
                return db.delete("gt_accountmessage", "uid=?", args) + db.delete("gt_factionmessage", "uid=?", args);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }



    public long  dbSaveGameMessage( GameMessage message  ){
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context);
        synchronized (dbhelper) {
            ContentValues values = message.toGameMessageContentValues();
            // The provider returns a URI ending in the new row id. ContentUris.parseId reads that
            // last segment, and the id is stored in the message and returned.
            Uri uri = getContentResolver()
                    .insert(DBProvider$GameMessageTable.CONTENT_URI, values);
            long id = ContentUris.parseId(uri);
            message.set_id(id);
            return id;
        }
    }


}
