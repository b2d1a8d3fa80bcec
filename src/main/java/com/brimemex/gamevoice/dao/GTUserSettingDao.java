package com.brimemex.gamevoice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access for the gt_userconfig table, where rows are keyed by uid and key and carry a val
 * column. Each write opens a writable database from the shared DatabaseHelper and closes it before
 * returning. Every use of the database locks that helper, as the other DAOs do, so that no close
 * comes in the middle of another thread's query.
 */
public class GTUserSettingDao
  extends Dao
{
  public GTUserSettingDao(Context context)
  {
    super(context);
  }
  
  public synchronized void delete(long uid, String key)
  {
    String[] args = new String[2];
    args[0] = String.valueOf(uid);
    args[1] = key;
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getWritableDatabase();
      db.delete("gt_userconfig", "uid=? and key=? ", args);
      db.close();
    }
  }
  
  // Returns the stored value, or defaultValue when there is no row or the query fails.
  public synchronized String getVal(long uid, String key, String defaultValue)
  {
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getReadableDatabase();
      Cursor cursor = null;
      String value = defaultValue;
      try
      {
        cursor = db.query("gt_userconfig", null, "uid=? and key=? ", new String[] { String.valueOf(uid), key }, null, null, null);
        int keyIndex = cursor.getColumnIndex("key");
        int valIndex = cursor.getColumnIndex("val");
        // Only the first matching row is read. A stored NULL val comes back as null rather than
        // defaultValue.
        if (cursor.moveToNext())
        {
          cursor.getString(keyIndex);
          value = cursor.getString(valIndex);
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
      return value;
    }
  }
  
  // Walks the user's rows; the values read are not kept.
  public synchronized void load(long uid)
  {
    String[] args = new String[1];
    args[0] = String.valueOf(uid);
    StringBuilder builder = new StringBuilder();
    builder.append("select * from gt_userconfig").append(" where ").append("uid=? ").append(" ");
    String sql = builder.toString();
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getReadableDatabase();
      Cursor cursor = db.rawQuery(sql, args);
      int keyIndex = cursor.getColumnIndex("key");
      int valIndex = cursor.getColumnIndex("val");
      while (cursor.moveToNext())
      {
        cursor.getString(keyIndex);
        cursor.getString(valIndex);
      }
      cursor.close();
    }
  }
  
  /**
   * Inserts without looking for an existing row, so repeated calls with the same uid and key leave
   * duplicate rows. Returns the new row id, or -1 when the insert fails.
   */
  public synchronized long save(long uid, String key, String value)
  {
    ContentValues values = new ContentValues();
    values.put("uid", Long.valueOf(uid));
    values.put("key", key);
    values.put("val", value);
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getWritableDatabase();
      long rowId = db.insert("gt_userconfig", null, values);
      db.close();
      return rowId;
    }
  }
  
  /**
   * Deleting first means at most one row holds the pair afterwards, even if duplicates existed.
   * The delete and the insert each open and close the database on their own.
   */
  public synchronized void saveOrUpdate(long uid, String key, String value)
  {
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      delete(uid, key);
      save(uid, key, value);
    }
  }
  
  /**
   * Only rows that already exist are changed; if nothing matches, nothing is written. Use
   * saveOrUpdate to create a row.
   */
  public synchronized void update(long uid, String key, String value)
  {
    String[] args = new String[2];
    args[0] = String.valueOf(uid);
    args[1] = key;
    ContentValues values = new ContentValues();
    values.put("uid", Long.valueOf(uid));
    values.put("key", key);
    values.put("val", value);
    synchronized (DatabaseHelper.getInstance(this.context))
    {
      SQLiteDatabase db = DatabaseHelper.getInstance(this.context).getWritableDatabase();
      db.update("gt_userconfig", values, "uid=? and key=? ", args);
      db.close();
    }
  }
}
