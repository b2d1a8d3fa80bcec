/*
 * Called by ResponseMsg.a with the message; the body takes no action.
 */
package app.protocol;

public class ResponseHandler
{
	public static void handle(ResponseMsg nw, com.goldhuman.a.b.a_2 sm, com.goldhuman.a.b.d ctx)
	{
	}

}
