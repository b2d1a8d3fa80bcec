/*
 * Target of UserLeaveChannel's two-argument a method, which passes itself, the session and the
 * state.
 */
package app.protocol;

public class UserLeaveChannelProcessor
{
	public static void process(UserLeaveChannel r, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
	}

}
