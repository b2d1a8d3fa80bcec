/*
 * Receives each PubChannelUserInfo with its manager and session; the body takes no action.
 */
package app.protocol;

public class PubChannelUserInfoHandler
{
  public static void handle(PubChannelUserInfo paramPubChannelUserInfo, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
  }
}
