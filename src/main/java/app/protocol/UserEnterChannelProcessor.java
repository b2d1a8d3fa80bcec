/*
 * Target of UserEnterChannel's two-argument a method, which passes itself, the session and the
 * state.
 */
package app.protocol;

public class UserEnterChannelProcessor
{
	public static void process(UserEnterChannel r, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
	}

}
