/*
 * DeleteRole.a forwards here, and handle returns without using its arguments.
 */
package app.protocol;

public class DeleteRoleHandler
{
	public DeleteRoleHandler()
	{
	}

	public static void handle( DeleteRole deleteRole, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
	}
}
