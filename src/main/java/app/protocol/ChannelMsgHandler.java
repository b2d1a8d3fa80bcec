/*
 * ChannelMsg.a forwards here, and handle returns without using its arguments.
 */
package app.protocol;

public class ChannelMsgHandler
{
	public ChannelMsgHandler()
	{
	}

	public static void handle(ChannelMsg message, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
