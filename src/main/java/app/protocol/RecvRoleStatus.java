/*
 * Wire message reporting a role's status. Fields are written and read in a fixed order: gameId,
 * roleId, a FlagBlob status, then a counted list of IdPair entries. dispatch hands the message to
 * RoleStatusHandler.handleRoleStatus rather than to a handler named after this class. clone builds
 * an independent copy through the copy constructor. register files one instance under the number
 * 3106 and the name RecvRoleStatus; 3106 matches the first superclass argument.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvRoleStatus extends Protocol
{
	public static void register()
	{
		RecvRoleStatus rolestatusinstance = new RecvRoleStatus();
		registerPrototype(3106, rolestatusinstance);
		Protocol.registerPrototype("RecvRoleStatus", rolestatusinstance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		// manager and rpcContext are cast to the types handleRoleStatus takes. If the runtime
		// objects are of other types, a ClassCastException is thrown before the handler runs.
		RoleStatusHandler.handleRoleStatus(this, (com.goldhuman.a.b.a_2) manager, (com.goldhuman.a.b.d) rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// The list comes last on the stream, after its size. This order must match unmarshal.
		os.marshal(this.gameId);
		os.marshal(this.roleId);
		os.marshal(this.status);
		os.marshalSize(this.entries.size());
		for (Iterator iterator = this.entries.iterator(); iterator.hasNext();)
		{
			Object _o_ = iterator.next();
			IdPair _x_ = (IdPair)_o_;
			os.marshal(_x_);
		}
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		this.gameId = os.unmarshalInt();
		this.roleId = os.unmarshalLong();
		// status decodes into the FlagBlob made in the constructor, so it must exist before
		// unmarshal.
		this.status.unmarshal(os);
		int entries_size = os.unmarshalSize();
		// Decoded entries are appended to the current list; a count of zero or below adds none.
		for (; entries_size > 0; entries_size--)
		{
			IdPair _x_ = new IdPair();
			_x_.unmarshal(os);
			this.entries.add(_x_);
		}
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvRoleStatus(this);
	}

	public RecvRoleStatus()
	{
		super(3106, 65535, 1);
		this.gameId = 0;
		this.roleId = 0L;
		this.status = new FlagBlob();
		this.entries = new ArrayList();
	}

	public RecvRoleStatus(RecvRoleStatus rhs)
	{
		super(3106, 65535, 1);
		this.gameId = rhs.gameId;
		this.roleId = rhs.roleId;
		// status and every IdPair are rebuilt through their copy constructors instead of being
		// shared with rhs.
		this.status = new FlagBlob(rhs.status);
		this.entries = new ArrayList();
		Iterator iterator = rhs.entries.iterator();
		while (iterator.hasNext())
		{
			Object _o_ = iterator.next();
			IdPair _x_ = (IdPair)_o_;
			this.entries.add(new IdPair(_x_));
		}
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
			if (!(obj instanceof RecvRoleStatus))
				return false;
			RecvRoleStatus rhs = (RecvRoleStatus)obj;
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
				result = result && this.status.equals(rhs.status);
			}
			if (result)
			{
				result = result && this.entries.equals(rhs.entries);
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
		// The long addition is cast back to int, so only the low 32 bits of roleId count. For
		// example, 2^32 + 9 adds 9.
		result = (int)(result + this.roleId);
		result += this.status.hashCode();
		result += this.entries.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.gameId).append(",");
		sb.append(this.roleId).append(",");
		sb.append(this.status).append(",");
		sb.append(this.entries).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int gameId;
	public long roleId;
	public FlagBlob status;
	public ArrayList entries;
}
