/*
 * Represents a guild list item built from a protocol key (zone plus time/seq) and three UTF-16LE
 * text buffers. It sorts by faction name and shows the name as title and the announcement as
 * description.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.SeqTime;
import app.protocol.TripleBuffer;

import java.io.Serializable;

/**
 * 公会节点
 * 
 * 
 */
public class GameFaction implements IItem,Serializable,Comparable{
	private GameFactionId keyid;
	private String factionname;
	private String extinfo;
	private String announcement;

	public static GameFaction toFaction(int factionzoneid,SeqTime seqtime,TripleBuffer tripbuf){
		// The key is made from the faction's zone, seqtime.time and seqtime.seq, in that order.
		GameFactionId gfid=new GameFactionId(factionzoneid,seqtime.time,seqtime.seq);
		GameFaction gf=new GameFaction();
		gf.keyid=gfid;
		// Buffer order matters: first is the name, second the announcement, third the extra info.
		gf.announcement=tripbuf.second.getString("UTF-16LE");
		gf.factionname=tripbuf.first.getString("UTF-16LE");
		gf.extinfo=tripbuf.third.getString("UTF-16LE");
		return gf;
	}
	
	public int compareTo(GameFaction another) {
		return factionname.compareTo(another.factionname);
	}
	
	@Override
	public int compareTo(Object another) {
		return compareTo((GameFaction) another);
	}

	public String getAnnouncement() {
		return announcement;
	}

	@Override
	public String getDescription() {
		return announcement;
	}

	public String getFactionname() {
		return factionname;
	}

	@Override
	public int getItemType() {
		return CMD_GAME_FACTION;
	}

	public GameFactionId getKeyid() {
		return keyid;
	}

	@Override
	public String getTitle() {
		return factionname;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public void setFactionname(String factionname) {
		this.factionname = factionname;
	}

	public void setKeyid(GameFactionId keyid) {
		this.keyid = keyid;
	}

}
