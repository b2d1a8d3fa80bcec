package app.protocol;

public class ControlAckHandler
{
	/**
	 * Takes SearchUserReq; the packet is dropped with no reply.
	 */
	public static void handle(SearchUserReq p, com.goldhuman.a.b.a_2 pp, com.goldhuman.a.b.d conn)
	{
		// Nothing is done with this protocol on the client.
		return;
	}
}
