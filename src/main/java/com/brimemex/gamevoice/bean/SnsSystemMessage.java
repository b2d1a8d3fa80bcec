/*
 * Relationship system message whose title and description are the same localized string. Every
 * instance returns the same fixed session id, so all of them map to one session.
 */
package com.brimemex.gamevoice.bean;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;

/**
 * 关系的 消息
 *
 */
public class SnsSystemMessage implements IItem,IsessionId, Serializable{
	
	public long uid;
	public int msgtype;
	public int num;
	public long time;
	
	@Override
	public int getItemType() {
		return CMD_SYSTEM_MESSAGE_SNS;
	}
	@Override
	public String getTitle() {
		return BaseApplication.app().getString(R.string.sns_system_message);
	}
	@Override
	public String getDescription() {
		return BaseApplication.app().getString(R.string.sns_system_message);
	}
	@Override
	public String getSessionCommonId() {
		return genSessionCommonId();
	}
	/**
	 * Static, so the id can be found without an instance; getSessionCommonId returns this same
	 * value.
	 */
	public static final String genSessionCommonId(){
		return "17y";
	}



	
}
