/*
 * Wire message carrying a role's avatar as raw bytes. Fields are written and read in a fixed
 * order: roleId, gameId, avatarId, avatarData. dispatch forwards the message to
 * RecvRoleAvatarHandler. clone uses the copy constructor, which wraps the byte data in a new
 * Octets. register uses 3129 as the prototype number and as the first superclass argument in both
 * constructors.
 */
package app.protocol;

import com.goldhuman.Common.Octets;
import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

public class RecvRoleAvatar extends Protocol
{
	public static void register()
	{
		RecvRoleAvatar instance = new RecvRoleAvatar();
		registerPrototype(3129, instance);
		Protocol.registerPrototype("RecvRoleAvatar", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvRoleAvatarHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// marshal and unmarshal must keep this order: roleId, gameId, avatarId, avatarData.
		os.marshal(this.roleId);
		os.marshal(this.gameId);
		os.marshal(this.avatarId);
		os.marshal(this.avatarData);
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		this.roleId = os.unmarshalLong();
		this.gameId = os.unmarshalInt();
		this.avatarId = os.unmarshalLong();
		// Unlike the nested fields in other messages, avatarData is replaced by the Octets object
		// that unmarshalOctets returns, not decoded in place.
		this.avatarData = os.unmarshalOctets();
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvRoleAvatar(this);
	}

	public RecvRoleAvatar()
	{
		super(3129, 65535, 101);
		this.roleId = 0L;
		this.gameId = 0;
		this.avatarId = 0L;
		this.avatarData = new Octets();
	}

	public RecvRoleAvatar(RecvRoleAvatar rhs)
	{
		super(3129, 65535, 101);
		this.roleId = rhs.roleId;
		this.gameId = rhs.gameId;
		this.avatarId = rhs.avatarId;
		// The copy gets its own Octets built from rhs.avatarData.
		this.avatarData = new Octets(rhs.avatarData);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvRoleAvatar))
				return false;
			RecvRoleAvatar rhs = (RecvRoleAvatar)obj;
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
				result = result && this.avatarId == rhs.avatarId;
			}
			if (result)
			{
				result = result && this.avatarData.equals(rhs.avatarData);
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
		// The long fields are added in long and cast to int, which keeps only the low 32 bits. For
		// example, an avatarId of 2^32 + 7 contributes 7.
		result = (int)(result + this.roleId);
		result += this.gameId;
		result = (int)(result + this.avatarId);
		result += this.avatarData.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.roleId).append(",");
		sb.append(this.gameId).append(",");
		sb.append(this.avatarId).append(",");
		// Only the byte count is printed, after a "B" marker, so a 1024-byte avatar appears as
		// "B1024".
		sb.append("B").append(this.avatarData.size()).append(",");
		sb.append(")");
		return sb.toString();
	}

	public long roleId;
	public int gameId;
	public long avatarId;
	public Octets avatarData;
}
