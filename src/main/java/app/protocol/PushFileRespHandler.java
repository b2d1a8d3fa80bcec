/*
 * Logs a debug line, then converts the response to a GTFile and passes it, with the result code,
 * to TokenCore's onPushfileResponse.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.bean.GTFile;
import com.brimemex.gamevoice.biz.TokenCore;

public class PushFileRespHandler
{
  public static void handle(PushFileResp paramPushFileResp, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    Log.d("__PushFileRespHandler", "__PushFileRespHandler");
    GTFile localGTFile = GTFile.toGTFile(paramPushFileResp);
    // The converted file and the raw result code go to the singleton together.
    TokenCore.getInstance().onPushfileResponse(localGTFile, paramPushFileResp.result);
  }
}
