/*
 * Represents a game system notification addressed to one of the user's game characters, with
 * public fields filled directly by its creator. The title and description come from the matching
 * character in the application's user data, or fall back to the role id. The session id groups
 * notifications by game and notification type.
 */
package com.brimemex.gamevoice.bean;

import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GameSystemMessage implements IItem, IsessionId, Serializable {
	/**
	 * For example, gameid 2 and ntype 1 give "2_1". Zone and role are not part of the id.
	 */
	public static final String genSessionId(int gameid, byte ntype) {
		return new StringBuilder().append(gameid).append(IsessionId.COMMA_SEP).append(ntype).toString();
	}
	public byte ntype;
	public int gameid;
	public int zoneid;
	public long roleid;
	public long userid;
	public int seq;
	public long time;
	public String content;
	public String ip;

	@Override
	public String getDescription() {
		GameCharacter role = BaseApplication.app().userData.getMyGameCharacter(zoneid, roleid);
		// Falls back to the text "roleid=" plus the id when no matching character is found.
		return role == null ? "roleid=" + roleid : role.getDescription();
	}

	@Override
	public int getItemType() {
		return CMD_SYSTEM_MESSAGE_GAME;
	}

	@Override
	public String getSessionCommonId() {
		return genSessionId(gameid, ntype);
	}

	@Override
	public String getTitle() {
		// Logs ntype at debug level on every call.
		Log.d("getTitle", "ntype=" + ntype);
		GameCharacter role = BaseApplication.app().userData.getMyGameCharacter(zoneid, roleid);
		return role == null ? "roleid=" + roleid : role.getTitle();
	}

	@Override
	public String toString() {
		// content and ip are not included in the output.
		StringBuilder sb = new StringBuilder();
		sb.append("ntype=").append(ntype).append(" gameid=").append(gameid);
		sb.append(" zoneid=").append(zoneid).append(" roleid=").append(roleid);
		sb.append(" userid=").append(userid).append(" seq=").append(seq);
		sb.append(" time=").append(time);
		return sb.toString();
	}
}
