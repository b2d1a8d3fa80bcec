/*
 * Handles a VsdWelcomeConfirm with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class VsdWelcomeConfirmHandler
{
  public static void handle(VsdWelcomeConfirm p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
