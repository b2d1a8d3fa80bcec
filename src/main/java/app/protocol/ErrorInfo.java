/*
 * Carries an int code and a b_2 message. a passes code then message, and b assigns code from
 * stream.g() and replaces message with stream.j(). register hands a default instance to b_2.a
 * under 102 and its class name, and the two-argument a sends the instance to
 * ErrorInfoHandler.handle.
 */
package app.protocol;

public class ErrorInfo extends com.goldhuman.a.b.b_2
{
	public int code;
	public com.goldhuman.Common.b_2 message;

	public com.goldhuman.Common.b.c a( com.goldhuman.Common.b.c stream )
	{
		stream.a( this.code );
		stream.a( this.message );
		return stream;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		sb.append( this.code ).append( "," );
		sb.append( "B" ).append( this.message.k() ).append( "," );
		sb.append( ")" );
		return sb.toString();
	}

	public void a( com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		ErrorInfoHandler.handle(this, manager, session);
	}

	public com.goldhuman.Common.b.c b( com.goldhuman.Common.b.c stream ) throws com.goldhuman.Common.b.b_2
	{
		this.code = stream.g();
		this.message = stream.j();
		return stream;
	}

	public static void register()
	{
		ErrorInfo instance = new ErrorInfo();
		com.goldhuman.a.b.b_2.a( 102, instance );
		com.goldhuman.a.b.b_2.a("ErrorInfo", instance);
	}

	public Object clone()
	{
		return new ErrorInfo( this );
	}

	public ErrorInfo( ErrorInfo source )
	{
		// Uses the same super arguments as the no-argument constructor, and builds a new b_2 from
		// source's message.
		super( 102, 256, 1 );
		this.code = source.code;
		this.message = new com.goldhuman.Common.b_2( source.message );
	}

	public boolean equals(Object object)
	{
		boolean equal = true;
		if(object != this) {
			if(object instanceof ErrorInfo) {
				ErrorInfo other = (ErrorInfo)object;
				if(this.code == other.code) {
					if(this.message.equals(other.message)) {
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
		}

		return equal;
	}

	public int hashCode(){
		// code is added to message's hash, and the int sum wraps on overflow.
		return (0 + this.code + this.message.hashCode());
	}

	public ErrorInfo()
	{
		super(102, 256, 1);
		this.code = 0;
		this.message = new com.goldhuman.Common.b_2();
	}
}
