/*
 * Serves as the key of a role's friend group. Two keys are equal when owner character id, group id
 * and group type all match.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;

public class GameCharacterGroupId implements Serializable {
	private long grpid;
	private int grptype;
	private GameCharacterId cid;

	public GameCharacterGroupId(int zoneid, long roleid, long grpid, int grptype) {
		this.cid = new GameCharacterId(zoneid, roleid);
		this.grpid = grpid;
		this.grptype = grptype;
	}

	/**
	 * Stores crid itself, not a copy, so later setter calls on crid change this key.
	 */
	public GameCharacterGroupId(GameCharacterId crid, long grpid, int grptype) {
		this.cid = crid;
		this.grpid = grpid;
		this.grptype = grptype;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameCharacterGroupId srcId = (GameCharacterGroupId) o;
		if (!srcId.getCharacterid().equals(getCharacterid()))
			return false;
		if (srcId.grpid != grpid)
			return false;
		if (srcId.grptype != grptype)
			return false;
		return true;
	}

	public GameCharacterId getCharacterid() {
		return cid;
	}

	public long getGrpid() {
		return grpid;
	}

	public int getGrptype() {
		return grptype;
	}

	/**
	 * Example: owner hash 7 (roleid 5 + zoneid 2), grpid 0, type 0 gives 7. Only the low 32 bits
	 * of grpid are added.
	 */
	@Override
	public int hashCode() {
		return cid.hashCode()+(int) grpid + grptype;
	}

	@Override
	public String toString() {
		return String.format("groupid=%d grptype=%d %s",grpid,grptype,cid.toString());
	}

}
