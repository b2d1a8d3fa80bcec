/*
 * Holds four ints that toBean copies in order (first to fourth) from a Quad, which
 * GTUserBase.toBean passes from extraInfo.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.Quad;

import java.io.Serializable;

/**
 * 
 * 当前玩家角色界面的权限
 * 
 *
 */
public class GTUserPermission implements Serializable {
	
	public int friend;
	public int sayhi;
	public int recommend;
	public int role;

	public static GTUserPermission toBean(Quad q) {
		GTUserPermission p = new GTUserPermission();
		p.friend = q.first;
		p.sayhi = q.second;
		p.recommend = q.third;
		p.role = q.fourth;
		return p;
	}
}
