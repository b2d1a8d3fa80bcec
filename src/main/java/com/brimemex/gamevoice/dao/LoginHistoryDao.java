/*
 * Keeps saved login accounts in gt_loginaccount, where a row is found by username, and maps rows
 * to GTLoginAccount objects through toContentValues and toGTAccount. Each method is synchronized
 * on the DAO and also locks the shared DatabaseHelper. Writes close the database in a finally
 * block even when the insert or update throws. Errors are printed rather than passed to the
 * caller.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brimemex.gamevoice.bean.GTLoginAccount;

import java.util.LinkedList;
import java.util.List;

public class LoginHistoryDao
  extends Dao
{
  public LoginHistoryDao(Context context)
  {
    super(context);
  }
  
  public synchronized void insertAccount(GTLoginAccount account)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      try
      {
        // The returned row id, or -1 when the insert is rejected, is stored on the account.
        account.set_id(db.insert("gt_loginaccount", null, account.toContentValues()));
        Log.d("dao", "insert gtloginaccount " + account.getUsername());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        db.close();
      }
    }
  }
  
  /**
   * Lists all saved accounts with the latest logintime first. A query error returns the accounts
   * read so far, which may be an empty list.
   */
  public synchronized List loadGTAccounts()
  {
    LinkedList accounts = new LinkedList();
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getReadableDatabase();
      Cursor cursor = null;
      try
      {
        cursor = db.query("gt_loginaccount", null, null, null, null, null, "logintime DESC ");
        while (cursor.moveToNext()) {
          accounts.add(GTLoginAccount.toGTAccount(cursor));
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
      return accounts;
    }
  }
  
  /**
   * Returns the first row whose username matches exactly, or null when none matches or the query
   * fails.
   */
  public synchronized GTLoginAccount queryLoginAccount(String username)
  {
    Cursor cursor = null;
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getReadableDatabase();
      try
      {
        cursor = db.query("gt_loginaccount", null, "username=? ", new String[] { username }, null, null, null);
        if (cursor.moveToNext()) {
          return GTLoginAccount.toGTAccount(cursor);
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
   * Rewrites every row that matches the old username with the account's values, so the stored
   * username can change in the same call.
   */
  public synchronized void updateAccount(String username, GTLoginAccount account)
  {
    DatabaseHelper helper = DatabaseHelper.getInstance(this.context);
    synchronized (helper)
    {
      SQLiteDatabase db = helper.getWritableDatabase();
      try
      {
        String[] args = { username };
        db.update("gt_loginaccount", account.toContentValues(), "username=? ", args);
        Log.d("dao", "\u66f4\u65b0 gtloginaccount " + account.getUsername());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        db.close();
      }
    }
  }
}
