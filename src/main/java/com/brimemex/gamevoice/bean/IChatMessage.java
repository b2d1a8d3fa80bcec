/*
 * Defines the status codes stored on a chat message and the accessors that every chat message
 * provides. Pull and play states run from 4 to 8, and upload states are 10 and 11.
 */
package com.brimemex.gamevoice.bean;

public interface IChatMessage {
	public static byte MSG_DEFAULT = 0x0;//默认消息
	public static byte MSG_UNREAD = 0x1;//未读消息

	public static byte MSG_PULL_ING = 0x4;//获取记录中
	public static byte MSG_PULL_FAILED = 0x5;//获取记录失败
	public static byte MSG_PLAY_ING = 0x7;//播放中
	public static byte MSG_PLAY_FAILED = 0x8;//播放失败

	public static byte MSG_PUSH_ING = 10;// 上传进行中
	public static byte MSG_PUSH_FAILED = 11;//上传失败

	byte getChatMessageStatus();

	public String getFilename();

	public GameMessageSender getSender();

	public long get_id();

	public void setChatMessageStatus(byte chatMessageStatus);
}
