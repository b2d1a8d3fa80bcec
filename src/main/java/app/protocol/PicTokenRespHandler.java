/*
 * Turns a PicTokenResp into an Android Message tagged EVENT_17Y_TOKEN, with code in arg1 and the
 * token text in obj, and hands it to the MessagePoster singleton's send; flag is not forwarded.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class PicTokenRespHandler
{
	public PicTokenRespHandler()
	{
	}

	public static void handle(PicTokenResp protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid)
	{
		Log.d("PicTokenRespHandler", "PicTokenRespHandler");
		Message reqmsg = new Message();
		reqmsg.what = IMessagePoster.EVENT_17Y_TOKEN;
		reqmsg.arg1 = protocol.code;
		// token bytes passed on as UTF-8 text
		reqmsg.obj = protocol.token.b("utf-8");
		MessagePoster.getInstance().send(reqmsg);
	}
}
