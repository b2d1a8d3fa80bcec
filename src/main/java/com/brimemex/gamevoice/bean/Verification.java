/*
 * Holds one friend-request message, built either from a SendControlMsg or from a database cursor
 * row and written out as ContentValues. The content and sender nickname are stored as raw bytes
 * and decoded as UTF-16LE when needed. Every instance shares one fixed session id, and the title
 * pairs the nickname with the id of the other party, relative to the current user.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.SendControlMsg;

import android.content.ContentValues;
import android.database.Cursor;

import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 好友申请信息。
 */
public class Verification implements IItem ,IsessionId,Serializable{

	/**
	 * Only toItem(Cursor) and set_id fill this field; toContentValues never writes it.
	 */
	private long _id;//数据库存在的id。
	private byte[] content;
	private byte flag;
	private byte[] snickname;
	private long receiver;
	private int rgid;
	private int sgid;
	private long time;
	private long sender;
	public static final String TAG_LEFT = "(";
	public static final String TAG_RIGHT = ")";
	
	@Override
	public int getItemType() {
		return CMD_MESSAGE_VERIFICATION;
	}

	public long getTime() {
		return time;
	}

	@Override
	public String getTitle() {
		// For example, nickname "Ann" with other party 42 gives "Ann(42)". A failed decode makes
		// the nickname part "null".
		return getNicknameStr()+TAG_LEFT+getTargetId()+TAG_RIGHT;
	}

	@Override
	public String getDescription() {
		return getContentStr();
	}

	@Override
	public String getSessionCommonId() {
		return genSessionId();
	}
	
	public static final String genSessionId(){
		return "COMMONID_VERIFICATION";
	}

	public byte[] getSNickname() {
		return snickname;
	}

	public void setSnickname(byte[] snickname) {
		this.snickname = snickname;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public byte getFlag() {
		return flag;
	}

	public long getReceiver() {
		return receiver;
	}

	public int getRgid() {
		return rgid;
	}

	public int getSgid() {
		return sgid;
	}

	public long getSender() {
		return sender;
	}

	/**
	 * Maps fields across names: flag takes opType, rgid takes flags and sgid takes sessionId. _id
	 * stays 0, and content and nickname must be non-null.
	 */
	public static Verification toItem(SendControlMsg send){
		Verification v = new Verification();
		v.content = send.content.getBytes();
		v.flag = send.opType;
		v.snickname = send.nickname.getBytes();
		v.receiver = send.receiver;
		v.rgid = send.flags;
		v.sgid = send.sessionId;
		v.time = send.time;
		v.sender = send.sender;
		return v;
	}
	
	public static Verification toItem(Cursor cursor){
		Verification v = new Verification();
		v.content = cursor.getBlob(cursor.getColumnIndex("content"));
		// The column is read as an int and narrowed to a byte, the same width in which it was
		// stored.
		v.flag = (byte)cursor.getInt(cursor.getColumnIndex("flag"));
		v.snickname = cursor.getBlob(cursor.getColumnIndex("sendernickname"));
		v.receiver = cursor.getLong(cursor.getColumnIndex("receiver"));
		v.rgid = cursor.getInt(cursor.getColumnIndex("rgid"));
		v.sgid = cursor.getInt(cursor.getColumnIndex("sgid"));
		v.time = cursor.getLong(cursor.getColumnIndex("time"));
		v.sender = cursor.getLong(cursor.getColumnIndex("sender")) ;
		// Also reads _id, which toContentValues does not write.
		v._id = cursor.getLong(cursor.getColumnIndex("_id"));
		return v;
	}
	
	public ContentValues toContentValues(){
		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("flag", flag);
		// Stores the logged-in account's uid, which is not a field of this object and which
		// toItem(Cursor) does not read back.
		values.put("uid", BaseApplication.app().userData.getLoginaccount().getUid());
		values.put("sendernickname", snickname);
		values.put("receiver", receiver);
		values.put("rgid", rgid);
		values.put("sender", sender);
		values.put("sgid", sgid);
		values.put("time", time);
		return values;
	}
	
	/**
	 * Returns null, not an empty string, if the charset is reported unsupported. content must be
	 * non-null.
	 */
	public String getContentStr(){
		String s = null;
		try {
			s = new String(content, "UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	public String getNicknameStr(){
		String s = null;
		try {
			s = new String(snickname, "UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
		
	}

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * Returns whichever party is not the current user; for example, with self 7, sender 3 and
	 * receiver 7 it returns 3. Any receiver other than self returns the receiver.
	 */
	public long getTargetId() {
		long uid = BaseApplication.app().userData.getSelf().getUid();
		if(receiver == uid){
			return sender;
		}else{
			return receiver;
		}

	}

	@Override
	public String toString() {
		// Calls getTitle, which reads the application's current user, so this needs the
		// application data to be available.
		return String.format(
				"nicknamestr=%s sid=%d rid=%d "
						+ "flag=%d sgid=%d rgid=%d,title=%s,desc=%s", getNicknameStr()
				, sender, receiver,  flag, sgid, rgid,getTitle(),getDescription());
	}

}
