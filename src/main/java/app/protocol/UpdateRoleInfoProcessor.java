package app.protocol;

public class UpdateRoleInfoProcessor
{
	/**
	 * Target of UpdateRoleInfo's handler, which passes itself, the session and the state.
	 */
	public static void process(UpdateRoleInfo r, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d state)
	{
	}

}
