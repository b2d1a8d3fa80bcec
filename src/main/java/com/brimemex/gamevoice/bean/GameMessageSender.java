/*
 * Holds the sender side of a chat message: content bytes, sender character id, name, time, source
 * device byte and emotion group. Factory methods fill it from database cursors and from several
 * protocol messages. toProtocol packs it back into a ChannelInfo2. Content bytes and names are
 * decoded as UTF-16LE in getContent and toProtocol.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.RecvMsgFromRole;
import app.protocol.SendIMMsg;

import android.database.Cursor;

import com.goldhuman.Common.ByteData;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

@SuppressWarnings("serial")
public class GameMessageSender implements Serializable {
	/**
	 * Reads the same five columns as toGMSender(Cursor). Both leave emotiongroup at 0 because no
	 * column holds it.
	 */
	public static final GameMessageSender toGFactionMSender(Cursor cursor) {
		GameMessageSender rtn = new GameMessageSender();
		rtn.contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
		rtn.senderCharaterId = cursor.getLong(cursor.getColumnIndex("sender_characterId"));
		rtn.sendername = cursor.getString(cursor.getColumnIndex("sender_name"));
		rtn.sendTime = cursor.getLong(cursor.getColumnIndex("sendtime"));
		rtn.from=(byte)cursor.getInt(cursor.getColumnIndex("fromdevice"));
		return rtn;
	}

	/**
	 * Content is cut just before the first 0xfe byte that is directly followed by 0xdb. For
	 * example, with a 6-byte payload where 0xfe sits at index 4 and 0xdb at index 5, only bytes 0
	 * to 3 are kept; with no such pair, the whole payload is kept.
	 */
	public static final GameMessageSender toGMSender(RecvMsgFromFaction msg) {
		final ChannelInfo2 fromKey = msg.senderKey;

		GameMessageSender rtn = new GameMessageSender();
		try {
			byte[] allConent = fromKey.payload.getBytes();
			byte[] realB = null;
			for (int index = 0; index < allConent.length; index++) {
				if (allConent[index] == (byte) 0xfe) {
					// The bounds check stops a trailing 0xfe at the last index from reading past
					// the end of the array.
					if (index + 1 < allConent.length && allConent[index + 1] == (byte) 0xdb) {
						//首个虚假标志位找到，直接去掉保留
						realB = new byte[index];
						System.arraycopy(allConent, 0, realB, 0, index);
						break;
					}
				}
			}
			// If reading the payload throws, contentBytes stays null and getContent later returns
			// null.
			rtn.contentBytes = realB == null ? allConent : realB;
		} catch (Exception e) {
			e.printStackTrace();
		}

		rtn.emotiongroup = fromKey.count;
		rtn.senderCharaterId = fromKey.accountId;
		try {
			// A failure here leaves sendername null and is only logged; the rest of the sender is
			// still filled.
			rtn.sendername = fromKey.extraData.getString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		rtn.sendTime = fromKey.timestamp;
		rtn.from = msg.flag;
		return rtn;
	}

	/**
	 * The fields are mapped as follows: extra to content, fromUid to sender id, serial to send
	 * time and priority to from. The title is decoded as UTF-16LE.
	 */
	public static final GameMessageSender toGMSender(SendIMMsg u) {
		GameMessageSender rtn = new GameMessageSender();
		rtn.contentBytes = u.extra.getBytes();
		rtn.senderCharaterId = u.fromUid;
		try {
			rtn.sendername = new String(u.title.getBytes(), "utf-16le");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		rtn.sendTime = u.serial;
		rtn.from = u.priority;
		return rtn;
	}

	/**
	 * Same trimming and mapping as the faction overload, reading the sender from msg.sender.
	 */
	public static final GameMessageSender toGMSender(RecvMsgFromRole msg) {
		final ChannelInfo2 fromKey = msg.sender;

		GameMessageSender rtn = new GameMessageSender();
		try {
			byte[] allConent = fromKey.payload.getBytes();
			byte[] realB = null;
			for (int index = 0; index < allConent.length; index++) {
				if (allConent[index] == (byte) 0xfe) {
					if (index + 1 < allConent.length && allConent[index + 1] == (byte) 0xdb) {
						//首个虚假标志位找到，直接去掉保留
						realB = new byte[index];
						System.arraycopy(allConent, 0, realB, 0, index);
						break;
					}
				}
			}
			rtn.contentBytes = realB == null ? allConent : realB;
		} catch (Exception e) {
			e.printStackTrace();
		}

		rtn.emotiongroup = fromKey.count;
		rtn.senderCharaterId = fromKey.accountId;
		try {
			rtn.sendername = fromKey.extraData.getString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		rtn.sendTime = fromKey.timestamp;
		rtn.from = msg.flag;
		return rtn;
	}

	public static final GameMessageSender toGMSender(Cursor cursor) {
		GameMessageSender rtn = new GameMessageSender();
		rtn.contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
		rtn.senderCharaterId = cursor.getLong(cursor.getColumnIndex("sender_characterId"));
		rtn.sendername = cursor.getString(cursor.getColumnIndex("sender_name"));
		rtn.sendTime = cursor.getLong(cursor.getColumnIndex("sendtime"));
		rtn.from=(byte)cursor.getInt(cursor.getColumnIndex("fromdevice"));
		return rtn;
	}

	/**
	 * Reads senderid instead of sender_characterId and does not read sender_name, so sendername
	 * stays null.
	 */
	public static final GameMessageSender toGTActSender(Cursor cursor) {
		GameMessageSender rtn = new GameMessageSender();
		rtn.contentBytes = cursor.getBlob(cursor.getColumnIndex("content"));
		rtn.senderCharaterId = cursor.getLong(cursor.getColumnIndex("senderid"));
		rtn.sendTime = cursor.getLong(cursor.getColumnIndex("sendtime"));
		rtn.from=(byte)cursor.getInt(cursor.getColumnIndex("fromdevice"));
		return rtn;
	}

	private byte[] contentBytes;
	private int emotiongroup;//表情组

	private long senderCharaterId;
	private String sendername;

	private long sendTime;
	
	private byte from;

	public GameMessageSender() {

	}

	/**
	 * Returns null when no content bytes are set.
	 */
	public String getContent() {
		String content = null;
		try {
			content = contentBytes == null ? null : new String(contentBytes, "UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return content;
	}

	public byte[] getContentBytes() {
		return contentBytes;
	}

	public int getEmotiongroup() {
		return emotiongroup;
	}

	public byte getFrom() {
		return from;
	}

	public long getSendTime() {
		return sendTime;
	}

	public long getSenderCharaterId() {
		return senderCharaterId;
	}

	public String getSendername() {
		return sendername;
	}

	public void setContentBytes(byte[] contentBytes) {
		this.contentBytes = contentBytes;
	}

	public void setEmotiongroup(int emotiongroup) {
		this.emotiongroup = emotiongroup;
	}

	public void setFrom(byte from) {
		this.from = from;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderCharaterId(long senderCharaterId) {
		this.senderCharaterId = senderCharaterId;
	}

	public void setSendername(String sendername) {
		this.sendername = sendername;
	}

	/**
	 * Returns null if UTF-16LE encoding fails. sendTime and from are not copied into the result.
	 */
	public ChannelInfo2 toProtocol() {
		ChannelInfo2 sendetCharacterkey = null;
		try {
			sendetCharacterkey = new ChannelInfo2();
			sendetCharacterkey.payload = new ByteData(contentBytes);
			sendetCharacterkey.count = emotiongroup;
			sendetCharacterkey.accountId = senderCharaterId;
			sendetCharacterkey.extraData = new ByteData(sendername.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			sendetCharacterkey = null;
		}
		return sendetCharacterkey;

	}

	@Override
	public String toString() {
		return String.format("senderid=%d sendername=%s content=%s", senderCharaterId, sendername, getContent());
	}


}
