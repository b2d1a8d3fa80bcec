/*
 * Carries an int code, a SeqTime and a list of IdPair entries. a passes code, info, then the
 * list's size and each IdPair. b takes them back in that order, filling info in place and
 * appending new IdPair objects. register hands a default instance to b_2.a under 3114 and its
 * class name, and the two-argument a forwards the message to DeleteFactionHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class DeleteFaction extends com.goldhuman.a.b.b_2
{
	public int code;
	public SeqTime info;
	public ArrayList members;
	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.code );
		stream.a( this.info );
		stream.b( this.members.size() );
		Iterator iterator = this.members.iterator();
		while ( iterator.hasNext() )
		{
			stream.a( ( IdPair ) iterator.next() );
		}
		return stream;
	}
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.code ).append( "," );
		sb.append( this.info ).append( "," );
		sb.append( this.members ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}
	public void a( com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		DeleteFactionHandler.handle( this, manager, session );
	}
	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.code = stream.g();
		this.info.b( stream );
		// A count of zero or less leaves members unchanged; otherwise that many IdPair values are
		// appended after any already present.
		int count = stream.i();
		while ( count > 0 )
		{
			IdPair pair = new IdPair();
			pair.b( stream );
			this.members.add( pair );
			count--;
		}
		return stream;
	}
	public static void register()
	{
		DeleteFaction instance = new DeleteFaction();
		com.goldhuman.a.b.b_2.a( 3114, instance );
		com.goldhuman.a.b.b_2.a("DeleteFaction", instance);
	}
	public Object clone()
	{
		return new DeleteFaction(this);
	}
	public DeleteFaction(){
		super(3114, 65535, 1);
		this.info = new SeqTime();
		this.members = new ArrayList();
		this.code = 0;
	}
	public DeleteFaction(DeleteFaction source){
		// Uses the same super arguments as the default constructor, and rebuilds info and every
		// IdPair rather than sharing them.
		super(3114, 65535, 1);
		this.code = source.code;
		this.info = new SeqTime(source.info);
		this.members = new ArrayList();
		Iterator iterator = source.members.iterator();
		while( iterator.hasNext() ){
			this.members.add( new IdPair( ( IdPair ) iterator.next() ) );
		}
	}
	public boolean equals(Object object){
		boolean equal = true;
		if( object != this ){
			if( object instanceof DeleteFaction ){
				DeleteFaction other = (DeleteFaction)object;
				if( this.code == other.code ){
					if( this.info.equals(other.info) ){
						if( this.members.equals(other.members) ){
							equal = true;} else { equal = false; }} else { equal = false; }} else { equal = false; }} else { equal = false; }
		}
		return equal;
	}
	public int hashCode(){
		// The sum of code and both hash codes may wrap past Integer.MAX_VALUE without any error.
		return ( 0 + this.code + this.info.hashCode() + this.members.hashCode() );
	}
}
