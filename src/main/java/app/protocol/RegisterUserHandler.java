/*
 * Called by RegisterUserReq.a with the request; the body takes no action.
 */
package app.protocol;

public class RegisterUserHandler
{
	public static void handle(RegisterUserReq nw, com.goldhuman.a.b.a_2 sm, com.goldhuman.a.b.d ctx)
	{
	}

}
