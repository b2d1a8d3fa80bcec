/*
 * Serves as a value key for a game role: two ids are equal when roleid and zoneid both match.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;

/**
 * 游戏角色ID
 * 
 * 
 */
public class GameCharacterId implements Serializable {
	private long roleid;
	private int zoneid;

	public GameCharacterId(int zoneid, long roleid) {
		this.roleid = roleid;
		this.zoneid = zoneid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameCharacterId srcId = (GameCharacterId) o;
		if (srcId.getRoleid() != roleid)
			return false;
		if (srcId.getZoneid() != getZoneid())
			return false;
		return true;
	}

	public long getRoleid() {
		return roleid;
	}

	public int getZoneid() {
		return zoneid;
	}

	/**
	 * Example: roleid 100 in zone 3 gives 103, and so does roleid 101 in zone 2; equals tells them
	 * apart. If the setters change an id already stored in a hash collection, its hash no longer
	 * matches its bucket.
	 */
	@Override
	public int hashCode() {
		return (int) roleid + zoneid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public void setZoneid(int zoneid) {
		this.zoneid = zoneid;
	}

	@Override
	public String toString() {
		return String.format("zoneid=%d roleid=%d",zoneid,roleid);
	}

}
