/*
 * Receives each PullFile with its manager and session; the body takes no action.
 */
package app.protocol;

public class PullFileHandler
{
  public static void handle(PullFile paramPullFile, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
  }
}
