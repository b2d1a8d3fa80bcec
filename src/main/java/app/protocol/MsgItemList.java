/*
 * Wraps a list of MsgItem values as an a_2 value. a passes the list's size through stream.b and
 * then each item. b takes a count from stream.i() and appends that many new MsgItem objects. The
 * copy constructor builds a new MsgItem for every source entry.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class MsgItemList implements com.goldhuman.Common.b.a_2
{
	public ArrayList items;

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.items ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		// A count of zero or less appends nothing, and items already in the list stay ahead of the
		// new ones.
		int count = stream.i();

		while ( count > 0 )
		{
			MsgItem item = new MsgItem();
			item.b( stream );
			this.items.add( item );
			count--;
		}

		return stream;
	}

	public Object clone()
	{
		return new MsgItemList( this );
	}

	public MsgItemList( MsgItemList source )
	{
		this.items = new ArrayList();
		Iterator iterator = source.items.iterator();

		while ( iterator.hasNext() )
		{
			this.items.add( new MsgItem( ( MsgItem ) iterator.next() ) );
		}

	}

	public boolean equals( Object object )
	{
		boolean equal = true;
		if ( object != this )
		{
			if ( object instanceof MsgItemList )
			{
				MsgItemList other = ( MsgItemList ) object;
				if ( this.items.equals( other.items ) )
				{
					equal = true;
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
		return ( 0 + this.items.hashCode() );
	}

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.b( this.items.size() );
		Iterator iterator = this.items.iterator();

		while ( iterator.hasNext() )
		{
			// Every element must be a MsgItem, or this cast throws ClassCastException.
			stream.a( ( MsgItem ) iterator.next() );
		}

		return stream;
	}

	public MsgItemList()
	{
		this.items = new ArrayList();
	}

}
