/*
 * Carries a list of IntPair entries, an IntLongPair header, a TimedValue body, a long msgId and an
 * extra b_2 value. a passes the list as its size followed by each IntPair, then header, body,
 * msgId and extra, and b takes them back in that order. register hands a default instance to b_2.a
 * under 7708 and its class name. The two-argument a forwards the message to
 * ChannelMsgHandler.handle.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelMsg extends com.goldhuman.a.b.b_2
{
	public ArrayList messages;
	public IntLongPair header;
	public TimedValue body;
	public long msgId;
	public com.goldhuman.Common.b_2 extra;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.b( this.messages.size() );
		Iterator iterator = this.messages.iterator();

		while ( iterator.hasNext() )
		{
			stream.a( ( IntPair ) iterator.next() );
		}

		stream.a( this.header );
		stream.a( this.body );
		stream.a( this.msgId );
		stream.a( this.extra );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.messages ).append( "," );
		sb.append( this.header ).append( "," );
		sb.append( this.body ).append( "," );
		sb.append( this.msgId ).append( "," );
		sb.append( "B" ).append( this.extra.k() ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public void a( com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		ChannelMsgHandler.handle( this, manager, session );
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		// A count of zero or below adds nothing, and decoded pairs are appended after any pairs
		// already in messages.
		int count = stream.i();

		while ( count > 0 )
		{
			IntPair pair = new IntPair();
			pair.b( stream );
			this.messages.add( pair );
			count--;
		}

		// header and body are filled in place through their own b methods, while extra is replaced
		// by whatever stream.j() returns.
		this.header.b( stream );
		this.body.b( stream );
		this.msgId = stream.h();
		this.extra = stream.j();
		return stream;
	}

	public static void register()
	{
		ChannelMsg instance = new ChannelMsg();
		com.goldhuman.a.b.b_2.a( 7708, instance );
		com.goldhuman.a.b.b_2.a("ChannelMsg", instance);
	}

	public Object clone()
	{
		return new ChannelMsg(this);
	}

	public ChannelMsg() {
		// The copy constructor repeats these three super arguments, so a clone matches an instance
		// built here.
		super(7708, 165535, 1);
		this.messages = new ArrayList();
		this.header = new IntLongPair();
		this.body = new TimedValue();
		this.msgId = 0L;
		this.extra = new com.goldhuman.Common.b_2();
	}
	public boolean equals(Object object){
		boolean equal = true;
		if(object != this) {
			if(object instanceof ChannelMsg) {
				ChannelMsg other = (ChannelMsg)object;
				if(this.messages.equals(other.messages)) {
					if(this.header.equals(other.header)) {
						if(this.body.equals(other.body)) {
							if(this.msgId == other.msgId) {
								if(this.extra.equals(other.extra)) {
									equal = true;
								} else {
									equal = false;
								}
							} else {
								equal = false;
							}
						} else {
							equal = false;
						}
					} else {
						equal = false;
					}
				} else {
					equal = false;
				}
			} else {
				equal = false;
			}
		}
		return equal;
	}

	public int hashCode(){
		// msgId is cast to int, keeping only its low 32 bits, and the int sum may wrap.
		return 0 + this.messages.hashCode() + this.header.hashCode() + this.body.hashCode() + (int)this.msgId + this.extra.hashCode();
	}

	public ChannelMsg(ChannelMsg source) {
		super(7708, 165535, 1);
		this.messages = new ArrayList();
		Iterator iterator = source.messages.iterator();

		while(iterator.hasNext()) {
			// Each IntPair is rebuilt through its copy constructor, so the clone's list holds new
			// IntPair objects rather than the source's.
			this.messages.add(new IntPair((IntPair)iterator.next()));
		}

		this.header = new IntLongPair(source.header);
		this.body = new TimedValue(source.body);
		this.msgId = source.msgId;
		this.extra = new com.goldhuman.Common.b_2(source.extra);
	}
}
