/*
 * Static handle that PrivateDialog.a calls with itself, manager and sid.
 */
package app.protocol;

public class PrivateDialogHandler
{
	public PrivateDialogHandler()
	{
	}

	public static void handle(PrivateDialog protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
	}
}
