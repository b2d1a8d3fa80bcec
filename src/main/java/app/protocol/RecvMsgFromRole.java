/*
 * Wire message for one chat message sent directly by a game role. Fields are written and read in a
 * fixed order: gameId, roleId, timestamp, sender, flag. dispatch forwards the decoded message to
 * RecvMsgFromRoleHandler. clone builds an independent copy through the copy constructor, which
 * also copies sender. register uses 3107 as the prototype number and as the first superclass
 * argument in both constructors.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

public class RecvMsgFromRole extends Protocol
{
	public static void register()
	{
		RecvMsgFromRole instance = new RecvMsgFromRole();
		registerPrototype(3107, instance);
		Protocol.registerPrototype("RecvMsgFromRole", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvMsgFromRoleHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// marshal and unmarshal must keep this order. Moving one field shifts all later ones when
		// the other side decodes.
		os.marshal(this.gameId);
		os.marshal(this.roleId);
		os.marshal(this.timestamp);
		os.marshal(this.sender);
		os.marshal(this.flag);
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		this.gameId = os.unmarshalInt();
		this.roleId = os.unmarshalLong();
		this.timestamp = os.unmarshalLong();
		// sender decodes into the ChannelInfo2 made in the constructor, so that object must exist
		// first.
		this.sender.unmarshal(os);
		this.flag = os.unmarshalByte();
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvMsgFromRole(this);
	}

	public RecvMsgFromRole()
	{
		super(3107, 65535, 1);
		this.gameId = 0;
		this.roleId = 0L;
		this.timestamp = 0L;
		this.sender = new ChannelInfo2();
		// Unlike RecvMsgFromFaction, flag starts at 0 here.
		this.flag = 0;
	}

	public RecvMsgFromRole(RecvMsgFromRole rhs)
	{
		super(3107, 65535, 1);
		this.gameId = rhs.gameId;
		this.roleId = rhs.roleId;
		this.timestamp = rhs.timestamp;
		this.sender = new ChannelInfo2(rhs.sender);
		this.flag = rhs.flag;
	}

	/**
	 * Fields are compared in wire order, and the comparison stops at the first one that differs.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvMsgFromRole))
				return false;
			RecvMsgFromRole rhs = (RecvMsgFromRole)obj;
			if (result)
			{
				result = result && this.gameId == rhs.gameId;
			}
			if (result)
			{
				result = result && this.roleId == rhs.roleId;
			}
			if (result)
			{
				result = result && this.timestamp == rhs.timestamp;
			}
			if (result)
			{
				result = result && this.sender.equals(rhs.sender);
			}
			if (result)
			{
				result = result && this.flag == rhs.flag;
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
		result = result + this.gameId;
		// The sum is computed in long and cast back to int, which keeps only the low 32 bits. For
		// example, a roleId of 4294967301 (2^32 + 5) adds only 5 to the hash.
		result = (int)(result + this.roleId);
		result = (int)(result + this.timestamp);
		result += this.sender.hashCode();
		result += this.flag;
		return result;
	}

	@Override
	public String toString()
	{
		// Each value is followed by a comma, including the last, for example "(1,2,3,s,0,)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.gameId).append(",");
		sb.append(this.roleId).append(",");
		sb.append(this.timestamp).append(",");
		sb.append(this.sender).append(",");
		sb.append(this.flag).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int gameId;
	public long roleId;
	public long timestamp;
	public ChannelInfo2 sender;
	public byte flag;
}
