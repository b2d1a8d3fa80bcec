/*
 * Called by RefreshChannelMicSeqMsg.a with the message; the body takes no action.
 */
package app.protocol;

public class RefreshChannelMicSeqHandler
{
	public static void handle(RefreshChannelMicSeqMsg nw, com.goldhuman.a.b.a_2 sm, com.goldhuman.a.b.d ctx)
	{
	}

}
