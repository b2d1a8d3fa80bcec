/*
 * Adds the viewer's own game character to a faction message so the session id separates
 * conversations per character. Incoming protocol messages are turned into this type by
 * toGameFactionMsg. getSessionCommonId joins the character and the faction key into one string.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.IdPair;
import app.protocol.RecvMsgFromFaction;

import java.io.Serializable;

/**
 * 纯为了 session id转换。
 * session id 带上自己的game角色。
 */
@SuppressWarnings("serial")
public class GameFactionSessionMessage extends GameFactionMessage implements IsessionId, Serializable {
	private long mycharacterId;

	/**
	 * Joins the four values with IsessionId.COMMA_SEP in a fixed order. For example, characterId
	 * 5, factionid 42, zone 3 and type 1 give "5_42_3_1".
	 */
	public static String genSessionCommonId(long characterId, long factionid, int zoneid, int factionType) {
		return new StringBuilder().append(characterId).append(IsessionId.COMMA_SEP).append(factionid).append(IsessionId.COMMA_SEP).append(zoneid).append(IsessionId.COMMA_SEP).append(factionType).toString();
	}

	/**
	 * pair.first becomes the account uid and pair.second becomes my character id. The protocol's
	 * gameId, factionKey.time and factionKey.seq become the zone, faction id and faction type.
	 */
	public static GameFactionSessionMessage toGameFactionMsg(IdPair pair, RecvMsgFromFaction msg) {
		GameFactionSessionMessage rtn = new GameFactionSessionMessage();
		rtn.uid = pair.first;
		rtn.mycharacterId = pair.second;
		rtn.factionkey = new GameFactionId(msg.gameId, msg.factionKey.time, msg.factionKey.seq);
		rtn.sender = GameMessageSender.toGMSender(msg);
		return rtn;
	}

	public long getMycharacterId() {
		return mycharacterId;
	}

	@Override
	public String getSessionCommonId() {
		return genSessionCommonId(mycharacterId, this.getFactionkey().getFactionid(), this.getFactionkey().getZoneid(), this.getFactionkey().getFactiontype());
	}

	public void setMycharacterId(long mycharacterId) {
		this.mycharacterId = mycharacterId;
	}

}
