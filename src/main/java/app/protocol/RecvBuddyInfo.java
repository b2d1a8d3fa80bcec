/*
 * Wire message carrying a list of PlayerState records. unmarshal decodes a count and then that
 * many records, and dispatch passes the decoded message to RecvBuddyInfoHandler. clone goes
 * through the copy constructor, so each copy owns its own records. register files one instance
 * under both the number 2104 and the name RecvBuddyInfo; 2104 is also the first value every
 * constructor passes to the superclass.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvBuddyInfo extends Protocol
{
	public static void register()
	{
		RecvBuddyInfo instance = new RecvBuddyInfo();
		registerPrototype(2104, instance);
		Protocol.registerPrototype("RecvBuddyInfo", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvBuddyInfoHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// The count comes first so a reader knows how many PlayerState records follow it on the
		// stream.
		os.marshalSize(this.infos.size());
		for (Iterator iterator = this.infos.iterator(); iterator.hasNext();)
		{
			Object _o_ = iterator.next();
			PlayerState _x_ = (PlayerState)_o_;
			os.marshal(_x_);
		}
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		// Entries are appended without clearing infos, so anything already in the list stays ahead
		// of the decoded records. A count of zero or below adds nothing.
		int infos_size = os.unmarshalSize();
		for (; infos_size > 0; infos_size--)
		{
			PlayerState _x_ = new PlayerState();
			_x_.unmarshal(os);
			this.infos.add(_x_);
		}
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvBuddyInfo(this);
	}

	public RecvBuddyInfo()
	{
		super(2104, 65535, 101);
		this.infos = new ArrayList();
	}

	/**
	 * Each element is rebuilt through the PlayerState copy constructor, so the copy's list holds
	 * new objects rather than those in rhs.
	 */
	public RecvBuddyInfo(RecvBuddyInfo rhs)
	{
		super(2104, 65535, 101);
		this.infos = new ArrayList();
		Iterator iterator = rhs.infos.iterator();
		while (iterator.hasNext())
		{
			Object _o_ = iterator.next();
			PlayerState _x_ = (PlayerState)_o_;
			this.infos.add(new PlayerState(_x_));
		}
	}

	/**
	 * Equality rests only on infos, compared element by element in list order; the same instance
	 * is equal at once.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvBuddyInfo))
				return false;
			RecvBuddyInfo rhs = (RecvBuddyInfo)obj;
			if (result)
			{
				result = result && this.infos.equals(rhs.infos);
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
		result = result + this.infos.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		// Output keeps a trailing comma, for example "([a, b],)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.infos).append(",");
		sb.append(")");
		return sb.toString();
	}

	public ArrayList infos;
}
