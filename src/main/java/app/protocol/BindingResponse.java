/*
 * Carries two long fields, userId then bindResult, which a passes to ostream and b sets from
 * istream in that same order. a(session, arg) forwards to BindingResponseHandler, and register
 * hands a new instance to the static a method under 104 and under the class name.
 */
package app.protocol;

public class BindingResponse extends com.goldhuman.a.b.b_2 {
	public long userId;
	public long bindResult;

	public BindingResponse () {
		super(104, 1024, 101);
		userId = 0L;
		bindResult = 0L;
	}

	public BindingResponse (BindingResponse rhs) {
		super(104, 1024, 101);
		userId = rhs.userId;
		bindResult = rhs.bindResult;
	}

	public final com.goldhuman.Common.b.c a(com.goldhuman.Common.b.c ostream) {
		ostream.a(userId);
		ostream.a(bindResult);
		return ostream;
	}

	public final void a(com.goldhuman.a.b.a_2 session,com.goldhuman.a.b.d arg)  {
		BindingResponseHandler.handle(this,session,arg);
	}

	public final com.goldhuman.Common.b.c b(com.goldhuman.Common.b.c istream) throws com.goldhuman.Common.b.b_2 {
		// Reads must stay in the order a writes, or userId and bindResult would trade values.
		userId = istream.h();
		bindResult = istream.h();
		return istream;
	}

	public final Object clone()
	{
		return new BindingResponse(this);
	}

	public final boolean equals(Object obj) {
		boolean b = true;
		if(obj != this) {
			if(!(obj instanceof BindingResponse)) {
				b = false;
			} else {
				BindingResponse rhs = (BindingResponse)obj;
				if(this.userId != rhs.userId)
					b = false;
				else if(this.bindResult != rhs.bindResult)
					b = false;
			}
		}
		return b;
	}

	public final int hashCode() {
		int i = 0;
		// Each long is narrowed to its low 32 bits before the sum, so userId 0x100000003
		// contributes 3, and the sum wraps on overflow.
		i += (int)this.userId;
		i += (int)this.bindResult;
		return i;
	}

	public static final void register() {
		BindingResponse t = new BindingResponse();
		a(104, t);
		a("BindingResponse", t);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		// With userId 7 and bindResult 1 this yields "(7,1,)", trailing comma included.
		sb.append("(");
		sb.append(this.userId).append(",");
		sb.append(this.bindResult).append(",");
		sb.append(")");
		return sb.toString();
	}


}
