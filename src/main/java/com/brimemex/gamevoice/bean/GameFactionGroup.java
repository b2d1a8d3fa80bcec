/*
 * Represents a named group inside a guild. Equality and hashing delegate to its
 * GameFactionGroupId, and the getters for group and zone read through that key.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.ListBlock;

import java.io.Serializable;

public class GameFactionGroup implements Serializable {
	private GameFactionGroupId grpkeyid;
	private String grpname;

	public GameFactionGroup() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameFactionGroup srcId = (GameFactionGroup) o;
		if (!grpkeyid.equals(srcId.grpkeyid))
			return false;
		return true;
	}

	public int getGrpid() {
		return grpkeyid.getGrpid();
	}

	public GameFactionGroupId getGrpkeyid() {
		return grpkeyid;
	}

	public String getGrpname() {
		return grpname;
	}

	public int getZoneid() {
		return grpkeyid.getZoneid();
	}

	@Override
	public int hashCode() {
		return grpkeyid.hashCode();
	}

	public void setGrpname(String grpname) {
		this.grpname = grpname;
	}

	public static GameFactionGroup toGroup(GameFactionId fid,int factionzoneid,ListBlock lb){
		GameFactionGroup grp = new GameFactionGroup();
		// The key joins the faction id, the zone and lb.type as the group id. The name is decoded
		// from lb.header as UTF-16LE.
		grp.grpkeyid=new GameFactionGroupId(fid,factionzoneid,lb.type);
		grp.grpname = lb.header.getString("UTF-16LE");
		return grp;
	}
}
