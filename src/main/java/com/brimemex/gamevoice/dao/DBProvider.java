/*
 * Serves the game-message and recent-session tables through a ContentProvider. The constructor
 * registers two URI patterns per table and fills one projection map per table, and onCreate
 * obtains the database helper. query, getType, insert, delete and update each map the incoming URI
 * to a code and choose the table from that code; single-row URIs add an _id condition ahead of the
 * caller's filter, and every write notifies observers.
 */
package com.brimemex.gamevoice.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class DBProvider extends ContentProvider {

    private static final String          tag          = "__" + DBProvider.class.getSimpleName();
    /**
     * Starts with NO_MATCH, so any URI not registered in the constructor matches -1 and falls to a
     * default branch that throws IllegalArgumentException.
     */
    private final UriMatcher             mUriMatcher  = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Set in onCreate, and read by every query and write method, so the provider must be created
     * before any of them runs.
     */
    private DatabaseHelper               mOpenHelper;
    /**
     * Odd codes stand for a whole table and even codes for one row of the same table, selected by
     * _id.
     */
    private static final int             GAMEMESSAGE  = 1;
    private static final int             GAMEMESSAGE_ID = 2;
    private static final int             RECENTSESSION = 3;
    private static final int             RECENTSESSION_ID = 4;

    /**
     * Must equal the authority built into each table class's CONTENT_URI, since those URIs are
     * matched against patterns registered under this value.
     */
    public static final String AUTHORITY = "com.brimemex.gamevoice.data.gameMessagesProvider";

    @Override
    public boolean onCreate() {
        mOpenHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * The matched code picks the table and the projection map, single-row URIs add an _id
     * placeholder, and the resulting cursor is registered for change notification on the given
     * uri.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String orderBy;

        switch (mUriMatcher.match(uri)) {
            case GAMEMESSAGE:
                qb.setTables(DBProvider$GameMessageTable.TABLE_NAME);
                // Only names put into this map in the constructor can be projected. A plain column
                // name missing from the map makes the builder throw IllegalArgumentException, and
                // a null projection selects every mapped column.
                qb.setProjectionMap(gameMessageProjectionMap);
                if (TextUtils.isEmpty(sortOrder)) {
                    // With no sort order given, game messages come back ascending by sendtime; for
                    // example, a null sortOrder gives ORDER BY sendtime asc.
                    orderBy = DBProvider$GameMessageTable.COLUMN_SENDTIME + " asc ";
                } else {
                    orderBy = sortOrder;
                }
                break;

            case GAMEMESSAGE_ID:
                qb.setTables(DBProvider$GameMessageTable.TABLE_NAME);
                qb.setProjectionMap(gameMessageProjectionMap);
                // appendWhere puts _id=? ahead of the caller's selection, so the id must be the
                // first selection argument.
                qb.appendWhere(DBProvider$GameMessageTable._ID + "=?");
                String id = uri.getLastPathSegment();
                // Example: .../gt_gamemessage/5 with selection uid=? and args ["7"] gives WHERE
                // (_id=?) AND (uid=?) with args ["5","7"]; with null args the array is just ["5"].
                selectionArgs = selectionArgs == null ? new String[] { id } : appendSelectionArgs(new String[] { id }, selectionArgs);
                if (TextUtils.isEmpty(sortOrder)) {
                    orderBy = DBProvider$GameMessageTable.COLUMN_SENDTIME + " asc ";
                } else {
                    orderBy = sortOrder;
                }
                break;
            case RECENTSESSION:
                qb.setTables(DBProvider$RecentSessionTable.TABLE_NAME);
                qb.setProjectionMap(recentsessionProjectionMap);
                // Recent sessions get no default order; a null or empty sortOrder leaves out ORDER
                // BY, so SQLite decides the row order.
                orderBy = sortOrder;
                break;

            case RECENTSESSION_ID:
                qb.setTables(DBProvider$RecentSessionTable.TABLE_NAME);
                qb.setProjectionMap(recentsessionProjectionMap);
                qb.appendWhere(DBProvider$RecentSessionTable._ID + "=?");
                id = uri.getLastPathSegment();
                selectionArgs = selectionArgs == null ? new String[] { id } : appendSelectionArgs(new String[] { id }, selectionArgs);
                orderBy = sortOrder;

                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Collection URIs map to vnd.android.cursor.dir types and single-row URIs to
     * vnd.android.cursor.item types, one pair per table.
     */
    @Override
    public String getType(Uri uri) {
        /**
         * Chooses the MIME type based on the incoming URI pattern
         */
        switch (mUriMatcher.match(uri)) {

            case GAMEMESSAGE:
                return "vnd.android.cursor.dir/vnd.gamevoice.gamemessage";

            case GAMEMESSAGE_ID:
                return "vnd.android.cursor.item/vnd.gamevoice.gamemessage";

            case RECENTSESSION:
                return "vnd.android.cursor.dir/vnd.gamevoice.recentsession";

            case RECENTSESSION_ID:
                return "vnd.android.cursor.item/vnd.gamevoice.recentsession";

                // If the URI pattern doesn't match any permitted patterns, throws an
                // exception.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Only collection URIs are accepted here; single-row URIs fall to the default branch and
     * throw. On success it returns CONTENT_URI with the new row id appended and notifies observers
     * of that URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;
        if (initialValues != null) {
            // Works on a copy of the caller's values; a null argument becomes an empty set.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        long rowId = 0;

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri rowUri;

        switch (mUriMatcher.match(uri)) {
            case GAMEMESSAGE:
                // With a null nullColumnHack, an empty values set cannot form a valid INSERT, so
                // insert returns -1 and the method ends in the SQLException below.
                rowId = db.insert(DBProvider$GameMessageTable.TABLE_NAME, null, values);
                rowUri = DBProvider$GameMessageTable.CONTENT_URI;
                break;

            case RECENTSESSION:
                rowId = db.insert(DBProvider$RecentSessionTable.TABLE_NAME, null, values);
                rowUri = DBProvider$RecentSessionTable.CONTENT_URI;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // insert returns -1 on failure, so only a positive row id counts as success; for example,
        // row id 12 on game messages returns CONTENT_URI/12.
        if (rowId > 0) {
            Uri resultUri = ContentUris.withAppendedId(rowUri, rowId);
            getContext().getContentResolver().notifyChange(resultUri, null);
            return resultUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * whereArgs pass through unchanged even for single-row URIs, because the id is written into
     * the SQL text rather than bound as an argument.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (mUriMatcher.match(uri)) {

        case GAMEMESSAGE:
            count = db.delete(DBProvider$GameMessageTable.TABLE_NAME, where, whereArgs);
            break;

        case GAMEMESSAGE_ID:
            // parseId reads the last path segment as a long, and the # pattern makes sure it is
            // numeric; for example, /gt_gamemessage/5 turns where uid=? into (_id = 5) AND
            // (uid=?).
            long noteId = ContentUris.parseId(uri);
            where = concatenateWhere(DBProvider$GameMessageTable._ID + " = " + noteId, where);
            count = db.delete(DBProvider$GameMessageTable.TABLE_NAME, where, whereArgs);
            break;

        case RECENTSESSION:
            count = db.delete(DBProvider$RecentSessionTable.TABLE_NAME, where, whereArgs);
            break;

        case RECENTSESSION_ID:
            noteId = ContentUris.parseId(uri);
            where = concatenateWhere(DBProvider$RecentSessionTable._ID + " = " + noteId, where);
            count = db.delete(DBProvider$RecentSessionTable.TABLE_NAME, where, whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the given uri are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Works like delete: collection URIs update with the caller's filter, single-row URIs prepend
     * an inlined _id condition, and observers of uri are notified whatever count comes back.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count;
        switch (mUriMatcher.match(uri)) {
            case GAMEMESSAGE:
                count = db.update(DBProvider$GameMessageTable.TABLE_NAME, values, where, whereArgs);
                break;

            case GAMEMESSAGE_ID:
                long noteId = ContentUris.parseId(uri);
                where = concatenateWhere(DBProvider$GameMessageTable._ID + " = " + noteId, where);
                count = db.update(DBProvider$GameMessageTable.TABLE_NAME, values, where, whereArgs);
                break;

            case RECENTSESSION:
                count = db.update(DBProvider$RecentSessionTable.TABLE_NAME, values, where, whereArgs);
                break;

            case RECENTSESSION_ID:
                noteId = ContentUris.parseId(uri);
                where = concatenateWhere(DBProvider$RecentSessionTable._ID + " = " + noteId, where);
                count = db.update(DBProvider$RecentSessionTable.TABLE_NAME, values, where, whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Returns originalValues followed by newValues, or newValues alone when the first is null or
     * empty; for example, ["5"] and ["7"] give ["5","7"]. Every caller passes a non-null second
     * array.
     */
    private static String[] appendSelectionArgs(String[] originalValues, String[] newValues) {
        if (originalValues == null || originalValues.length == 0) {
            return newValues;
        }
        String[] result = new String[originalValues.length + newValues.length];
        System.arraycopy(originalValues, 0, result, 0, originalValues.length);
        System.arraycopy(newValues, 0, result, originalValues.length, newValues.length);
        return result;
    }

    /**
     * Each side is wrapped in parentheses so an OR inside either keeps its meaning, and an empty
     * side yields the other unchanged; for example, ("_id = 5", null) gives _id = 5.
     */
    private static String concatenateWhere(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }

        return "(" + a + ") AND (" + b + ")";
    }

    /**
     * Each map sends every exposed column name to that same name; query hands the map to
     * SQLiteQueryBuilder to limit which columns callers can request.
     */
    private final HashMap   gameMessageProjectionMap;
    private final HashMap recentsessionProjectionMap;

    /**
     * # matches only a numeric path segment, so gt_gamemessage/abc matches nothing and is rejected
     * with IllegalArgumentException.
     */
    public DBProvider() {
        mUriMatcher.addURI(AUTHORITY, DBProvider$GameMessageTable.TABLE_NAME, GAMEMESSAGE);
        mUriMatcher.addURI(AUTHORITY, DBProvider$GameMessageTable.TABLE_NAME + "/#", GAMEMESSAGE_ID);
        mUriMatcher.addURI(AUTHORITY, DBProvider$RecentSessionTable.TABLE_NAME, RECENTSESSION);
        mUriMatcher.addURI(AUTHORITY, DBProvider$RecentSessionTable.TABLE_NAME + "/#", RECENTSESSION_ID);

        gameMessageProjectionMap = new HashMap();
        gameMessageProjectionMap.put(DBProvider$GameMessageTable._ID, DBProvider$GameMessageTable._ID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_MYUID, DBProvider$GameMessageTable.COLUMN_MYUID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_RECEIVER_UID, DBProvider$GameMessageTable.COLUMN_RECEIVER_UID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_RECEIVER_CHARACTERID, DBProvider$GameMessageTable.COLUMN_RECEIVER_CHARACTERID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_ZONEID, DBProvider$GameMessageTable.COLUMN_ZONEID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_CONTENT, DBProvider$GameMessageTable.COLUMN_CONTENT);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_SENDER_CHARACTERID, DBProvider$GameMessageTable.COLUMN_SENDER_CHARACTERID);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_SENDERNAME, DBProvider$GameMessageTable.COLUMN_SENDERNAME);
        gameMessageProjectionMap.put(DBProvider$GameMessageTable.COLUMN_SENDTIME, DBProvider$GameMessageTable.COLUMN_SENDTIME);


        recentsessionProjectionMap = new HashMap();
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable._ID, DBProvider$RecentSessionTable._ID);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_UID, DBProvider$RecentSessionTable.COLUMN_UID);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_TITLE, DBProvider$RecentSessionTable.COLUMN_TITLE);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_DESC, DBProvider$RecentSessionTable.COLUMN_DESC);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_SESSION_TYPE, DBProvider$RecentSessionTable.COLUMN_SESSION_TYPE);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_SENDTIME, DBProvider$RecentSessionTable.COLUMN_SENDTIME);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_SESSION_COMMONID, DBProvider$RecentSessionTable.COLUMN_SESSION_COMMONID);
        recentsessionProjectionMap.put(DBProvider$RecentSessionTable.COLUMN_UNREADCOUNT, DBProvider$RecentSessionTable.COLUMN_UNREADCOUNT);

    }
}
