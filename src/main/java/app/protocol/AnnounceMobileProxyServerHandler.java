/*
 * Accepts an AnnounceMobileProxyServer with its peer and arg; the handle body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class AnnounceMobileProxyServerHandler
{
  public static void handle(AnnounceMobileProxyServer p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
