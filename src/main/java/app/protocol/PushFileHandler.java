/*
 * Receives each PushFile with its manager and session and only writes a debug log line.
 */
package app.protocol;

import android.util.Log;

public class PushFileHandler
{
  public static void handle(PushFile paramPushFile, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
  {
    Log.d("PushFileHandler", "PushFileHandler");
  }
}
