/*
 * Wraps a copy of a GameCharacter together with the group it is listed under.
 */
package com.brimemex.gamevoice.bean;

public class GameCharacterFrd extends GameCharacter {
	private static final long serialVersionUID = 1L;

	private GameCharacterGroupId grpid;

	public GameCharacterFrd(GameCharacter gf,GameCharacterGroupId ggrpid) {
		// Builds a new GameCharacterId from ggrpid's zone and role. Later setRoleid or setZoneid
		// calls on ggrpid's id therefore do not reach this key.
		grpid=new GameCharacterGroupId(
				new GameCharacterId(ggrpid.getCharacterid().getZoneid(),ggrpid.getCharacterid().getRoleid())
		, ggrpid.getGrpid(), ggrpid.getGrptype());
		
		extinfo = gf.extinfo;
		rolename = gf.rolename;
		gender = gf.gender;
		level = gf.level;
		occupation = gf.occupation;
		race = gf.race;
		roleid = gf.roleid;
		zoneid = gf.zoneid;
		status = gf.status;
		uid = gf.uid;
	}

	@Override
	public boolean equals(Object o) {
		// Because getClass must match exactly, a GameCharacterFrd never equals a plain
		// GameCharacter with the same id.
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!getClass().equals(o.getClass()))
			return false;
		GameCharacterFrd srcId = (GameCharacterFrd) o;
		if (!getId().equals(srcId.getId()))
			return false;
		return true;
	}

	public GameCharacterGroupId getGrpid() {
		return grpid;
	}

	public void setGrpid(GameCharacterGroupId grpid) {
		this.grpid = grpid;
	}

}
