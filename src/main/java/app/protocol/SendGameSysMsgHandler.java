package app.protocol;

public class SendGameSysMsgHandler
{
	/**
	 * No reply, storage or UI message is produced for this packet.
	 */
	public static void handle(SendGameSysMsg p, com.goldhuman.a.b.a_2 conn, com.goldhuman.a.b.d pp)
	{
		// Nothing is done with this protocol on the client.
		return;
	}
}
