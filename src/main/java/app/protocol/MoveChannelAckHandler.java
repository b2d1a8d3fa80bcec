/*
 * Accepts each MoveChannelAck passed in and does nothing with it.
 */
package app.protocol;

public class MoveChannelAckHandler
{
	public static void handle(MoveChannelAck arg, com.goldhuman.a.b.a_2 sender, com.goldhuman.a.b.d manager)
	{
	}
}
