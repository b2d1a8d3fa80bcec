/*
 * DeleteFaction.a forwards here, and handle returns without using its arguments.
 */
package app.protocol;

public class DeleteFactionHandler
{
	public DeleteFactionHandler()
	{
	}

	public static void handle(DeleteFaction deleteFaction, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
