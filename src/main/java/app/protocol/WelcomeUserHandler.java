/*
 * Handles a WelcomeUser with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class WelcomeUserHandler
{
  public static void handle(WelcomeUser p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
