/*
 * Converts a user-search reply into a serializable bean holding the reply's result code, request
 * id and total, plus one SearchItem for each user entry, in the same order. A null user list
 * leaves the result list empty instead of failing. Each SearchItem copies one UserSearchItem and
 * keeps its nickname and signature as raw bytes.
 */
package com.brimemex.gamevoice.bean;

import app.protocol.SearchUserRep;
import app.protocol.UserSearchItem;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SearchItemResponse implements Serializable{

	private int begin_index;
	private int max_count;
	private long sender_userid;
	
	public List getList() {
		return list;
	}

	/**
	 * Raw list holding only the SearchItem objects added by toAccountSearch; getList returns this
	 * same instance.
	 */
	private List list = new ArrayList();

	public int getBegin_index() {
		return begin_index;
	}
	
	public int getMax_count() {
		return max_count;
	}
	
	public long getSender_userid() {
		return sender_userid;
	}

	/**
	 * The counters are filled from differently named source fields: begin_index takes resultCode,
	 * sender_userid takes requestId and max_count takes total.
	 */
	public static SearchItemResponse toAccountSearch(SearchUserRep res){
		SearchItemResponse si = new SearchItemResponse();
		si.begin_index = res.resultCode;
		si.sender_userid = res.requestId;
		si.max_count = res.total;
		
		if(res.users != null){
			for(int i = 0; i < res.users.size(); i ++){
				// Every element is cast to UserSearchItem, so any other type throws
				// ClassCastException.
				SearchItem sim = SearchItem.toSearch((UserSearchItem)res.users.get(i));
				si.list.add(sim);
			}
		}
		return si;
	}

	/**
	 * All fields are public, so code can set them directly as well as through toSearch.
	 */
	public static class SearchItem implements Serializable{
		
		public long id;
		public byte[] nickname = null;
		public byte picid;
		public byte[] selfpic = null;
		public byte gender;
		public int age;
		public byte isonline;
		
		public int getAge() {
			return age;
		}
		public byte getGender() {
			return gender;
		}
		public long getId() {
			return id;
		}
		public byte getIsonline() {
			return isonline;
		}
		public byte[] getNickname() {
			return nickname;
		}
		/**
		 * Decodes the nickname bytes as UTF-16LE and returns an empty string if that charset is
		 * reported unsupported. nickname must be non-null.
		 */
		public String getNicknameString(){
			String sstr = "";
			try {
				sstr = new String(nickname, "UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return sstr;
		}
		public byte getPicid() {
			return picid;
		}
		public byte[] getSelfpic() {
			return selfpic;
		}
		
		
		/**
		 * Maps fields across names: picid takes sex, gender takes status, age takes level and
		 * isonline takes flag. The source's nameData and signData must be non-null.
		 */
		public static SearchItem toSearch(UserSearchItem s){
			SearchItem si = new SearchItem();
			si.id = s.userId;
			si.nickname = s.nameData.getBytes();
			si.picid = s.sex;
			si.selfpic = s.signData.getBytes();
			si.gender = s.status;
			si.age = s.level;
			si.isonline = s.flag;
			return si;
		}
	}
	
}
