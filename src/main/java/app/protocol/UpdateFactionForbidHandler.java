/*
 * handle accepts an UpdateFactionForbid with its manager and session and returns without using
 * them.
 */
package app.protocol;

public class UpdateFactionForbidHandler
{

	public UpdateFactionForbidHandler()
	{
	}

	public static void handle(UpdateFactionForbid factionForbid, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
