/*
 * Wire message carrying a list of TeamInfo records. unmarshal decodes a count and then that many
 * records, and dispatch passes the result to RecvBuddyListHandler. clone uses the copy
 * constructor, so each copy gets fresh TeamInfo objects. register files one instance under the
 * number 2101 and the name RecvBuddyList; 2101 matches the first value the constructors pass to
 * the superclass.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvBuddyList extends Protocol
{
	public static void register()
	{
		RecvBuddyList instance = new RecvBuddyList();
		registerPrototype(2101, instance);
		Protocol.registerPrototype("RecvBuddyList", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvBuddyListHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// The size is written before the elements; unmarshal reads the same count to know how many
		// TeamInfo records to decode.
		os.marshalSize(this.buddies.size());
		for (Iterator iterator = this.buddies.iterator(); iterator.hasNext();)
		{
			Object _o_ = iterator.next();
			TeamInfo _x_ = (TeamInfo)_o_;
			os.marshal(_x_);
		}
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		// This appends to buddies rather than replacing it, and a count of zero or below decodes
		// no records.
		int buddies_size = os.unmarshalSize();
		for (; buddies_size > 0; buddies_size--)
		{
			TeamInfo _x_ = new TeamInfo();
			_x_.unmarshal(os);
			this.buddies.add(_x_);
		}
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvBuddyList(this);
	}

	public RecvBuddyList()
	{
		super(2101, 65535, 101);
		this.buddies = new ArrayList();
	}

	/**
	 * Each TeamInfo is rebuilt through its copy constructor instead of sharing rhs's element
	 * objects.
	 */
	public RecvBuddyList(RecvBuddyList rhs)
	{
		super(2101, 65535, 101);
		this.buddies = new ArrayList();
		Iterator iterator = rhs.buddies.iterator();
		while (iterator.hasNext())
		{
			Object _o_ = iterator.next();
			TeamInfo _x_ = (TeamInfo)_o_;
			this.buddies.add(new TeamInfo(_x_));
		}
	}

	/**
	 * Equality depends only on buddies, compared element by element in order.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvBuddyList))
				return false;
			RecvBuddyList rhs = (RecvBuddyList)obj;
			if (result)
			{
				result = result && this.buddies.equals(rhs.buddies);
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
		result = result + this.buddies.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		// Output ends with a trailing comma before the closing parenthesis, for example "([x],)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.buddies).append(",");
		sb.append(")");
		return sb.toString();
	}

	public ArrayList buddies;
}
