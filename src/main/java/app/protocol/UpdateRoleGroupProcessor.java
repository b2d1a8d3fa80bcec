/*
 * Target of UpdateRoleGroup's two-argument a method, which passes itself, the session and the
 * state.
 */
package app.protocol;

public class UpdateRoleGroupProcessor
{
	public static void process(UpdateRoleGroup r, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
	}

}
