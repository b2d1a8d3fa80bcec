/*
 * Handles a Welcome with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class WelcomeHandler
{
  public static void handle(Welcome p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
