/*
 * Wire message carrying a role's PlayerRoleInfo, keyed by roleId and gameId. Fields are written
 * and read in a fixed order: roleId, gameId, roleInfo. dispatch forwards the message to
 * RecvRoleInfoHandler. clone uses the copy constructor, which builds a new PlayerRoleInfo from the
 * source. register uses 3122 as both the prototype number and the first superclass argument.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

public class RecvRoleInfo extends Protocol
{
	public static void register()
	{
		RecvRoleInfo instance = new RecvRoleInfo();
		registerPrototype(3122, instance);
		Protocol.registerPrototype("RecvRoleInfo", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvRoleInfoHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// This order must match unmarshal. A long, then an int, then the nested record.
		os.marshal(this.roleId);
		os.marshal(this.gameId);
		os.marshal(this.roleInfo);
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		this.roleId = os.unmarshalLong();
		this.gameId = os.unmarshalInt();
		// roleInfo decodes into the object made in the constructor rather than a new one, so it
		// must not be null.
		this.roleInfo.unmarshal(os);
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvRoleInfo(this);
	}

	public RecvRoleInfo()
	{
		super(3122, 65535, 101);
		this.roleId = 0L;
		this.gameId = 0;
		this.roleInfo = new PlayerRoleInfo();
	}

	public RecvRoleInfo(RecvRoleInfo rhs)
	{
		super(3122, 65535, 101);
		this.roleId = rhs.roleId;
		this.gameId = rhs.gameId;
		this.roleInfo = new PlayerRoleInfo(rhs.roleInfo);
	}

	/**
	 * Fields are compared in wire order, and the comparison stops at the first mismatch.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvRoleInfo))
				return false;
			RecvRoleInfo rhs = (RecvRoleInfo)obj;
			if (result)
			{
				result = result && this.roleId == rhs.roleId;
			}
			if (result)
			{
				result = result && this.gameId == rhs.gameId;
			}
			if (result)
			{
				result = result && this.roleInfo.equals(rhs.roleInfo);
				return result;
			}
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		// Casting the long sum to int keeps only the low 32 bits, so roleIds that differ only
		// above bit 31 hash alike.
		result = (int)(result + this.roleId);
		result += this.gameId;
		result += this.roleInfo.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		// Each field is followed by a comma, including the last, for example "(5,2,r,)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.roleId).append(",");
		sb.append(this.gameId).append(",");
		sb.append(this.roleInfo).append(",");
		sb.append(")");
		return sb.toString();
	}

	public long roleId;
	public int gameId;
	public PlayerRoleInfo roleInfo;
}
