/*
 * Groups a PlayerRoleInfo header, a ChannelValueMap body and a byte type as a nested a_2 value
 * with no id and no register. a passes header, body, then type. b fills header and body in place
 * through their own b methods before taking type from stream.e(), so both methods must keep that
 * order.
 */
package app.protocol;

public class MsgItem implements com.goldhuman.Common.b.a_2
{
	public PlayerRoleInfo header;
	public ChannelValueMap body;
	public byte type;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.header );
		stream.a( this.body );
		stream.a( this.type );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.header ).append( "," );
		sb.append( this.body ).append( "," );
		sb.append( this.type ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.header.b( stream );
		this.body.b( stream );
		this.type = stream.e();
		return stream;
	}

	public Object clone()
	{
		return new MsgItem( this );
	}

	public boolean equals( Object object )
	{
		boolean equal = true;
		if ( object != this )
		{
			if ( object instanceof MsgItem )
			{
				MsgItem other = ( MsgItem ) object;
				if ( this.header.equals( other.header ) )
				{
					if ( this.body.equals( other.body ) )
					{
						if ( this.type == other.type )
						{
							equal = true;
						}
						else
							equal = false;
					}
					else
						equal = false;
				}
				else
					equal = false;
			}
			else
				equal = false;
		}

		return equal;
	}

	public int hashCode()
	{
		// type is a signed byte, so a type of -1 lowers the sum by 1.
		return ( 0 + this.header.hashCode() + this.body.hashCode() + this.type );
	}

	public MsgItem()
	{
		this.header = new PlayerRoleInfo();
		this.body = new ChannelValueMap();
		this.type = 0;
	}

	public MsgItem( MsgItem source )
	{
		// header and body are rebuilt with their copy constructors rather than shared with source.
		this.header = new PlayerRoleInfo( source.header );
		this.body = new ChannelValueMap( source.body );
		this.type = source.type;
	}

}
