/*
 * Login account record that moves between memory and a database row: toContentValues builds the
 * values for an insert or update, and toGTAccount rebuilds an account from a cursor row. The
 * columns written are key, logintime, logouttime, username, loginstatus and uid, while pass and
 * response exist only in memory and are lost on a round trip. _id is read back but never written,
 * so the database supplies it.
 */
package com.brimemex.gamevoice.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class GTLoginAccount implements Serializable {
    private String username = null;
    private String pass = null;
    private byte[] key = null;
    private byte[] response;
    private long logouttime;
    private long logintime;
    private long _id;
    private long uid;

    public byte[] getKey() {
        return key;
    }

    public int getLoginstatus() {
        return loginstatus;
    }

    public long getLogintime() {
        return logintime;
    }

    public long getLogouttime() {
        return logouttime;
    }

    public String getPass() {
        return pass;
    }

    public byte[] getResponse() {
        return response;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public long get_id() {
        return _id;
    }

    /**
     * An account counts as hidden only when loginstatus is exactly 128; any other value, including
     * 128 combined with other bits, returns false.
     */
    public boolean ishidden() {
        return loginstatus == 128;
    }

    public void setKey(byte[] key) {
        // Stores a private copy, so later changes to the caller's array do not alter the account;
        // a null argument leaves the current key unchanged rather than clearing it.
        if (key != null) {
            this.key = new byte[key.length];
            System.arraycopy(key, 0, this.key, 0, key.length);
        }
    }

    public void setLoginstatus(int loginstatus) {
        this.loginstatus = loginstatus;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public void setLogouttime(long logouttime) {
        this.logouttime = logouttime;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("logintime", logintime);
        values.put("logouttime", logouttime);
        values.put("username", username);
        values.put("loginstatus", loginstatus);
        values.put("uid", uid);
        return values;
    }

    public static final GTLoginAccount toGTAccount(Cursor cursor) {
        GTLoginAccount account = new GTLoginAccount();
        // The cursor must already sit on a row that has all seven columns, because each lookup
        // uses whatever index getColumnIndex returns for the name, which is -1 for a missing
        // column.
        account._id = cursor.getLong(cursor.getColumnIndex("_id"));
        account.key = cursor.getBlob(cursor.getColumnIndex("key"));
        account.logintime = cursor.getLong(cursor.getColumnIndex("logintime"));
        account.logouttime = cursor.getLong(cursor.getColumnIndex("logouttime"));
        account.uid = cursor.getLong(cursor.getColumnIndex("uid"));
        account.username = cursor.getString(cursor.getColumnIndex("username"));
        account.loginstatus = cursor.getInt(cursor.getColumnIndex("loginstatus"));
        return account;
    }

    /**
     * Declared after the methods but used by getLoginstatus, ishidden and both database
     * conversions.
     */
    private int loginstatus;
}
