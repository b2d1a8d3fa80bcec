/*
 * Holds one entry of the recent-sessions list. It is built either from a database cursor row or
 * from a message item, and toRecentSessionContentValues writes it back with the same column names
 * the cursor reader uses. The _id column is read but never written. Each session built from a
 * message starts with an unread count of zero, and the Isession methods change that count
 * afterwards.
 */
package com.brimemex.gamevoice.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;

public class SessionItem implements Isession {

	private long id;
	private long uid;// 接收者
	private String itemCommonId;
	private String title;// 昵称，或  自定义属性"公会" 或 " 游戏消息"
	private String desc;
	private int itemtype;// 详情类型。IItem.java
	private long sendtime;// 最后一条信息的时间。
	private int unreadcount;

	/**
	 * The cursor must already be positioned on a row that has all eight columns read here.
	 */
	public static final SessionItem toSession(Cursor cursor) {
		SessionItem item = new SessionItem();
		item.setId(cursor.getLong(cursor.getColumnIndex("_id")));
		item.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
		item.setItemCommonId(cursor.getString(cursor.getColumnIndex("sessionitem_commonid")));
		item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		item.setDesc(cursor.getString(cursor.getColumnIndex("description")));
		item.setItemtype(cursor.getInt(cursor.getColumnIndex("sessiontype")));
		item.setSendtime(cursor.getLong(cursor.getColumnIndex("sendtime")));
		item.setUnreadcount(cursor.getInt(cursor.getColumnIndex("unreadcount")));
		return item;
	}
	
	
	/**
	 * Chooses the mapping by item type code, and each case casts to the class that code belongs
	 * to, so a mismatched code and class throws ClassCastException. Types 3 and 11 share one
	 * mapping, and any unlisted type throws. In every case the result starts with an unread count
	 * of 0 and has no _id.
	 */
	public static SessionItem toSession(IItem item){
		SessionItem si = new SessionItem();
		switch(item.getItemType()){
		
		case 4:
			GameMessage gm = (GameMessage) item;
			si.uid = gm.getReceiveruid();
			si.itemCommonId = gm.getSessionCommonId();
			si.title = gm.getTitle();
			si.desc = gm.getDescription();
			si.itemtype = gm.getItemType();
			si.sendtime = gm.getSender().getSendTime();
			si.unreadcount = 0;
			break;
		case 10:
			GameFactionSessionMessage gsm = (GameFactionSessionMessage) item;
			si.uid = gsm.getUid();
			si.itemCommonId = gsm.getSessionCommonId();
			si.title = gsm.getFactionName();
			// The faction name becomes the title, and the description joins the message title and
			// description with a colon; for example, "Raid" and "tonight" give "Raid:tonight".
			si.desc = gsm.getTitle() +":"+ gsm.getDescription();
			si.itemtype = gsm.getItemType();
			si.sendtime = gsm.getSender().getSendTime();
			si.unreadcount = 0;
			break;
		case 3:
		case 11:
			GTAccountMessage gta = (GTAccountMessage) item;
			// The owner uid comes from the logged-in account, not from the message.
			si.uid = BaseApplication.app().userData.getLoginaccount().getUid();
			si.itemCommonId = gta.getSessionCommonId();
			si.title = gta.getTitle();
			// Voice messages show a fixed voice placeholder instead of their text.
			if(gta.isVoice()){
				si.desc = "[语音]";
			}else
			si.desc = gta.getDescription();
			si.itemtype = gta.getItemType();
			si.sendtime = gta.getSender().getSendTime();
			si.unreadcount = 0;
			break;
		case 30:
			SnsSystemMessage ssm = (SnsSystemMessage)item;
			si.uid = ssm.uid;
			si.itemCommonId = ssm.getSessionCommonId();
			si.title = ssm.getTitle();
			si.desc = ssm.getDescription();
			si.itemtype = ssm.getItemType();
			si.sendtime =ssm.time;
			si.unreadcount = 0;
			break;
		case 31:
			GameSystemMessage gsmss = (GameSystemMessage)item;
			si.uid = gsmss.userid;
			si.itemCommonId = gsmss.getSessionCommonId();
			String bigTitle = null;
			// bigTitle stays null for any ntype other than 1 or 2, which leaves the session title
			// null.
			if(gsmss.ntype == 1){
				bigTitle = BaseApplication.app().getString(R.string.game_system_message_one);
			}else if(gsmss.ntype ==  2){
				bigTitle = BaseApplication.app().getString(R.string.game_system_message_two);
			}
			si.title = bigTitle;
			String littleTitle = gsmss.getTitle();
			// The description comes first and the message title follows, separated by one space.
			si.desc = gsmss.getDescription() +" " + gsmss.getTitle();
			si.itemtype = gsmss.getItemType();
			si.sendtime =gsmss.time;
			si.unreadcount = 0;
			break;
		case 2:
			Verification v = (Verification) item;
			// As for account messages, the receiver uid is the logged-in account's uid.
			si.uid = BaseApplication.app().userData.getLoginaccount().getUid();
			si.itemCommonId = v.getSessionCommonId();
			si.title = v.getTitle();
			si.desc = v.getDescription();
			si.itemtype = v.getItemType();
			si.sendtime = v.getTime();
			si.unreadcount = 0;
			break;
		
		default:
			throw new RuntimeException("请配置这个item");
		}
	
		return si;
	}
	
	
	@Override
	public final ContentValues toRecentSessionContentValues() {
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("title", title);
		values.put("description", desc);
		values.put("sessiontype", itemtype);
		values.put("sendtime", sendtime);
		values.put("sessionitem_commonid", itemCommonId);
		values.put("unreadcount", unreadcount);
		return values;
	}

	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	public long getUid() {
		return uid;
	}


	public void setUid(long uid) {
		this.uid = uid;
	}


	public String getItemCommonId() {
		return itemCommonId;
	}


	public void setItemCommonId(String itemCommonId) {
		this.itemCommonId = itemCommonId;
	}


	@Override
	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


	public int getItemtype() {
		return itemtype;
	}


	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}


	public long getSendtime() {
		return sendtime;
	}


	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}


	public int getUnreadcount() {
		return unreadcount;
	}


	public void setUnreadcount(int unreadcount) {
		this.unreadcount = unreadcount;
	}


	/**
	 * These Isession methods return the same fields as getDesc, getItemtype, getItemCommonId and
	 * getSendtime.
	 */
	@Override
	public String getDescription() {
		return desc;
	}


	@Override
	public int getItemType() {
		return itemtype;
	}


	@Override
	public String getSessionCommonId() {
		return itemCommonId;
	}


	@Override
	public long getTime() {
		return sendtime;
	}


	@Override
	public int getUnreadCount() {
		return unreadcount;
	}


	/**
	 * Has the same effect as setUnreadcount.
	 */
	@Override
	public void setUnread(int unreadCount) {
		unreadcount = unreadCount;
	}


	@Override
	public void addUnreadCount() {
		// Adds one unread message with no upper bound; clearUnreadCount resets the count to 0.
		unreadcount++;
	}


	@Override
	public void clearUnreadCount() {
		unreadcount = 0;
	}
}
