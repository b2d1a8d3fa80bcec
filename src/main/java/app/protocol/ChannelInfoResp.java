/*
 * Carries five scalar fields, two maps keyed by Long, a list of Long values and a trailing long
 * version. a passes the fields in declaration order, sending each collection as its size and then
 * its elements, and b takes them back in the same order. b builds NamedBlob values for members and
 * MemberSet values for admins. register hands a default instance to b_2.a under 3412 and its class
 * name, and the copy constructor rebuilds every map value so a clone holds no NamedBlob or
 * MemberSet from its source.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class ChannelInfoResp extends com.goldhuman.a.b.b_2
{
	public int result;
	public long channelId;
	public int type;
	public int flag;
	public long timestamp;
	/**
	 * Long keys mapped to NamedBlob values; a casts each value only to a_2, but b and the copy
	 * constructor expect NamedBlob.
	 */
	public HashMap members;
	/**
	 * Long keys mapped to MemberSet values, the type that b and the copy constructor build.
	 */
	public HashMap admins;
	public ArrayList userIds;
	public long version;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.result );
		stream.a( this.channelId );
		stream.a( this.type );
		stream.a( this.flag );
		stream.a( this.timestamp );
		// Each collection goes out as its size through stream.b and then one entry per element. A
		// key that is not a Long, or a value that is not an a_2, throws ClassCastException here.
		stream.b( this.members.size() );
		Iterator iterator = this.members.entrySet().iterator();

		while ( iterator.hasNext() )
		{
			Entry entry = ( Entry ) iterator.next();
			stream.a( ( ( Long ) entry.getKey() ).longValue() );
			stream.a( ( com.goldhuman.Common.b.a_2 ) entry.getValue() );
		}

		stream.b( this.admins.size() );
		iterator = this.admins.entrySet().iterator();

		while ( iterator.hasNext() )
		{
			Entry entry = ( Entry ) iterator.next();
			stream.a( ( ( Long ) entry.getKey() ).longValue() );
			stream.a( ( com.goldhuman.Common.b.a_2 ) entry.getValue() );
		}

		stream.b( this.userIds.size() );
		iterator = this.userIds.iterator();

		while ( iterator.hasNext() )
		{
			stream.a( ( ( Long ) iterator.next() ).longValue() );
		}

		stream.a( this.version );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.result ).append( "," );
		sb.append( this.channelId ).append( "," );
		sb.append( this.type ).append( "," );
		sb.append( this.flag ).append( "," );
		sb.append( this.timestamp ).append( "," );
		sb.append( this.members ).append( "," );
		sb.append( this.admins ).append( "," );
		sb.append( this.userIds ).append( "," );
		sb.append( this.version ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public void a( com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		ChannelInfoRespHandler.handle( this, manager, session );
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.result = stream.g();
		this.channelId = stream.h();
		this.type = stream.g();
		this.flag = stream.g();
		this.timestamp = stream.h();
		// A count of zero or below skips the loop and takes no entries, while a count of 2 takes
		// two key and NamedBlob pairs.
		int count = stream.i();

		while ( count > 0 )
		{
			long key = stream.h();
			NamedBlob blob = new NamedBlob();
			blob.b( stream );
			// Entries are added without clearing the map first, so decoding into a used instance
			// keeps old keys, and a repeated key keeps the last value taken.
			this.members.put( Long.valueOf( key ), blob );
			count--;
		}

		count = stream.i();

		while ( count > 0 )
		{
			long key = stream.h();
			// admins entries are decoded as MemberSet, unlike members, so the two maps cannot be
			// swapped.
			MemberSet memberSet = new MemberSet();
			memberSet.b( stream );
			this.admins.put( Long.valueOf( key ), memberSet );
			count--;
		}

		count = stream.i();

		while ( count > 0 )
		{
			long userId = stream.h();
			this.userIds.add( Long.valueOf( userId ) );
			count--;
		}

		this.version = stream.h();
		return stream;
	}

	public static void register()
	{
		ChannelInfoResp instance = new ChannelInfoResp();
		com.goldhuman.a.b.b_2.a( 3412, instance );
		com.goldhuman.a.b.b_2.a("ChannelInfoResp", instance);
	}

	public Object clone() {
		return new ChannelInfoResp(this);
	}

	public ChannelInfoResp()
	{
		// result, channelId and version are not set here and start at Java's default of zero.
		super(3412, 65535, 101);
		this.type = 0;
		this.timestamp = 0L;
		this.userIds = new ArrayList();
		this.admins = new HashMap();
		this.members = new HashMap();
		this.flag = 0;
	}

	public boolean equals(Object object)
	{
		boolean equal = true;
		if( object != this )
		{
			if( object instanceof ChannelInfoResp )
			{
				ChannelInfoResp other = (ChannelInfoResp)object;
				if( this.result == other.result )
				{
					if( this.channelId == other.channelId )
					{
						if( this.type == other.type )
						{
							if( this.flag == other.flag )
							{
								if( this.timestamp == other.timestamp )
								{
									if( this.members.equals(other.members) )
									{
										if( this.admins.equals(other.admins) )
										{
											if( this.userIds.equals(other.userIds) )
											{
												if( this.version == other.version )
												{
													equal = true;
												}else
													equal = false;
											}else
												equal = false;
										}else
											equal = false;
									}else
										equal = false;
								}else
									equal = false;
							}else
								equal = false;
						}else
							equal = false;
					}else
						equal = false;
				}else
					equal = false;
			}else
				equal = false;
		}

		return equal;
	}

	public int hashCode()
	{
		// Each long is cast to int, keeping only its low 32 bits, and the sum wraps on overflow; a
		// channelId of 4294967301 contributes 5.
		return (0 + this.result + (int)this.channelId + this.type + this.flag + (int)this.timestamp + this.members.hashCode() + this.admins.hashCode() + this.userIds.hashCode() + (int)this.version);
	}

	public ChannelInfoResp(ChannelInfoResp source)
	{
		super( 3412, 65535, 101 );
		this.result = source.result;
		this.channelId = source.channelId;
		this.type = source.type;
		this.flag = source.flag;
		this.timestamp = source.timestamp;
		this.members = new HashMap();
		Iterator iterator = source.members.entrySet().iterator();

		while ( iterator.hasNext() )
		{
			Entry entry = ( Entry ) iterator.next();
			// Each member value is rebuilt with the NamedBlob copy constructor and each admin
			// value with MemberSet's, while the Long keys are reused.
			this.members.put( entry.getKey(),
					new NamedBlob( ( NamedBlob ) entry.getValue() ) );
		}

		this.admins = new HashMap();
		iterator = source.admins.entrySet().iterator();

		while ( iterator.hasNext() )
		{
			Entry entry = ( Entry ) iterator.next();
			this.admins.put( entry.getKey(),
					new MemberSet( ( MemberSet ) entry.getValue() ) );
		}

		this.userIds = new ArrayList();
		// addAll reuses the source's Long objects; a Long cannot change, so the two lists still do
		// not affect each other.
		this.userIds.addAll( source.userIds );
		this.version = source.version;
	}

}
