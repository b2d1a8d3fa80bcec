/*
 * Static handle that PresentFlower.a calls with itself, manager and sid.
 */
package app.protocol;

public class PresentFlowerHandler
{
	public PresentFlowerHandler()
	{
	}

	public static void handle(PresentFlower protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
