/*
 * Handles a RecommendUserReq with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class RecommendUserReqHandler
{
  public static void handle(RecommendUserReq p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
