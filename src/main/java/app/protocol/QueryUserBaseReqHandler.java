/*
 * Handles a QueryUserBaseReq with its peer and arg; the body is empty.
 */
package app.protocol;

import com.goldhuman.a.b.d;

public class QueryUserBaseReqHandler
{
  public static void handle(QueryUserBaseReq p, com.goldhuman.a.b.a_2 peer, d arg)
  {

  }

}
