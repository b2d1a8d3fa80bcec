/*
 * Represents one chat message in a faction. It joins a GameFactionId key to a GameMessageSender
 * that holds the content, sender and time. It is loaded from a database row by toMessage, written
 * back with toContentValues, and converted to a RecvMsgFromFaction for the protocol. The faction
 * name is looked up lazily from the application's user data and cached. Session ids come only from
 * the GameFactionSessionMessage subclass.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.RecvMsgFromFaction;

import android.content.ContentValues;
import android.database.Cursor;

import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;

/**
 * 工会消息。
 */
@SuppressWarnings("serial")
public class GameFactionMessage extends GTChatMessage implements Serializable {
	protected long _id;
	protected long uid;// gt用户账号
	protected GameFactionId factionkey;// 工会密钥
	protected GameMessageSender sender;
	/**
	 * Never set by toMessage, so loaded messages start at 0, which is IChatMessage.MSG_DEFAULT.
	 */
	private byte chatmessagestatus;

	/**
	 * Null means the name has not been looked up yet; an empty string means the lookup found
	 * nothing.
	 */
	private String factionname = null;

	/**
	 * protected禁止new.
	 */
	protected GameFactionMessage() {
	}

	/**
	 * Builds the key and sender from the same cursor row, so that row must carry both the faction
	 * columns and the sender columns. The status is left at its default.
	 */
	public static GameFactionMessage toMessage(Cursor cursor) {
		GameFactionMessage fm = new GameFactionMessage();
		fm.factionkey = GameFactionId.toMessage(cursor);
		fm.sender = GameMessageSender.toGFactionMSender(cursor);
		fm._id = cursor.getLong(cursor.getColumnIndex("_id"));
		fm.uid = cursor.getLong(cursor.getColumnIndex("uid"));
		return fm;
	}

	@Override
	public byte getChatMessageStatus() {
		return chatmessagestatus;
	}

	@Override
	public String getDescription() {
		return sender.getContent();
	}

	/**
	 * The result is cached after the first call, including the empty-string result when no faction
	 * matches. A faction that is added later will therefore not update the name of this instance.
	 */
	public String getFactionName() {
		if (factionname == null) {
			GameFaction fid = BaseApplication.app().userData.getGameFactons(factionkey.getZoneid(), factionkey.getFactionid(), factionkey.getFactiontype());
			if (fid != null)
				factionname = fid.getFactionname();
			else
				factionname = "";
		}

		return factionname;
	}

	public GameFactionId getFactionkey() {
		return factionkey;
	}

	@Override
	public int getItemType() {
		return CMD_MESSAGE_FACTIONMESSAGE;
	}

	@Override
	public GameMessageSender getSender() {
		return sender;
	}

	/**
	 * Always throws; a usable session id comes only from subclasses that override this method.
	 */
	@Override
	public String getSessionCommonId() {
		throw new RuntimeException("\u5c1a\u672a\u652f\u6301\u3002");
	}

	@Override
	public String getTitle() {
		return sender.getSendername();
	}

	public long getUid() {
		return uid;
	}

	@Override
	public long get_id() {
		return _id;
	}

	@Override
	public void setChatMessageStatus(byte messagestatus) {
		this.chatmessagestatus = messagestatus;
	}

	public void setFactionkey(GameFactionId factionkey) {
		this.factionkey = factionkey;
	}

	public void setSender(GameMessageSender sender) {
		this.sender = sender;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * The uid column is taken from the currently logged-in user, not from this object's uid field.
	 * _id is not included, so the database assigns it on insert.
	 */
	public final ContentValues toContentValues() {
		ContentValues rtn = new ContentValues();
		rtn.put("zoneid", this.getFactionkey().getZoneid());
		rtn.put("uid", BaseApplication.app().userData.getSelf().getUid());
		rtn.put("factionid", this.getFactionkey().getFactionid());
		rtn.put("factiontype", this.getFactionkey().getFactiontype());
		rtn.put("fromdevice", this.sender.getFrom());
		rtn.put("content", this.getSender().getContentBytes());
		rtn.put("sender_characterId", this.getSender().getSenderCharaterId());
		rtn.put("sender_name", this.getSender().getSendername());
		rtn.put("sendtime", this.getSender().getSendTime());

		return rtn;
	}

	public RecvMsgFromFaction toProFactionMsg() {
		RecvMsgFromFaction factionMsg = new RecvMsgFromFaction();
		// The zone id travels in the gameId field; GameFactionSessionMessage.toGameFactionMsg
		// reads it back from there into the zone.
		factionMsg.gameId = factionkey.getZoneid();
		factionMsg.factionKey = factionkey.toFactionIDBean();
		factionMsg.senderKey = sender.toProtocol();
		// The flag is fixed at 1 for every message built here.
		factionMsg.flag = 1;
		return factionMsg;
	}

}
