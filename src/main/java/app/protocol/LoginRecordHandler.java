/*
 * Gives LoginRecord a static handle target, which its a(client, context) override calls.
 */
package app.protocol;

public class LoginRecordHandler
{
	public static void handle(LoginRecord paramLoginRecord, com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext)
	{
	}
}
