/*
 * Holds the three-part key that identifies a faction: zone, faction id and faction type. It is
 * built from a database cursor row or from a protocol SeqTime, and turned back into a SeqTime for
 * sending. The SeqTime mapping puts time into factionid and seq into factiontype, and
 * toFactionIDBean reverses it. Equality compares all three fields.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.SeqTime;

import android.database.Cursor;

import java.io.Serializable;

/**
 * 因为工会的ID pair 是 受区 与工会密钥构成。
 */
public class GameFactionId implements Serializable {
	private static final long serialVersionUID = -7171606512677141189L;

	/**
	 * Reads the zoneid, factionid and factiontype columns of the cursor's current row, so the
	 * cursor must already be positioned on a row.
	 */
	public static GameFactionId toMessage(Cursor cursor) {
		int zoneid = cursor.getInt(cursor.getColumnIndex("zoneid"));
		long factionid = cursor.getLong(cursor.getColumnIndex("factionid"));
		int factiontype = cursor.getInt(cursor.getColumnIndex("factiontype"));
		return new GameFactionId(zoneid, factionid, factiontype);
	}

	public static GameFactionId toGameFactionId(int zoneid, SeqTime f) {
		// The zone is not part of SeqTime and must be passed in separately.
		return new GameFactionId(zoneid, f.time, f.seq);
	}

	private long factionid;

	private int factiontype;

	private int zoneid;

	public GameFactionId(int zoneid, long factionid, int factiontype) {
		this.zoneid = zoneid;
		this.factionid = factionid;
		this.factiontype = factiontype;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GameFactionId other = (GameFactionId) obj;
		if (other.factionid != factionid)
			return false;
		if (other.factiontype != factiontype)
			return false;
		if (other.zoneid != zoneid)
			return false;
		return true;
	}

	public long getFactionid() {
		return factionid;
	}

	public int getFactiontype() {
		return factiontype;
	}

	public int getZoneid() {
		return zoneid;
	}


	@Override
	public int hashCode() {
		// Drops the upper 32 bits of factionid. This stays consistent with equals because equal
		// keys share factionid; keys that differ only in zone or type collide.
		return (int) factionid;
	}

	/**
	 * Changing factionid changes hashCode, so do not call this while the instance is a key in a
	 * hash-based collection.
	 */
	public void setFactionid(long factionid) {
		this.factionid = factionid;
	}

	public void setFactiontype(int factiontype) {
		this.factiontype = factiontype;
	}

	public void setZoneid(int zoneid) {
		this.zoneid = zoneid;
	}

	public SeqTime toFactionIDBean() {
		SeqTime rtn = new SeqTime();
		rtn.time = factionid;
		rtn.seq = factiontype;
		return rtn;
	}

	@Override
	public String toString() {
		return String.format("zoneid=%d factoionid=%d ftype=%d", zoneid, factionid, factiontype);
	}

}
