/*
 * Handles a WelcomeNotify with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class WelcomeNotifyHandler
{
  public static void handle(WelcomeNotify p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
