/*
 * handle takes an UpdateCustomGroup, manager and session and returns without acting on them.
 */
package app.protocol;

public class UpdateCustomGroupHandler
{

	public UpdateCustomGroupHandler()
	{
	}

	public static void handle(UpdateCustomGroup customGroup, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
