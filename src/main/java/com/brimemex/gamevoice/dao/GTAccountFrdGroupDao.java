/*
 * Stores and reads the friend groups of an account in table gt_account_frd_grp, with rows chosen
 * by myuid and optionally groupid. Rows are turned into GTMainAccountGroup objects by toBean and
 * written with toContentValues. Each method gets the shared DatabaseHelper, locks on it, opens the
 * database, runs one statement and then releases the cursor or connection. Exceptions are printed;
 * deleting by account rethrows them, while the other methods fall back to -1, null or an empty
 * list.
 */
package com.brimemex.gamevoice.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimemex.gamevoice.bean.GTMainAccountGroup;

import java.util.ArrayList;
import java.util.List;

public class GTAccountFrdGroupDao extends Dao {
	
	public GTAccountFrdGroupDao(Context context) {
		super(context);
	}

	/**
	 * Removes all friend groups of one account. Errors are printed and rethrown as unchecked
	 * exceptions, so the caller learns when rows were not deleted.
	 */
	public synchronized void delete(long myUid){
		// Locking the singleton helper, beyond the method's own lock on this DAO, keeps calls on
		// different DAO objects from interleaving on the shared connection.
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String whereClause = "myuid=? ";
			String[] whereArgs = new String[] { String.valueOf(myUid) };
			db.delete("gt_account_frd_grp", whereClause,
					whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			db.close();
		}}
	}
	
	/**
	 * Deletes one group of one account. Unlike delete(long), a failure here is only printed, so
	 * the caller is not told when the row stays.
	 */
	public synchronized void delete(long myUid,int groupID){
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			String whereClause = "myuid=? and groupid=? ";
			String[] whereArgs = new String[] { String.valueOf(myUid),String.valueOf(groupID) };
			db.delete("gt_account_frd_grp", whereClause,
					whereArgs);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the connection whether or not the delete threw.
			db.close();
		}}
	}
	
	public synchronized  void insert(GTMainAccountGroup bean) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try {
				// The returned id equals the new row's _id, because _id is declared INTEGER
				// PRIMARY KEY.
				long id = db.insert("gt_account_frd_grp",
						null, bean.toContentValues());
				// SQLiteDatabase.insert returns -1 when the row is not inserted, and that -1 is
				// stored in the bean unchecked. If an exception is thrown instead, the bean's id
				// is also set to -1.
				bean.set_id(id);
			} catch (Exception e) {
				e.printStackTrace();
				bean.set_id(-1);
			} finally {
				db.close();
			}
		}
	}
	
	/**
	 * Returns the first row matching both myuid and groupid, or null when there is none or the
	 * query fails.
	 */
	public synchronized GTMainAccountGroup query(long myuid,int groupId) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = null;
			try {
				String selection = "myuid=? AND groupid=? ";
				String[] selectionArgs = new String[] { String.valueOf(myuid),String.valueOf(groupId) };

				cursor = db.query("gt_account_frd_grp",
						null, selection, selectionArgs, null, null, null);
				// The loop returns on its first pass, so at most one row is read even if
				// duplicates of the pair exist.
				while (cursor.moveToNext()) {
					GTMainAccountGroup bean = GTMainAccountGroup.toBean(cursor);
					return bean;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Returns every group of one account as a raw List of GTMainAccountGroup. Rows come in
	 * whatever order SQLite returns them, since no orderBy is passed.
	 */
	public synchronized   List query(long myuid) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		synchronized (dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			List<GTMainAccountGroup> dataList = new ArrayList<GTMainAccountGroup>();
			Cursor cursor = null;
			try {
				String selection = "myuid=? ";
				String[] selectionArgs = new String[] { String.valueOf(myuid) };

				cursor = db.query("gt_account_frd_grp",
						null, selection, selectionArgs, null, null, null);
				while (cursor.moveToNext()) {
					GTMainAccountGroup bean = GTMainAccountGroup.toBean(cursor);
					dataList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// An account with no groups, or a failed query, gives an empty list, never null. Rows
			// read before a failure stay in the list.
			return dataList;
		}
	}
}
