/*
 * Called by RoleTeamMsg.a with the message; the body takes no action.
 */
package app.protocol;

public class RoleTeamHandler
{
	public static void handle(RoleTeamMsg nw, com.goldhuman.a.b.a_2 sm, com.goldhuman.a.b.d ctx)
	{
	}

}
