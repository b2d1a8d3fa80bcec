/*
 * Keeps one user's account data in memory: friend accounts, strangers and friend presence, keyed
 * by account id. It also holds the user's own game characters with their active flags, the
 * characters' game friends and groups, and factions with their groups and members. Callers fill it
 * through the add, save, set and relation methods and read it back through the getters. Faction
 * members are found in two steps: faction id to its groups in gameFactionGrps, then each group key
 * to member ids in relation_factiongroup_member. The maps are ConcurrentHashMaps except the
 * active-flag map, while the lists are plain ArrayLists that only some methods lock on.
 */
package com.brimemex.gamevoice.dao;

import android.util.Log;

import com.brimemex.gamevoice.bean.GTLoginAccount;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.GTMainAccountDetail;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterFrd;
import com.brimemex.gamevoice.bean.GameCharacterGroup;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFaction;
import com.brimemex.gamevoice.bean.GameFactionGroup;
import com.brimemex.gamevoice.bean.GameFactionGroupId;
import com.brimemex.gamevoice.bean.GameFactionId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserData implements Serializable {
	public GTUserBase ub;
	private GTLoginAccount loginaccount;

	private final static String tag = "__DataCenter";
	// GT 好友
	private final Map gtfriends = new ConcurrentHashMap();

	/**
	 * Account id to cached presence value, filled by setGTFrdPresence and read by
	 * getGTFrdPresence.
	 */
	private final Map relation_mainacct_presence = new ConcurrentHashMap();

	private final Map gtActStrangers = new ConcurrentHashMap();
	// 角色列表
	private final List gameMycharacters = new ArrayList();
	private final List gamegroups = new ArrayList();
	private final List gameFriends = new ArrayList();
	/**
	 * Character id to active flag; myGameCharacterIsActive treats 0 as active.
	 */
	private final Map gameMycharactersActive = new HashMap();
	// 阵营列表
	private final Map gameFactoins = new ConcurrentHashMap();
	/**
	 * Group key to group; getGameFactionGroups scans these keys to find a faction's groups.
	 */
	private final Map gameFactionGrps = new ConcurrentHashMap();
	/**
	 * Character id to character, for faction members saved through saveFactionMember.
	 */
	private final Map gameFactionMembers = new ConcurrentHashMap();
	// 2个关系表
	private final Map relation_mygc_faction = new ConcurrentHashMap();
	// 阵营内分组和成员的关系
	private final Map relation_factiongroup_member = new ConcurrentHashMap();

	/**
	 * Replaced as a whole by setSelfBasic, which carries the current id and detail over to the new
	 * object.
	 */
	private GTMainAccount self = new GTMainAccount();;

	/**
	 * A later call with the same id replaces the earlier stranger.
	 */
	public synchronized void addGTActStranger(GTMainAccount acct) {
		gtActStrangers.put(acct.getId(), acct);
	}

	/**
	 *  返回值为 是否新加了好友
	 * */
	public synchronized boolean addGTFriend(GTMainAccount acct) {
		boolean b = false;
		// For an id already cached, only the groups of the new object are copied onto the stored
		// account; its other fields are dropped.
		if (!gtfriends.containsKey(acct.getId())) {
			gtfriends.put(acct.getId(), acct);
			b = true;
			acct.getGroups();

		}else{
			((GTMainAccount)gtfriends.get(acct.getId())).setGroups(acct.getGroups());	
			b = false;
		}	
		
		return b;
	}

	public boolean addGameCharacter(GameCharacter c) {
		synchronized (gameMycharacters) {
			// The check and the add run under one lock on the list, so two callers cannot both add
			// an equal character; equality comes from GameCharacter.equals.
			boolean exist = gameMycharacters.contains(c);

			if (exist) {
				return false;
			}

			gameMycharacters.add(c);
		}

		return true;
	}

	public void addGameFaction(GameFaction faction) {
		synchronized (gameFactoins) {
			gameFactoins.put(faction.getKeyid(), faction);
		}
	}

	public boolean containsGtAccount(long id) {
		// Checks only friends; an id held only as a stranger gives false.
		return gtfriends.get(id) != null;
	}

	public synchronized GTMainAccount deleteGTFriend(long id) {
		GTMainAccount gtfriend = (GTMainAccount) gtfriends.remove(id);

		return gtfriend;
	}

	public List getAllMyGameCharacters() {
		return gameMycharacters;
	}

	/**
	 * Builds a new list of the user's characters whose active flag is 0, so characters with no
	 * flag set are left out.
	 */
	public List getAllMyGameCharactersActive() {
		List<GameCharacter> gc = new ArrayList();
		synchronized (gameMycharacters) {
			Iterator itr_gmgr = gameMycharacters.iterator();
			while (itr_gmgr.hasNext()) {
				GameCharacter be_had_game_character = (GameCharacter) itr_gmgr
						.next();
				if (be_had_game_character != null) {
					if (this.myGameCharacterIsActive(
							be_had_game_character.getId().getZoneid(),
							be_had_game_character.getId().getRoleid())) {
						gc.add(be_had_game_character);
					}
				}
			}
		}
		return gc;

	}

	public GTMainAccount getGTAccount(long id) {

		return (GTMainAccount) gtfriends.get(id);
	}

	/**
	 * Returns the ids of friends whose group list holds grpid; grpid is boxed to Integer for
	 * contains. For example, grpid -1 lists the black-group accounts that isInGTBlackGroup checks.
	 */
	public LinkedList getGTAccountFrdsByGrpid(int grpid) {
		LinkedList accountids = new LinkedList();
		Set entries = gtfriends.entrySet();
		Iterator itr_gtfriends = entries.iterator();
		while (itr_gtfriends.hasNext()) {
			Map.Entry entry = (Map.Entry) itr_gtfriends.next();
			GTMainAccount gtAccount = (GTMainAccount) entry.getValue();
			if (gtAccount.getGroups() != null
					&& gtAccount.getGroups().contains(grpid)) {
				accountids.add(entry.getKey());
			}
		}
		return accountids;
	}

	public synchronized GTMainAccount getGTActStranger(long id) {
		return (GTMainAccount) gtActStrangers.get(id);
	}

	// 如果没有缓存值， 则返回默认值
	public int getGTFrdPresence(long uid, int default_v) {
		// Example: before setGTFrdPresence(5, 2), getGTFrdPresence(5, 0) gives 0; afterwards it
		// gives 2.
		Integer p = (Integer) relation_mainacct_presence.get(uid);
		if (p != null) {
			return p;
		} else {
			return default_v;
		}

	}

	// 阵营内的分组
	public List getGameFactionGroups(GameFactionId id) {
		// Linear scan over every group key, matching the faction part with equals; the result may
		// be empty but is never null.
		Set keys = gameFactionGrps.keySet();
		List grps = new LinkedList();
		Iterator itr_key = keys.iterator();
		while (itr_key.hasNext()) {
			GameFactionGroupId gfgid = (GameFactionGroupId) itr_key.next();
			if (gfgid.getFactionid().equals(id)) {
				grps.add((GameFactionGroup) gameFactionGrps.get(gfgid));
			}
		}

		return grps;
	}

	public GameFactionGroup getGameFactionGrpByID(GameFactionGroupId id) {
		return (GameFactionGroup) gameFactionGrps.get(id);
	}

	public GameCharacter getGameFactionMemberGrpByID(GameCharacterId id) {
		return (GameCharacter) gameFactionMembers.get(id);
	}

	public GameFaction getGameFactons(int zone, long roleid, int camp) {
		// A fresh key object, so the lookup depends on GameFactionId equality matching the keys
		// put by addGameFaction.
		GameFactionId id = new GameFactionId(zone, roleid, camp);

		return (GameFaction) gameFactoins.get(id);
	}

	public LinkedList getGameFactonsByCharacterid(GameCharacterId id) {
		Log.d(tag,
				String.format("getGameFactonsByCharacterid gamecharacterid:%s  ",
						id.toString()));

		// Returns the stored list itself, or null if relationAddGamecharacterFaction was never
		// called for this character.
		return (LinkedList) relation_mygc_faction.get(id);
	}

	public GameCharacter getGameFriend(int zoneid, long roleid) {
		// Linear scan that returns the first friend whose zone and role both match.
		Iterator itr_frd = gameFriends.iterator();
		GameCharacter gc = null;
		while (itr_frd.hasNext()) {
			gc = (GameCharacter) itr_frd.next();
			if (gc.getId().getZoneid() == zoneid
					&& gc.getId().getRoleid() == roleid) {
				return gc;
			}
		}
		return null;
	}

	public List getGamefactionMembers(GameFactionId id) {
		List members = new ArrayList();

		// Members are gathered group by group, so a character in two groups of the faction appears
		// twice in the result.
		List grps = getGameFactionGroups(id);
		if (grps != null) {
			Iterator itr_grp = grps.iterator();

			while (itr_grp.hasNext()) {
				GameFactionGroup grp = (GameFactionGroup) itr_grp.next();
				List tmp = getGamefationgroupMembers(grp.getGrpkeyid());
				members.addAll(tmp);
			}

		} else {
			return members;
		}

		return members;
	}

	public List getGamefationgroupMembers(GameFactionGroupId id) {
		// A stored list is returned as is, so callers changing it change the cache; a missing key
		// gives a new empty list.
		List grp_ms = (List) relation_factiongroup_member.get(id);
		if (grp_ms == null) {
			return new LinkedList();
		}
		return grp_ms;
	}

	public GTLoginAccount getLoginaccount() {
		return loginaccount;
	}

	public List getMyCharaciterFriends(GameCharacterId gci) {

		LinkedList friends = new LinkedList();
		// Keeps the friends whose group belongs to the given character, then sorts them by
		// GameCharacterFrd's own ordering.
		Iterator ite = gameFriends.iterator();
		while (ite.hasNext()) {
			GameCharacterFrd frd = (GameCharacterFrd) ite.next();
			if (frd.getGrpid().getCharacterid().equals(gci)) {
				Log.d(tag, frd.toString());
				friends.add(frd);
			}
		}
		Collections.sort(friends);
		return friends;
	}

	public GameCharacter getMyGameCharacter(int zoneid, long roleid) {
		// Index loop comparing role and zone; returns the first match or null.
		for (int i = 0; i < gameMycharacters.size(); ++i) {
			if (((GameCharacter) gameMycharacters.get(i)).getId().getRoleid() == roleid
					&& ((GameCharacter) gameMycharacters.get(i)).getId()
							.getZoneid() == zoneid) {
				return (GameCharacter) gameMycharacters.get(i);
			}
		}
		return null;
	}

	public GTMainAccount getSelf() {
		return self;
	}

	public boolean isInGTBlackGroup(Long uid) {
		boolean inGTBlackGroup = false;
		// Group id -1 marks the black group; only friend accounts can be in it.
		if (containsGtAccount(uid)) {
			GTMainAccount gtAccount = getGTAccount(uid);
			if (gtAccount != null) {
				List grps = gtAccount.getGroups();
				if (grps != null && grps.contains(-1)) {
					inGTBlackGroup = true;
				}
			}
		}
		return inGTBlackGroup;
	}

	public boolean isInGTFriendGroup(long uid) {
		GTMainAccount acct = (GTMainAccount) gtfriends.get(uid);
		// Example: groups [3] gives true, groups [3, -1] gives false, and an empty or null group
		// list gives false.
		return acct != null && acct.getGroups() != null
				&& acct.getGroups().size() != 0 && !isInGTBlackGroup(uid);
	}

	public boolean myGameCharacterIsActive(int zoneid, long roleid) {
		Byte active = (Byte) gameMycharactersActive.get(new GameCharacterId(
				zoneid, roleid));

		// A missing flag and any value other than 0 both count as inactive.
		if (active == null) {
			return false;
		} else {
			return active == 0;
		}
	}

	public void relationAddFactiongroupMember(GameCharacterId gci,
			GameFactionGroupId gfgid) {
		// The lock makes the lazy list creation and the duplicate check one step, so a group keeps
		// one list and no repeated member ids.
		synchronized (relation_factiongroup_member) {
			LinkedList grp_members = (LinkedList) relation_factiongroup_member
					.get(gfgid);
			if (grp_members == null) {
				grp_members = new LinkedList();
				relation_factiongroup_member.put(gfgid, grp_members);
			}
			if (!grp_members.contains(gci)) {
				grp_members.add(gci);
			}
		}
	}

	public void relationAddGamecharacterFaction(GameCharacterId gci,
			GameFactionId gfid) {
		synchronized (relation_mygc_faction) {
			// Same pattern as relationAddFactiongroupMember: the list is created on first use and
			// a faction id is added only once per character.
			LinkedList factions_ = (LinkedList) relation_mygc_faction.get(gci);
			if (factions_ == null) {
				factions_ = new LinkedList();
				relation_mygc_faction.put(gci, factions_);
			}
			if (!factions_.contains(gfid)) {
				Log.d(tag, String.format(
						"relationAddGamecharacterFaction gamecharacterid:%s factionid:%s",
						gci.toString(), gfid.toString()));
				factions_.add(gfid);
			}
		}
	}

	public void saveFactionGroup(GameFactionGroup group) {
		gameFactionGrps.put(group.getGrpkeyid(), group);
	}

	public void saveFactionMember(GameCharacter gc) {
		gameFactionMembers.put(gc.getId(), gc);
	}

	public boolean saveGameFriend(GameCharacterFrd friend) {
		// Adds only if no equal friend is present; the method returns false in both cases.
		if (gameFriends.contains(friend)) {
			Log.d(tag, "已经有了 该frd"+friend.toString());
		}else{
			Log.d(tag,"没有 该frd"+friend.toString() );
			gameFriends.add(friend);
		}

		return false;
	}

	public boolean saveGameGroup(GameCharacterGroup group) {
		group.getId();
		// Returns true only when the group was not already present by equals and has been added.
		boolean exist = gamegroups.contains(group);
		if (exist) {
			return false;
		}
		gamegroups.add(group);
		return true;
	}

	public void setGTFrdPresence(long uid, int presence) {
		relation_mainacct_presence.put(uid, presence);
	}

	public void setLoginaccount(GTLoginAccount loginaccount) {
		this.loginaccount = loginaccount;
	}

	public void setMygameCharacterActive(int zoneid, long roleid, byte active) {
		// Overwrites any earlier flag for the same zone and role.
		gameMycharactersActive.put(new GameCharacterId(zoneid, roleid), active);
	}

	/** 只能設置基本信息 */
	public void setSelfBasic(GTMainAccount selfbase) {
		// The caller's object is changed in place to take the current id and detail, then becomes
		// self.
		selfbase.setId(self.getId());
		selfbase.setDetail(self.getDetail());
		self = selfbase;
	}

	/** 只能设置基本信息 */
	public boolean updateGTFriendBasic(GTMainAccount gtFriend) {
		if (!containsGtAccount(gtFriend.getId())) {
			return false;
		}
		// The new object takes the cached detail and groups, so a basic update keeps both.
		gtFriend.setDetail(getGTAccount(gtFriend.getId()).getDetail());
		gtFriend.setGroups(getGTAccount(gtFriend.getId()).getGroups());
		synchronized(gtfriends){
			gtfriends.put(gtFriend.getUid(), gtFriend);
		}
		

		return true;
	}

	/** 只能設置詳細信息 */
	public boolean updateGTFriendDetail(GTMainAccountDetail detail) {
		if (!containsGtAccount(detail.getId())) {
			return false;
		}
		// Updates the cached account in place; false when the id is not a friend.
		getGTAccount(detail.getId()).setDetail(detail);

		return true;
	}

}
