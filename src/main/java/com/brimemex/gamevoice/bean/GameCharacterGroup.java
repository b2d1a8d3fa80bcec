/*
 * Models a friend group owned by one role: its key (GameCharacterGroupId), a display name and a
 * list of member GameCharacterIds. The factories build the fixed blacklist (group id -1) and
 * default friends (group id 0) groups, or decode a protocol ItemListMsg. Membership checks and
 * duplicate prevention rely on GameCharacterId.equals.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.ItemListMsg;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

/**
 * 游戏好友分组
 * 
 * 
 */
public class GameCharacterGroup implements IGroup,Serializable{
	private GameCharacterGroupId id;
	private String grpname;

	private LinkedList friends = new LinkedList();

	public static GameCharacterGroup generateBlack(int zoneid,long gameroleid) {
		GameCharacterGroup grp=new  GameCharacterGroup();
		grp.grpname="黑名单";
		// Group id -1 with type 0 marks the blacklist, and group id 0 with type 0 marks the
		// default friends group.
		grp.id=new GameCharacterGroupId(zoneid,gameroleid,-1,0);
		return grp;
	}
	public static GameCharacterGroup generateMyFriend(int zoneid,long gameroleid) {
		GameCharacterGroup grp=new  GameCharacterGroup();
		grp.grpname="我的好友";
		grp.id=new GameCharacterGroupId(zoneid,gameroleid,0,0);
		return grp;
	}

	/**
	 * Returns false and leaves the list unchanged when an equal zone/role id is already a member.
	 */
	public boolean addGameFriend(int zoneid,long gameroleid){
		GameCharacterId frdid=new GameCharacterId(zoneid,gameroleid);
		if(friends.contains(frdid)){
			return false;
		}else{
			friends.add(frdid);
			return true;
		}
	}
	public boolean containsFriend(GameCharacterId frdid){
		return friends.contains(frdid);
	}
	public GameCharacterGroup() {
		
	}
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameCharacterGroup srcId = (GameCharacterGroup) o;
		if (!srcId.getId().equals(getId()))
			return false;
		return true;
	}

	/**
	 * Returns the live list, so changes made by callers alter this group.
	 */
	public List getGameFriends() {
		return friends;
	}

	public String getGrpname() {
		return grpname;
	}
	
	public GameCharacterGroupId getId() {
		return id;
	}
	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public void setGrpname(String name) {
		this.grpname=name;
	}

	public static GameCharacterGroup toGameGroup(int zoneid,long roleid,
			ItemListMsg	itemlist) {
		GameCharacterGroup grp = new GameCharacterGroup();
		try {
			grp.grpname=new String(itemlist.name.getBytes(),"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The group id comes from itemlist.timestamp and the type from itemlist.count.
		grp.id=new GameCharacterGroupId(zoneid,roleid,itemlist.timestamp,itemlist.count);
		return grp;
	}
	
	@Override
	public String toString() {
		return id.toString();
	}
}
