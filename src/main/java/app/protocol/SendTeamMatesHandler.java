/*
 * handle receives a SendTeamMates with its manager and session and returns without using them.
 */
package app.protocol;

public class SendTeamMatesHandler
{

	public SendTeamMatesHandler()
	{
	}

	public static void handle(SendTeamMates teamMates, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
