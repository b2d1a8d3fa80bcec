/*
 * Pairs a b_2 key with an int version; a and b handle key first and then version, and equality
 * needs both to match.
 */
package app.protocol;

public class RoleKey implements com.goldhuman.Common.b.a_2
{
	public RoleKey()
	{
		key = new com.goldhuman.Common.b_2 ();
	}

	
	public RoleKey(RoleKey rhs)
	{
		key = new com.goldhuman.Common.b_2 (rhs.key);
		version = rhs.version;
	}

	
	@Override
	public com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c os)
	{
		os.a(key);
		os.a(version);
		return os;
	}

	
	/**
	 * key is replaced by the object os.j() returns, not filled in place, so code still holding the
	 * previous key object keeps seeing that object.
	 */
	@Override
	public com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c os) throws com.goldhuman.Common.b.b_2
	{
		key = os.j();
		version = os.g();
		return os;
	}

	
	@Override
	public Object clone()
	{
		return new RoleKey (this);
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof RoleKey)) return false;
		RoleKey rhs = (RoleKey) obj;
		if (!key.equals(rhs.key)) return false;
		if (version != rhs.version) return false;
		return true;
	}

	
	/**
	 * Sum of key's hash and version, so raising version by 1 with the same key raises the hash by
	 * exactly 1.
	 */
	@Override
	public int hashCode()
	{
		int r = 0;
		r += key.hashCode();
		r += version;
		return r;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append("B").append(key.k()).append(",");
		sb.append(version).append(",");
		sb.append(")");
		return sb.toString();
	}

	public com.goldhuman.Common.b_2 key;
	public int version;
}
