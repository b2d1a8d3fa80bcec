/*
 * Stores and reads verification rows, each matched by uid, receiver, sender and flag, with time
 * also narrowing the single-row lookup. Rows go in through Verification.toContentValues and come
 * back out through Verification.toItem, and the id of an inserted row is written back onto the
 * bean. Updates take ContentValues built by the caller and match rows either by those four fields
 * or by _id. None of the methods is synchronized on the DAO itself, so only the lock on the shared
 * helper keeps calls from running at the same time.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brimemex.gamevoice.bean.Verification;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the gt_verification table. Every method opens the database from the shared
 * DatabaseHelper, locked on it as the other DAOs do; the write methods close it before returning.
 */
public class GTVerificationDao
  extends Dao
{
  public GTVerificationDao(Context context)
  {
    super(context);
  }
  
  /**
   * Removes every verification row of one user and logs the delete; unlike deleteVerification, no
   * count is returned.
   */
  public void dbClearVerifications(long uid)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      String[] args = new String[1];
      args[0] = String.valueOf(uid);
      db.delete("gt_verification", "uid=? ", args);
      Log.d("dao", "delete dbClearVerifications ");
      db.close();
    }
  }
  
  public void dbSaveVerification(Verification verification)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      // insert returns the new row id, or -1 when SQLite rejects the row, and that value is stored
      // on the bean either way.
      verification.set_id(db.insert("gt_verification", null, verification.toContentValues()));
      Log.d("dao", "insert dbSaveVerification ");
      db.close();
    }
  }
  
  /**
   * Returns the number of rows removed. The byte flag is compared as its decimal text, so a flag
   * of 2 is bound as "2" and a flag of -1 as "-1".
   */
  public int deleteVerification(long uid, long receiver, long sender, byte flag)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      String[] args = new String[4];
      args[0] = String.valueOf(uid);
      args[1] = String.valueOf(receiver);
      args[2] = String.valueOf(sender);
      args[3] = String.valueOf(flag);
      int count = db.delete("gt_verification", "uid=? and receiver=? and sender=? and flag=?  ", args);
      Log.d("dao", "delete deleteVerification ");
      db.close();
      return count;
    }
  }
  
  /**
   * Looks up a row by all five fields, and if several match, only the first one the cursor reaches
   * is returned. The result is null when nothing matches or when the query throws, and the finally
   * block closes the cursor on both paths.
   */
  public Verification getVerification(long uid, long receiver, long sender, byte flag, long time)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getReadableDatabase();
      Cursor cursor = null;
      try
      {
        cursor = db.query("gt_verification", null, "uid=? and receiver=? and sender=? and flag=? and time=? ", new String[] { String.valueOf(uid), String.valueOf(receiver), String.valueOf(sender), String.valueOf(flag), String.valueOf(time) }, null, null, null);
        if (cursor.moveToNext()) {
          return Verification.toItem(cursor);
        }
        return null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
  
  /**
   * Returns every row of the table, not limited to one uid, with the highest _id first. If the
   * query fails, the list holds whatever rows were read before the error, possibly none.
   */
  public List getVerifications()
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      List verifications = new ArrayList();
      SQLiteDatabase db = helper.getReadableDatabase();
      Cursor cursor = null;
      try
      {
        cursor = db.query("gt_verification", null, null, null, null, null, "_id DESC ");
        while (cursor.moveToNext()) {
          verifications.add(Verification.toItem(cursor));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        if (cursor != null) {
          cursor.close();
        }
      }
      return verifications;
    }
  }
  
  /**
   * Applies the given values to all rows that match the four fields and returns the number
   * updated, which is also logged; zero means no row matched.
   */
  public int updateVerification(long uid, long receiver, long sender, byte flag, ContentValues values)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      String[] args = new String[4];
      args[0] = String.valueOf(uid);
      args[1] = String.valueOf(receiver);
      args[2] = String.valueOf(sender);
      args[3] = String.valueOf(flag);
      int count = db.update("gt_verification", values, "uid=? and receiver=? and sender=? and flag=?  ", args);
      Log.d("dao", "updateVerification ,count=" + count);
      db.close();
      return count;
    }
  }
  
  /**
   * Updates the one row whose _id equals id, such as the id that dbSaveVerification set on the
   * bean.
   */
  public int updateVerification(long id, ContentValues values)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      String[] args = new String[1];
      args[0] = String.valueOf(id);
      int count = db.update("gt_verification", values, "_id=? ", args);
      Log.d("dao", "updateVerification ");
      db.close();
      return count;
    }
  }
}
