/*
 * Accepts an AddTeamMateReq in handle and returns without using any argument.
 */
package app.protocol;

public class NoopHandler
{

	public NoopHandler()
	{
	}

	public static void handle(AddTeamMateReq addTeamMateReq, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
