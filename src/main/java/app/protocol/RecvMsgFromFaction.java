/*
 * Wire message for a batch of faction chat messages from one sender in one game. Fields are
 * written and read in a fixed order: gameId, a counted list of IdPair entries, factionKey,
 * senderKey, flag. dispatch hands the decoded batch to RecvMsgFromFactionHandler, which turns each
 * IdPair into one stored message. The copy constructor backs clone and rebuilds every nested
 * object. register uses 3108 as both the prototype number and the constructors' first superclass
 * argument.
 */
package app.protocol;

import com.goldhuman.Common.marshal.MarshalException;
import com.goldhuman.Common.marshal.MarshalStream;
import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Protocol;
import com.goldhuman.io.protocol.Session;

import java.util.ArrayList;
import java.util.Iterator;

public class RecvMsgFromFaction extends Protocol
{
	public static void register()
	{
		RecvMsgFromFaction instance = new RecvMsgFromFaction();
		registerPrototype(3108, instance);
		Protocol.registerPrototype("RecvMsgFromFaction", instance);
	}

	@Override
	public void dispatch(Manager manager, Session rpcContext)
	{
		RecvMsgFromFactionHandler.handle(this, manager, rpcContext);
	}

	@Override
	public MarshalStream marshal(MarshalStream os)
	{
		// The stream order here must match unmarshal exactly. Reordering either method would shift
		// every later field on decode.
		os.marshal(this.gameId);
		os.marshalSize(this.messages.size());
		for (Iterator iterator = this.messages.iterator(); iterator.hasNext();)
		{
			Object _o_ = iterator.next();
			IdPair _x_ = (IdPair)_o_;
			os.marshal(_x_);
		}
		os.marshal(this.factionKey);
		os.marshal(this.senderKey);
		os.marshal(this.flag);
		return os;
	}

	@Override
	public MarshalStream unmarshal(MarshalStream os) throws MarshalException
	{
		this.gameId = os.unmarshalInt();
		// Message entries are appended to the existing list; a count of zero or below leaves it
		// unchanged.
		int messages_size = os.unmarshalSize();
		for (; messages_size > 0; messages_size--)
		{
			IdPair _x_ = new IdPair();
			_x_.unmarshal(os);
			this.messages.add(_x_);
		}
		// factionKey and senderKey decode into the objects created by the constructor, so both
		// must be non-null before unmarshal runs.
		this.factionKey.unmarshal(os);
		this.senderKey.unmarshal(os);
		this.flag = os.unmarshalByte();
		return os;
	}

	@Override
	public Object clone()
	{
		return new RecvMsgFromFaction(this);
	}

	public RecvMsgFromFaction()
	{
		super(3108, 65535, 1);
		this.gameId = 0;
		this.messages = new ArrayList();
		this.factionKey = new SeqTime();
		this.senderKey = new ChannelInfo2();
		// flag starts at 1 here, while the numeric fields start at 0.
		this.flag = 1;
	}

	public RecvMsgFromFaction(RecvMsgFromFaction rhs)
	{
		super(3108, 65535, 1);
		this.gameId = rhs.gameId;
		this.messages = new ArrayList();
		Iterator iterator = rhs.messages.iterator();
		while (iterator.hasNext())
		{
			Object _o_ = iterator.next();
			IdPair _x_ = (IdPair)_o_;
			this.messages.add(new IdPair(_x_));
		}
		// Nested keys are copied through their own copy constructors, so the clone does not share
		// them with rhs.
		this.factionKey = new SeqTime(rhs.factionKey);
		this.senderKey = new ChannelInfo2(rhs.senderKey);
		this.flag = rhs.flag;
	}

	/**
	 * Fields are compared in wire order, and the comparison stops at the first field that differs.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean result = true;
		if (obj != this)
		{
			if (!(obj instanceof RecvMsgFromFaction))
				return false;
			RecvMsgFromFaction rhs = (RecvMsgFromFaction)obj;
			if (result)
			{
				result = result && this.gameId == rhs.gameId;
			}
			if (result)
			{
				result = result && this.messages.equals(rhs.messages);
			}
			if (result)
			{
				result = result && this.factionKey.equals(rhs.factionKey);
			}
			if (result)
			{
				result = result && this.senderKey.equals(rhs.senderKey);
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
		// The hash is a plain sum that wraps on int overflow. For example, gameId 3 and flag 1 add
		// 4 on top of the three nested hash codes.
		result = result + this.gameId;
		result += this.messages.hashCode();
		result += this.factionKey.hashCode();
		result += this.senderKey.hashCode();
		result += this.flag;
		return result;
	}

	@Override
	public String toString()
	{
		// Each field is followed by a comma, including the last, for example "(3,[...],k,s,1,)".
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(this.gameId).append(",");
		sb.append(this.messages).append(",");
		sb.append(this.factionKey).append(",");
		sb.append(this.senderKey).append(",");
		sb.append(this.flag).append(",");
		sb.append(")");
		return sb.toString();
	}

	public int gameId;
	/**
	 * Holds IdPair entries; the handler builds one faction message from each entry.
	 */
	public ArrayList messages;
	public SeqTime factionKey;
	public ChannelInfo2 senderKey;
	public byte flag;
}
