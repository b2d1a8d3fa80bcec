package com.brimemex.gamevoice.bean;

import app.protocol.SendIMMsg;

import android.content.ContentValues;
import android.database.Cursor;

import com.goldhuman.Common.ByteData;
import com.brimemex.gamevoice.app.BaseApplication;

import java.io.UnsupportedEncodingException;

/**
 * 账号之间的消息，存于表 gt_accountmessage。
 */
@SuppressWarnings("serial")
public class GTAccountMessage extends GTChatMessage {
	/** 内容类型：语音（文本为0） */
	public static final byte CONTENT_VOICE = 3;

	/**
	 * The session of a conversation is named by the other account's id, for example "10086".
	 */
	public static String genSessionCommonId(long targetId) {
		return String.valueOf(targetId);
	}

	/**
	 * The cursor must be on a row of gt_accountmessage. The sender name is not stored.
	 */
	public static GTAccountMessage toMessage(Cursor cursor) {
		GTAccountMessage rtn = new GTAccountMessage();
		rtn._id = cursor.getLong(cursor.getColumnIndex("_id"));
		rtn.receiverId = cursor.getLong(cursor.getColumnIndex("receiverid"));
		rtn.contentType = (byte) cursor.getInt(cursor.getColumnIndex("content_type"));
		rtn.chatmessagestatus = (byte) cursor.getInt(cursor.getColumnIndex("msgstatus"));
		rtn.filename = cursor.getString(cursor.getColumnIndex("filename"));
		rtn.sender = GameMessageSender.toGTActSender(cursor);
		return rtn;
	}

	/**
	 * The receiver is the first of memberIds, msgType is the content type; the rest as
	 * GameMessageSender.toGMSender(SendIMMsg).
	 */
	public static GTAccountMessage toMessage(SendIMMsg p) {
		GTAccountMessage rtn = new GTAccountMessage();
		rtn.receiverId = ((Long) p.memberIds.get(0)).longValue();
		rtn.contentType = p.msgType;
		rtn.sender = GameMessageSender.toGMSender(p);
		return rtn;
	}

	private long _id;
	private long receiverId;
	private byte contentType;
	private byte chatmessagestatus;
	private GameMessageSender sender;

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
		return isVoice() ? CMD_MESSAGE_GTVOICEMSG : CMD_MESSAGE_GTMSG;
	}

	@Override
	public GameMessageSender getSender() {
		return sender;
	}

	@Override
	public String getSessionCommonId() {
		return genSessionCommonId(getTargetId());
	}

	/**
	 * 对方的账号id：自己发出的消息为接收者，否则为发送者。
	 */
	public long getTargetId() {
		long myuid = BaseApplication.app().userData.getLoginaccount().getUid();
		return sender.getSenderCharaterId() == myuid ? receiverId : sender.getSenderCharaterId();
	}

	@Override
	public String getTitle() {
		return sender.getSendername();
	}

	@Override
	public long get_id() {
		return _id;
	}

	public boolean isVoice() {
		return contentType == CONTENT_VOICE;
	}

	@Override
	public void setChatMessageStatus(byte chatmessagestatus) {
		this.chatmessagestatus = chatmessagestatus;
	}

	public void setContentType(byte contentType) {
		this.contentType = contentType;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setSender(GameMessageSender sender) {
		this.sender = sender;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * The row of gt_accountmessage, owned by the logged-in account. _id is not written.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("uid", BaseApplication.app().userData.getLoginaccount().getUid());
		cv.put("receiverid", receiverId);
		cv.put("senderid", sender.getSenderCharaterId());
		cv.put("content", sender.getContentBytes());
		cv.put("content_type", contentType);
		cv.put("msgstatus", chatmessagestatus);
		cv.put("sendtime", sender.getSendTime());
		cv.put("filename", filename);
		cv.put("fromdevice", sender.getFrom());
		return cv;
	}

	/**
	 * The inverse of toMessage(SendIMMsg): the sender name goes into title as UTF-16LE, the send
	 * time into serial and the device into priority.
	 */
	public SendIMMsg toProtocol() {
		SendIMMsg p = new SendIMMsg();
		p.fromUid = sender.getSenderCharaterId();
		try {
			String name = sender.getSendername() == null ? "" : sender.getSendername();
			p.title = new ByteData(name.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		p.memberIds.add(Long.valueOf(receiverId));
		p.serial = sender.getSendTime();
		p.extra = new ByteData(sender.getContentBytes());
		p.msgType = contentType;
		p.priority = sender.getFrom();
		return p;
	}
}
