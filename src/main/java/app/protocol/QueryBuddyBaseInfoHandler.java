/*
 * Receives each QueryBuddyBaseInfo with its manager and session; the body takes no action.
 */
package app.protocol;

public class QueryBuddyBaseInfoHandler
{
  public static void handle(QueryBuddyBaseInfo paramQueryBuddyBaseInfo, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
  }
}
