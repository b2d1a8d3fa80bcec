/*
 * Converts a recommended-user protocol reply into a serializable bean. The reply's result code is
 * kept as seq, and each RadioRoomInfo in the reply's account list becomes one RecommendAccount, in
 * the same order. Each account copies the room's fields and keeps its text fields as raw bytes,
 * which the string getters decode as UTF-16LE when they are called.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.RadioRoomInfo;
import app.protocol.RecommendUserResp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RecommendAccountResponse implements Serializable{

	private int seq;
	/**
	 * Raw list holding only the RecommendAccount objects that toBean adds; getList returns this
	 * same instance, not a copy.
	 */
	private List list = new ArrayList();

	

	public List getList() {
		return list;
	}

	/**
	 * resp.accounts must be non-null because size() is called without a check, and each element is
	 * cast to RadioRoomInfo, so any other element type throws ClassCastException.
	 */
	public static RecommendAccountResponse toBean(RecommendUserResp resp){
		RecommendAccountResponse ro = new RecommendAccountResponse();
		ro.seq = resp.resultCode;
		for(int i = 0; i < resp.accounts.size(); i ++){
			RecommendAccount acc = RecommendAccount.toBean((RadioRoomInfo)resp.accounts.get(i));
			ro.list.add(acc);
		}
		return ro;
	}
	
	public int getSeq() {
		return seq;
	}
	

	public static class RecommendAccount implements Serializable{
		
		private long userid;
		private byte picid;
		private int aid;
		private GameCharacterId roleidbean;
		private byte[] selfpic = null;
		private byte[] username = null;
		private byte[] rolename = null;
		
		public static RecommendAccount toBean(RadioRoomInfo room){
			RecommendAccount ra = new RecommendAccount();
			ra.userid = room.roomId;
			// Builds the character id from the owner's index and uid, so room.owner must be
			// non-null.
			ra.roleidbean = new GameCharacterId(room.owner.index, room.owner.uid);
			ra.aid = room.mode;
			ra.picid = room.flag;
			ra.selfpic = room.desc.getBytes();
			ra.username = room.name.getBytes();
			ra.rolename = room.icon.getBytes();
			return ra;
		}
		
		public int getAid() {
			return aid;
		}
		public byte getPicid() {
			return picid;
		}
		public GameCharacterId getRoleidbean() {
			return roleidbean;
		}
		public byte[] getRolename() {
			return rolename;
		}
		public byte[] getSelfpic() {
			return selfpic;
		}
		public long getUserid() {
			return userid;
		}
		public byte[] getUsername() {
			return username;
		}
		public String getRolenameStr(){
			String sstr = "";
			try {
				// Decodes the stored bytes as UTF-16LE, two bytes per unit; for example, 0x41 0x00
				// gives "A". It falls back to an empty string only if the charset is reported
				// unsupported.
				sstr = new String(rolename, "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return sstr;
		}
		public String getUsernameStr(){
			String sstr = "";
			try {
				sstr = new String(username, "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return sstr;
		}
		@Override
		public String toString() {
			// roleidbean must be non-null here; every instance built by toBean sets it.
			return "userid="+userid+",picid="+picid+",aid="+aid+" " + roleidbean.toString();
		}		
	}
	

	
}
