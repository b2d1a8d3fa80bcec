/*
 * Holds one user's profile as a nested record, not a registered message. UserState carries one of
 * these and Welcome carries a counted list of them, and both rely on marshal and unmarshal here to
 * write and read the nine fields in one fixed order. The copy constructor, equals, hashCode and
 * toString cover the same nine fields.
 */
package app.protocol;

import com.goldhuman.Common.marshal.Marshal;
import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;

public class UserInfo
implements Marshal {

	public UserInfo() {
		base = new IntLongPair();
		name = "";
		level = 0;
		gender = 0;
		vip = 0;
		position = new TimedValue();
		nickname = "";
		score = 0;
		rank = 0;
	}

	/**
	 * The nested pair and TimedValue are rebuilt through their copy constructors, while strings
	 * and primitives are copied directly.
	 */
	public UserInfo(UserInfo other) {
		base = new IntLongPair(other.base);
		name = other.name;
		level = other.level;
		gender = other.gender;
		vip = other.vip;
		position = new TimedValue(other.position);
		nickname = other.nickname;
		score = other.score;
		rank = other.rank;
	}

	/**
	 * Writes the fields in the order unmarshal reads them. The two name strings are UTF-16LE,
	 * gender is a single byte, and level, vip, score and rank are ints.
	 */
	@Override
	public MarshalStream marshal(MarshalStream inputstream) {
		inputstream.marshal(base);
		inputstream.marshal(name, "UTF-16LE");
		inputstream.marshal(level);
		inputstream.marshal(gender);
		inputstream.marshal(vip);
		inputstream.marshal(position);
		inputstream.marshal(nickname, "UTF-16LE");
		inputstream.marshal(score);
		inputstream.marshal(rank);
		return inputstream;
	}

	/**
	 * Reads the fields in place into the existing base and position objects, in the same order
	 * marshal writes them.
	 */
	@Override
	public MarshalStream unmarshal(MarshalStream inputstream)
		throws MarshalException {
		base.unmarshal(inputstream);
		name = inputstream.unmarshalString("UTF-16LE");
		level = inputstream.unmarshalInt();
		gender = inputstream.unmarshalByte();
		vip = inputstream.unmarshalInt();
		position.unmarshal(inputstream);
		nickname = inputstream.unmarshalString("UTF-16LE");
		score = inputstream.unmarshalInt();
		rank = inputstream.unmarshalInt();
		return inputstream;
	}

	public Object clone() {
		return new UserInfo(this);
	}

	public boolean equals(Object otherObject) {
		boolean flag1 = true;
		// Identity is equal at once. Otherwise the fields are compared in wire order and the first
		// mismatch gives false. A null or non-UserInfo argument is unequal.
		if(otherObject != this) {
			if(otherObject instanceof UserInfo) {
				UserInfo userinfo = (UserInfo)otherObject;
				if(!base.equals(userinfo.base))
					flag1 = false;
				else
				if(!name.equals(userinfo.name))
					flag1 = false;
				else
				if(level != userinfo.level)
					flag1 = false;
				else
				if(gender != userinfo.gender)
					flag1 = false;
				else
				if(vip != userinfo.vip)
					flag1 = false;
				else
				if(!position.equals(userinfo.position))
					flag1 = false;
				else
				if(!nickname.equals(userinfo.nickname))
					flag1 = false;
				else
				if(score != userinfo.score)
					flag1 = false;
				else
				if(rank != userinfo.rank)
					flag1 = false;
			} else {
				flag1 = false;
			}
		}
		return flag1;
	}

	/**
	 * Sums all nine contributions with int wraparound. gender is sign-extended, so a gender of -1
	 * lowers the sum by one.
	 */
	public int hashCode() {
		int i = 0;
		i += base.hashCode();
		i += name.hashCode();
		i += level;
		i += gender;
		i += vip;
		i += position.hashCode();
		i += nickname.hashCode();
		i += score;
		i += rank;
		return i;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(base).append(",");
		// Both strings print as T followed by their length, for example "Ann" gives T3, so their
		// text never appears in the output.
		sb.append("T").append(name.length()).append(",");
		sb.append(level).append(",");
		sb.append(gender).append(",");
		sb.append(vip).append(",");
		sb.append(position).append(",");
		sb.append("T").append(nickname.length()).append(",");
		sb.append(score).append(",");
		sb.append(rank).append(",");
		sb.append(")");
		return sb.toString();
	}

	public IntLongPair base;
	public String name;
	public int level;
	public byte gender;
	public int vip;
	public TimedValue position;
	public String nickname;
	public int score;
	public int rank;
}
