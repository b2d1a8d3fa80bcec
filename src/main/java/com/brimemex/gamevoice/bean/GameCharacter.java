/*
 * Represents one game role, keyed by zone id plus role id, as a sortable list item. Instances come
 * from protocol records (ChannelSlot, PlayerRoleInfo) or from a database Cursor row. Display text
 * and the game id are looked up by zoneid in the application's config data. Faction membership is
 * read from and written to the application's userData under getId(). Ordering is by game id
 * ascending, then status descending, then role name. Equality uses the zone/role pair.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.ChannelSlot;
import app.protocol.PlayerRoleInfo;

import android.database.Cursor;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.config.GameConfig;
import com.brimemex.gamevoice.config.GameRegionConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 好友节点
 * 
 * 
 */
public class GameCharacter implements IItem, Serializable, Comparable {
	private static final long serialVersionUID = -4263414368333772458L;
	private static final String tag = "__GameCharacter";
	protected String extinfo;
	protected String rolename;
	protected byte gender;
	protected int level;
	protected int occupation;
	protected int race;
	protected long roleid;
	protected int zoneid;
	protected byte status;
	protected long uid;

	protected GameCharacter() {

	}

	/**
	 * Same as the PlayerRoleInfo path, plus the status taken from body.flag. The other factories
	 * leave status at 0.
	 */
	public static final GameCharacter toGameCharacter(int zoneid,
			ChannelSlot pro) {
		GameCharacter gf = toGameFriend(zoneid, pro.header);
		gf.setStatus(pro.body.flag);
		return gf;
	}

	public static final GameCharacter toGameCharacter(int zoneid,
			PlayerRoleInfo prole) {
		return toGameFriend(zoneid, prole);
	}

	public static final GameCharacter toGameFriend(int zoneid,
			PlayerRoleInfo prole) {
		GameCharacter gf = new GameCharacter();
		try {
			// UTF-16LE is a charset every Java platform must support, so this catch is not
			// expected to run. uid is not set by this factory.
			gf.extinfo = new String(prole.avatarData.getBytes(), "UTF-16LE");
			gf.rolename = new String(prole.extraData.getBytes(), "UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		gf.gender = prole.flag;
		gf.level = prole.vip;
		gf.occupation = prole.exp;
		gf.race = prole.level;
		gf.roleid = prole.accountId;
		gf.zoneid = zoneid;
		return gf;
	}

	/**
	 * Reads columns by name. extinfo, status and uid keep their defaults.
	 */
	public static final GameCharacter toMyGameCharacter(Cursor cursor) {
		GameCharacter gf = new GameCharacter();
		gf.rolename = cursor.getString(cursor.getColumnIndex("rolename"));
		gf.gender = (byte) cursor.getShort(cursor
				.getColumnIndex("gender"));
		gf.level = cursor.getInt(cursor.getColumnIndex("level"));
		gf.occupation = cursor.getInt(cursor.getColumnIndex("occupation"));
		gf.race = cursor.getInt(cursor.getColumnIndex("race"));
		gf.roleid = cursor.getLong(cursor.getColumnIndex("roleid"));
		gf.zoneid = cursor.getInt(cursor.getColumnIndex("zoneid"));
		return gf;
	}

	/**
	 * Checks membership first so the same faction is not recorded twice. Returns true only when a
	 * new relation was stored through userData.
	 */
	public boolean addFaction(long factionzoneid, int factionid) {
		boolean contains = containsGameFaction(factionzoneid, factionid);
		if (!contains) {
			GameFactionId fid = new GameFactionId(zoneid, factionzoneid,
					factionid);
			BaseApplication.app().userData.relationAddGamecharacterFaction(
					getId(), fid);
			return true;
		}
		return false;
	}

	/**
	 * Example: in the same game, a status of 1 sorts before 0. getGame returns -1 for an unknown
	 * zone, so such roles sort before zones with a higher gameid.
	 */
	public int compareTo(GameCharacter another) {
		if (getGame() > another.getGame())
			return 1;
		if (getGame() < another.getGame())
			return -1;
		if (status > another.status)
			return -1;
		if (status < another.status)
			return 1;
		return getRolename().compareTo(another.getRolename());
	}

	@Override
	public int compareTo(Object another) {
		return compareTo((GameCharacter) another);
	}

	public boolean containsGameFaction(long factionzoneid, int factionid) {
		List fs = getGameFactions();
		if (fs == null) {
			return false;
		}
		// A fresh GameFactionId is built for the lookup, so the match depends on GameFactionId's
		// equals, not on identity.
		return fs.contains(new GameFactionId(zoneid, factionzoneid, factionid));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameCharacter srcId = (GameCharacter) o;
		if (!getId().equals(srcId.getId()))
			return false;
		return true;
	}

	/**
	 * With a known zone the result reads "region zone LV:level race occupation". The race part and
	 * its trailing space are left out when race_map has no entry. With an unknown zone the result
	 * falls back to rolename and the miss is logged.
	 */
	@Override
	public String getDescription() {
		String title = "";
		GameRegionConfig.GameZone zone = (GameRegionConfig.GameZone) BaseApplication
				.app().configData.gameregionConfig.data.get(zoneid);
		if (zone != null) {
			GameConfig.GameConfigData gameData = (GameConfig.GameConfigData) BaseApplication
					.app().configData.gameConfig.data.get(zone.gameid);
			title += zone.region_name + " " + zone.zone_name + " " + "LV:"
					+ level + " ";
			if (gameData != null) {
				String racestr = "";
				if (gameData.race_map.get(race) != null) {
					racestr = gameData.race_map.get(race) + " ";
				}

				title += racestr + gameData.occupation_map.get(occupation);
			}
		} else {
			title = rolename;
			Log.d(tag, "zoneid=" + zoneid + " is null");
		}
		return title;
	}

	public String getExtinfo() {
		return extinfo;
	}

	public byte getGame() {
		GameRegionConfig.GameZone zone = (GameRegionConfig.GameZone) BaseApplication
				.app().configData.gameregionConfig.data.get(zoneid);
		if (zone == null) {
			return -1;
		}
		return zone.gameid;
	}

	public List getGameFactions() {
		return BaseApplication.app().userData.getGameFactonsByCharacterid(getId());
	}

	public byte getGender() {
		return gender;
	}

	/**
	 * Builds a new id object on each call, so callers compare ids with equals.
	 */
	public GameCharacterId getId() {
		return new GameCharacterId(zoneid, roleid);
	}

	@Override
	public int getItemType() {
		return CMD_GAME_CHARACTER;
	}

	public int getLevel() {
		return level;
	}

	public int getOccupation() {
		return occupation;
	}

	public int getRace() {
		return race;
	}

	public long getRoleid() {
		return roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public byte getStatus() {
		return status;
	}

	@Override
	public String getTitle() {
		return rolename;
	}

	public long getUid() {
		return uid;
	}

	@Override
	public int hashCode() {
		return (int) roleid;
	}

	public void setExtinfo(String extinfo) {
		this.extinfo = extinfo;
	}

	public void setGender(byte gender) {
		this.gender = gender;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setOccupation(int occupation) {
		this.occupation = occupation;
	}

	public void setRace(int race) {
		this.race = race;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "rolename:" + rolename + "," + getId().toString();
	}
}
