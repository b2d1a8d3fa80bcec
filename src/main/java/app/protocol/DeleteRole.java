/*
 * Carries an int zoneId and two long ids, roleId and accountId, with no nested objects. a passes
 * them in that order, and b assigns them back using stream.g() for the int and stream.h() for each
 * long, so field order and types must match on both sides. register hands a default instance to
 * b_2.a under 3109 and its class name.
 */
package app.protocol;

public class DeleteRole extends com.goldhuman.a.b.b_2
{
	public int zoneId;
	public long roleId;
	public long accountId;
	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.zoneId );
		stream.a( this.roleId );
		stream.a( this.accountId );
		return stream;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.zoneId ).append( "," );
		sb.append( this.roleId ).append( "," );
		sb.append( this.accountId ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}
	public void a( com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		DeleteRoleHandler.handle( this, manager, session );
	}
	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.zoneId = stream.g();
		this.roleId = stream.h();
		this.accountId = stream.h();
		return stream;
	}
	public static void register()
	{
		DeleteRole instance = new DeleteRole();
		com.goldhuman.a.b.b_2.a( 3109, instance );
		com.goldhuman.a.b.b_2.a("DeleteRole", instance);
	}
	public Object clone()
	{
		return new DeleteRole(this);
	}
	public DeleteRole()
	{
		super(3109, 32, 1);
		this.roleId = 0L;
		this.accountId = 0L;
		this.zoneId = 0;
	}
	public DeleteRole(DeleteRole source)
	{
		super(3109, 32, 1);
		this.zoneId = source.zoneId;
		this.roleId = source.roleId;
		this.accountId = source.accountId;
	}
	public boolean equals(Object object)
	{
		boolean equal = true;
		// A null or non-DeleteRole argument gives false, and the same reference skips every check
		// and gives true.
		if (object != this)
			if (object instanceof DeleteRole)
			{
				DeleteRole other = (DeleteRole)object;
				if (this.zoneId == other.zoneId)
					if (this.roleId == other.roleId)
					{
						if (this.accountId == other.accountId)
							equal = true;
						else
							equal = false;
					}
					else
						equal = false;
				else
					equal = false;
			}
			else
				equal = false;

		return equal;
	}
	public int hashCode()
	{
		// Both longs are cast to int before adding, so a roleId of 4294967297 adds just 1.
		return ( 0 + this.zoneId + ( int )this.roleId + ( int )this.accountId );
	}
}
