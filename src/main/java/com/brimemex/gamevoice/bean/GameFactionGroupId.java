/*
 * Serves as the key of a guild group. Keys are equal when faction id, group id and zone all match.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;

/**
 * 游戏公会分组ID
 * 
 * 
 */
public class GameFactionGroupId implements Serializable {
	private int zoneid;
	private int grpid;
	private GameFactionId fid;

	public GameFactionGroupId(GameFactionId fid, int zoneid, int grpid) {
		this.zoneid = zoneid;
		this.grpid = grpid;
		this.fid = fid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameFactionGroupId srcId = (GameFactionGroupId) o;
		if (!fid.equals(srcId.fid))
			return false;
		if (srcId.grpid != grpid)
			return false;
		if (srcId.zoneid != zoneid)
			return false;
		return true;
	}

	public GameFactionId getFactionid() {
		return fid;
	}

	public int getGrpid() {
		return grpid;
	}

	public int getZoneid() {
		return zoneid;
	}

	/**
	 * Hashes on fid alone, so groups of one faction share a bucket and equals separates them. The
	 * setters for zoneid and grpid therefore leave the hash unchanged.
	 */
	@Override
	public int hashCode() {
		return fid.hashCode();
	}

	public void setGrpid(int grpid) {
		this.grpid = grpid;
	}

	public void setZoneid(int zoneid) {
		this.zoneid = zoneid;
	}

}
