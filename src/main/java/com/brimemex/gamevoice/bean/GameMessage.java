/*
 * Represents a one-to-one chat message between two game characters in a zone. It is loaded from a
 * database row or from a RecvMsgFromRole, and stored through ContentValues. Whether the current
 * account is the receiver decides which character counts as "mine" and which as the target. That
 * choice feeds the session id, so both directions of one conversation share a session.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.RecvMsgFromRole;

import android.content.ContentValues;
import android.database.Cursor;

import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;

/**
 * 游戏角色消息。
 */
public class GameMessage extends GTChatMessage implements Serializable {
	private static final long serialVersionUID = -2698295721895883492L;

	/**
	 * Produces self_target_zone. For example, 7, 9 and 3 give "7_9_3".
	 */
	public static final String genSessionID(long selfcharacterId, long targetcharacterId, int zoneId) {
		return new StringBuilder().append(selfcharacterId).append("_").append(targetcharacterId).append("_").append(zoneId).toString();
	}
	/**
	 * The cursor must be on a row that has both the receiver columns and the sender columns read
	 * by GameMessageSender.toGMSender(Cursor).
	 */
	public static final GameMessage toGameMsg(Cursor cursor) {
		GameMessage rtn = new GameMessage();
		rtn.receiveruid = cursor.getLong(cursor.getColumnIndex("receiver_uid"));
		rtn.receiverCharacterId = cursor.getLong(cursor.getColumnIndex("receiver_characterid"));
		rtn.zoneid = cursor.getInt(cursor.getColumnIndex("zoneid"));
		rtn.sender = GameMessageSender.toGMSender(cursor);
		rtn._id = cursor.getLong(cursor.getColumnIndex("_id"));
		return rtn;
	}

	public static final GameMessage toGameMsg(RecvMsgFromRole rec) {
		GameMessage rtn = new GameMessage();
		// The sender puts the receiving account's uid in the field named timestamp.
		rtn.receiveruid = rec.timestamp;
		rtn.receiverCharacterId = rec.roleId;
		rtn.zoneid = rec.gameId;
		rtn.sender = GameMessageSender.toGMSender(rec);
		return rtn;
	}

	/**
	 * Unlike the instance toGameMessageContentValues, this version does not write the fromdevice
	 * column.
	 */
	public static final ContentValues toGameMessageContentValues(GameMessage gmsg) {
		ContentValues messageValues = new ContentValues();

		messageValues.put("receiver_uid", gmsg.getReceiveruid());
		messageValues.put("uid", BaseApplication.app().userData.getSelf().getUid());//非常重要。保留为当前GT账号
		messageValues.put("receiver_characterid", gmsg.getReceiverCharacterId());//非常重要。保留当角色ID
		messageValues.put("zoneid", gmsg.getZoneid());//非常重要。将分区ID保留

		GameMessageSender sender = gmsg.getSender();
		messageValues.put("content", sender.getContentBytes());
		messageValues.put("sender_characterId", sender.getSenderCharaterId());
		messageValues.put("sender_name", sender.getSendername());
		messageValues.put("sendtime", sender.getSendTime());

		return messageValues;
	}

	private long _id;
	private byte chatmessagestatus;

	/**
	 * Compared against the logged-in account's uid to tell a received message from a sent one.
	 */
	private long receiveruid = 0;
	private long receiverCharacterId;
	private GameMessageSender sender;
	private int zoneid;

	@Override
	public byte getChatMessageStatus() {
		return chatmessagestatus;
	}

	@Override
	public String getDescription() {
		return sender.getContent();
	}

	@Override
	public int getItemType() {
		return CMD_MESSAGE_CHARACTERMESSAGE;
	}

	public long getMyCharacterId() {
		return receiveruid == BaseApplication.app().userData.getSelf().getUid() ? this.getReceiverCharacterId() : this.getSender().getSenderCharaterId();
	}

	public long getReceiverCharacterId() {
		return receiverCharacterId;
	}

	public long getReceiveruid() {
		return receiveruid;
	}

	@Override
	public GameMessageSender getSender() {
		return sender;
	}

	/**
	 * 任何时候都应该是 myselfcharacid_targetcharaid
	 */
	@Override
	public String getSessionCommonId() {
		return genSessionID(getMyCharacterId(), getTargetCharacterId(), zoneid);
	}

	public long getTargetCharacterId() {
		// Mirror of getMyCharacterId: it picks the other character of the pair.
		return receiveruid == BaseApplication.app().userData.getSelf().getUid() ? getSender().getSenderCharaterId() : this.getReceiverCharacterId();
	}

	@Override
	public String getTitle() {
		return sender.getSendername();
	}

	public int getZoneid() {
		return zoneid;
	}

	@Override
	public long get_id() {
		return _id;
	}

	@Override
	public void setChatMessageStatus(byte chatmessagestatus) {
		this.chatmessagestatus = chatmessagestatus;
	}

	public void setReceiverCharacterId(long receiverCharacterId) {
		this.receiverCharacterId = receiverCharacterId;
	}

	public void setReceiveruid(long receiveruid) {
		this.receiveruid = receiveruid;
	}

	public void setSender(GameMessageSender sender) {
		this.sender = sender;
	}

	public void setZoneid(int zoneid) {
		this.zoneid = zoneid;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * Same columns as the static overload plus fromdevice. The uid column again holds the
	 * logged-in account, not the receiver.
	 */
	public final ContentValues toGameMessageContentValues() {
		ContentValues rtn = new ContentValues();

		rtn.put("receiver_uid", this.getReceiveruid());
		rtn.put("uid", BaseApplication.app().userData.getSelf().getUid());//非常重要。保留为当前GT账号
		rtn.put("receiver_characterid", this.getReceiverCharacterId());//非常重要。保留当角色ID
		rtn.put("zoneid", this.getZoneid());//非常重要。将分区ID保留

		GameMessageSender msender = this.getSender();
		rtn.put("content", msender.getContentBytes());
		rtn.put("sender_characterId", msender.getSenderCharaterId());
		rtn.put("sender_name", msender.getSendername());
		rtn.put("sendtime", msender.getSendTime());
		rtn.put("fromdevice", sender.getFrom());

		return rtn;
	}

	@Override
	public String toString() {
		return String.format("recUid:%d,_id:%d,receiverRoleid:%d,sender:%s", receiveruid, _id, receiverCharacterId, sender.toString());
	}

}
