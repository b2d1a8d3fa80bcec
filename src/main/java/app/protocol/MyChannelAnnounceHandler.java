/*
 * Accepts each MyChannelAnnounce passed in and does nothing with it.
 */
package app.protocol;

public class MyChannelAnnounceHandler
{
	public static void handle(MyChannelAnnounce arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
	}
}
