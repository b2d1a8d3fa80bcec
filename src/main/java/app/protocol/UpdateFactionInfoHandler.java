/*
 * handle receives an UpdateFactionInfo with its manager and session and returns without using
 * them.
 */
package app.protocol;

public class UpdateFactionInfoHandler
{

	public UpdateFactionInfoHandler()
	{
	}

	public static void handle(UpdateFactionInfo factionInfo, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
	}
}
