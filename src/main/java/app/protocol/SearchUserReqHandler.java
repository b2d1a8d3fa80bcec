package app.protocol;

public class SearchUserReqHandler
{
	/**
	 * Takes SearchUserReq; the packet is dropped with no reply.
	 */
	public static void handle(SearchUserReq p, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		// Nothing is done with this protocol on the client.
		return;
	}
}
