/*
 * Receives each PublicChannelFailure with its manager and session; the body takes no action.
 */
package app.protocol;

public class PublicChannelFailureHandler
{
  public static void handle(PublicChannelFailure paramPublicChannelFailure, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
  }
}
