/*
 * Holds one role's data: a long id, four byte codes, four int stats, five b_2 values and two
 * nested objects, a Quad and a PresenceInfo. The a method hands all sixteen fields to the stream
 * in declaration order, and b takes them back in the same order. Changing one order without the
 * other shifts every later field. Copying, equality, hashing and toString follow the same list.
 */
package app.protocol;

public class RoleDetail implements com.goldhuman.Common.b.a_2
{
	/**
	 * Every object field starts as a fresh instance; b depends on extraInfo and statInfo being
	 * non-null, because it calls their b methods instead of replacing them.
	 */
	public RoleDetail()
	{
		nickname = new com.goldhuman.Common.b_2 ();
		avatar = new com.goldhuman.Common.b_2 ();
		equipData = new com.goldhuman.Common.b_2 ();
		bagData = new com.goldhuman.Common.b_2 ();
		skillData = new com.goldhuman.Common.b_2 ();
		extraInfo = new Quad ();
		statInfo = new PresenceInfo ();
	}

	
	/**
	 * Field-by-field copy: the b_2, Quad and PresenceInfo fields get new instances built from
	 * rhs's, and the primitives are assigned directly.
	 */
	public RoleDetail(RoleDetail rhs)
	{
		roleId = rhs.roleId;
		gender = rhs.gender;
		nickname = new com.goldhuman.Common.b_2 (rhs.nickname);
		avatar = new com.goldhuman.Common.b_2 (rhs.avatar);
		vocation = rhs.vocation;
		faction = rhs.faction;
		race = rhs.race;
		hp = rhs.hp;
		mp = rhs.mp;
		power = rhs.power;
		vip = rhs.vip;
		equipData = new com.goldhuman.Common.b_2 (rhs.equipData);
		bagData = new com.goldhuman.Common.b_2 (rhs.bagData);
		skillData = new com.goldhuman.Common.b_2 (rhs.skillData);
		extraInfo = new Quad (rhs.extraInfo);
		statInfo = new PresenceInfo (rhs.statInfo);
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(roleId);
		os.a(gender);
		os.a(nickname);
		os.a(avatar);
		os.a(vocation);
		os.a(faction);
		os.a(race);
		os.a(hp);
		os.a(mp);
		os.a(power);
		os.a(vip);
		os.a(equipData);
		os.a(bagData);
		os.a(skillData);
		os.a(extraInfo);
		os.a(statInfo);
		return os;
	}

	
	/**
	 * The calls follow the field types: h feeds the long, e each byte, g each int and j each b_2
	 * field, which is replaced by the returned object. The two nested objects are filled in place.
	 */
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		roleId = os.h();
		gender = os.e();
		nickname = os.j();
		avatar = os.j();
		vocation = os.g();
		faction = os.e();
		race = os.e();
		hp = os.g();
		mp = os.g();
		power = os.g();
		vip = os.e();
		equipData = os.j();
		bagData = os.j();
		skillData = os.j();
		extraInfo.b(os);
		statInfo.b(os);
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new RoleDetail (this);
	}

	
	/**
	 * Compares fields in declaration order and stops at the first difference; object fields must
	 * be non-null, or the equals call on them throws NullPointerException.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof RoleDetail)) return false;
		RoleDetail rhs = (RoleDetail) obj;
		if (roleId != rhs.roleId) return false;
		if (gender != rhs.gender) return false;
		if (!nickname.equals(rhs.nickname)) return false;
		if (!avatar.equals(rhs.avatar)) return false;
		if (vocation != rhs.vocation) return false;
		if (faction != rhs.faction) return false;
		if (race != rhs.race) return false;
		if (hp != rhs.hp) return false;
		if (mp != rhs.mp) return false;
		if (power != rhs.power) return false;
		if (vip != rhs.vip) return false;
		if (!equipData.equals(rhs.equipData)) return false;
		if (!bagData.equals(rhs.bagData)) return false;
		if (!skillData.equals(rhs.skillData)) return false;
		if (!extraInfo.equals(rhs.extraInfo)) return false;
		if (!statInfo.equals(rhs.statInfo)) return false;
		return true;
	}

	
	/**
	 * Sums each field's contribution with int wraparound; a byte adds its signed value, so a vip
	 * of (byte)0xFF subtracts 1, and roleId adds only its low 32 bits.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += (int)(roleId);
		r += gender;
		r += nickname.hashCode();
		r += avatar.hashCode();
		r += vocation;
		r += faction;
		r += race;
		r += hp;
		r += mp;
		r += power;
		r += vip;
		r += equipData.hashCode();
		r += bagData.hashCode();
		r += skillData.hashCode();
		r += extraInfo.hashCode();
		r += statInfo.hashCode();
		return r;
	}

	
	/**
	 * Bytes print as signed decimals, and each b_2 field prints as "B" followed by its k() result;
	 * a comma comes before the closing parenthesis.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(roleId).append(",");
		sb.append(gender).append(",");
		sb.append("B").append(nickname.k()).append(",");
		sb.append("B").append(avatar.k()).append(",");
		sb.append(vocation).append(",");
		sb.append(faction).append(",");
		sb.append(race).append(",");
		sb.append(hp).append(",");
		sb.append(mp).append(",");
		sb.append(power).append(",");
		sb.append(vip).append(",");
		sb.append("B").append(equipData.k()).append(",");
		sb.append("B").append(bagData.k()).append(",");
		sb.append("B").append(skillData.k()).append(",");
		sb.append(extraInfo).append(",");
		sb.append(statInfo).append(",");
		sb.append(")");
		return sb.toString();
	}

	public long roleId;
	public byte gender;
	public com.goldhuman.Common.b_2 nickname;
	public com.goldhuman.Common.b_2 avatar;
	public int vocation;
	public byte faction;
	public byte race;
	public int hp;
	public int mp;
	public int power;
	public byte vip;
	public com.goldhuman.Common.b_2 equipData;
	public com.goldhuman.Common.b_2 bagData;
	public com.goldhuman.Common.b_2 skillData;
	public Quad extraInfo;
	public PresenceInfo statInfo;
}
