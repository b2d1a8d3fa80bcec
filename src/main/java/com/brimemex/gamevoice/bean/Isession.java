/*
 * Defines the contract for a recent-session list entry. It combines item display with an unread
 * counter and a last-message time, and exports itself as ContentValues.
 */
package com.brimemex.gamevoice.bean;

import android.content.ContentValues;

/**
 * 最近session的接口
 */
public interface Isession extends IItem {
	/** 未读消息加一 */
	public void addUnreadCount();

	/** 清除未读消息 */
	public void clearUnreadCount();

	public String getSessionCommonId();

	/** 最近一次消息时间 */
	public long getTime();

	/** 未读消息记录数量,即红色点内容数量 */
	public int getUnreadCount();

	/**
	 * Sets the unread count directly, as opposed to the increment and clear methods.
	 */
	public void setUnread(int unread);

	ContentValues toRecentSessionContentValues();

}
