/*
 * Logs a debug line, then converts the response to a GTFile and passes it, with the result code,
 * to TokenCore's onPullfileResponse.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.biz.TokenCore;

public class PullFileRespHandler
{
  public static void handle(PullFileResp paramPullFileResp, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    Log.d("__PullFileRespHandler", "__PullFileRespHandler");
    GTFile localGTFile = GTFile.toGTFile(paramPullFileResp);
    // result is passed on as a separate argument next to the converted GTFile.
    TokenCore.getInstance().onPullfileResponse(localGTFile, paramPullFileResp.result);
  }
}
