/*
 * Gives LoadMyPubChannelResp a static handle target, which its a(client, context) override calls.
 */
package app.protocol;

public class LoadMyPubChannelRespHandler
{
	public static void handle(LoadMyPubChannelResp paramLoadMyPubChannelResp, com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext)
	{
	}
}
