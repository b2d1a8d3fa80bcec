/*
 * Pairs an int seq with a long time as an a_2 value that DeleteFaction nests. a passes seq then
 * time, and b assigns them from stream.g() and stream.h() in that order.
 */
package app.protocol;

public class SeqTime implements com.goldhuman.Common.b.a_2
{
	public int seq;
	public long time;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.seq );
		stream.a( this.time );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.seq ).append( "," );
		sb.append( this.time ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.seq = stream.g();
		this.time = stream.h();
		return stream;
	}

	public Object clone()
	{
		return new SeqTime( this );
	}

	public SeqTime()
	{
		this.seq = 0;
		this.time = 0L;
	}

	public SeqTime( SeqTime source )
	{
		this.seq = source.seq;
		this.time = source.time;
	}

	public boolean equals( Object object )
	{
		boolean equal = true;
		if ( object != this )
		{
			if ( object instanceof SeqTime )
			{
				SeqTime other = ( SeqTime ) object;
				if ( this.seq == other.seq )
				{
					if ( this.time == other.time )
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

		return equal;
	}

	public int hashCode()
	{
		// time is cast to int, keeping its low 32 bits, so when seq matches, two times that differ
		// by 4294967296 hash alike.
		return ( 0 + this.seq + ( int ) this.time );
	}

}
