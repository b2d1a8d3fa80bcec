/*
 * Holds four numbers copied field by field from a PresenceInfo in toBean, which GTUserBase.toBean
 * calls with the role's statInfo.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.PresenceInfo;

import java.io.Serializable;

/**
 * 
 * 当前用户的在线信息
 * 
 *
 */
public class GTUserOnlineExpInfo implements Serializable {
	public long seconds;	//登陆时间
	public int exp;		//当前经验值
	public int green;
	public int level;
	
	public static final GTUserOnlineExpInfo toBean(PresenceInfo stat){
		GTUserOnlineExpInfo info=new GTUserOnlineExpInfo();
		info.seconds=stat.uid;
		info.exp=stat.state;
		info.green=stat.loginType;
		info.level=stat.platform;
		return info;
	}
}
