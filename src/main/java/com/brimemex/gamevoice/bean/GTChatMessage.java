/*
 * Shared base of the chat messages, holding only the local file name of a voice message, which
 * getFilename returns.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;

/**
 * 聊天消息的基类：角色消息、公会消息和账号消息。
 */
@SuppressWarnings("serial")
public abstract class GTChatMessage implements IChatMessage, IItem, IsessionId, Serializable {
	/** 语音消息的本地文件名 */
	public String filename;

	@Override
	public String getFilename() {
		return filename;
	}
}
