/*
 * Holds an int type, a b_2 data value and an IntPairPayload. a passes type, data, then info, and b
 * takes them in that order. b reads type from stream.g(), replaces data with stream.j(), and fills
 * info in place through its own b method.
 */
package app.protocol;

public class RoleData implements com.goldhuman.Common.b.a_2
{
	public int type;
	public com.goldhuman.Common.b_2 data;
	public IntPairPayload info;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.type );
		stream.a( this.data );
		stream.a( this.info );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.type ).append( "," );
		sb.append( "B" ).append( this.data.k() ).append( "," );
		sb.append( this.info ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.type = stream.g();
		this.data = stream.j();
		this.info.b( stream );
		return stream;
	}

	public Object clone()
	{
		return new RoleData( this );
	}

	public RoleData()
	{
		this.type = 0;
		this.data = new com.goldhuman.Common.b_2();
		this.info = new IntPairPayload();
	}

	public RoleData( RoleData source )
	{
		this.type = source.type;
		// New b_2 and IntPairPayload objects are built from source, so a clone holds none of
		// source's references.
		this.data = new com.goldhuman.Common.b_2( source.data );
		this.info = new IntPairPayload( source.info );
	}

	public boolean equals( Object object )
	{
		boolean equal = true;
		if ( object != this )
		{
			if ( object instanceof RoleData )
			{
				RoleData other = ( RoleData ) object;
				if ( this.type == other.type )
				{
					if ( this.data.equals( other.data ) )
					{
						if ( this.info.equals( other.info ) )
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
		// The three terms are summed as ints, and the sum wraps on overflow.
		return ( 0 + this.type + this.data.hashCode() + this.info.hashCode() );
	}

}
