/*
 * Carries one int value and hands itself to MatrixResponseHandler when a(a_2, d) is called.
 * register() passes a default instance to b_2.a twice, keyed by PROTOCOLTYPE and by the class
 * name, and a(c) and b(c) pass the value to a c and fill it back from one.
 */
package app.protocol;

import com.goldhuman.Common.b.c;
import com.goldhuman.a.b.a_2;
import com.goldhuman.a.b.b_2;
import com.goldhuman.a.b.d;

public class MatrixResponse extends com.goldhuman.a.b.b_2
{
	public static final int PROTOCOLTYPE = 552;
	public static final int PROTOCOLSIZE = 64;
	public static final int PROTOCOLMTU  = 101;

	public int value;

	public MatrixResponse()
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		value = 0;
	}

	public MatrixResponse(MatrixResponse copyOne)
	{
		super(PROTOCOLTYPE, PROTOCOLSIZE, PROTOCOLMTU);
		value = copyOne.value;
	}

	public static void register()
	{
		MatrixResponse proto = new MatrixResponse();
		b_2.a(PROTOCOLTYPE, proto);
		b_2.a("MatrixResponse", proto);
	}

	public void a(a_2 retry_manager, d map_of_process)
	{
		MatrixResponseHandler.handle(this, retry_manager, map_of_process);
	}

	public c a(c os)
	{
		os.a(value);
		return os;
	}

	public c b(c os) throws com.goldhuman.Common.b.b_2
	{
		value = os.g();
		return os;
	}

	public Object clone()
	{
		return new MatrixResponse(this);
	}

	public boolean equals(Object obj)
	{
		boolean result = true;
		
		if (obj != this)
		{
			if (!(obj instanceof MatrixResponse))
			{
				result = false;
			}
			else
			{
				MatrixResponse b = (MatrixResponse)obj;

				if (value != b.value)
					result = false;
			}
		}
		return result;
	}

	public int hashCode()
	{
		int h = 0;
		// The hash is the value itself, so value 552 hashes to 552 and equal instances always hash
		// alike.
		h += value;
		return h;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(value).append(",");
		sb.append(")");
		return sb.toString();
	}
}
