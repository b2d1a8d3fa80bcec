/*
 * Turns an ErrorInfo's bytes into a GBK string and logs any code outside a fixed set. It then logs
 * every code together with the current login status. It reports a login failure to the local push
 * service only while login is in progress.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTPushService;

import java.io.UnsupportedEncodingException;

public class ErrorInfoHandler
{
	public static void handle( ErrorInfo errorInfo, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session )
	{
		// 把ErrorInfo.message从byte[] 转成String
		String returnmsg = "";
		try {
			// If the GBK charset is unsupported, the stack trace is printed and returnmsg keeps
			// its initial value, so logging and onLoginFailed still run.
			returnmsg = new String(errorInfo.message.n(), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 服务器的返回码
		int code = errorInfo.code;
		switch (code) {
			// 已知的错误码不打印日志
			case 2:
			case 3:
			case 27:
			case 28:
			case 29:
			case 30:
			case 130:
			case 131:
			case 132:
			case 133:
			case 134:
			case 135:
			case 140:
			case 141:
			case 1001:
			case 1002:
				break;
			default:
				Log.e("__ErrorInfoHandler", String.format("没有处理的服务器错误, ErrorInfo error code %d: %s", code, returnmsg));
				break;
		}

		// This status is read after the switch and decides whether onLoginFailed is called.
		int loginstatus = BaseApplication.app().getLocalPushService().getLoginStatus();
		Log.e("__ErrorInfoHandler", "-----------!!!!!!!!!!!!!!!!!!!!!loginstatus=" + loginstatus  +
				",errorcode=" + code + ":" + returnmsg);
		// Only LOGIN_ING reports the failure. If the username lookup throws, username stays
		// null and is still passed on.
		if (loginstatus == GTPushService.ILoginStatus.LOGIN_ING) {
			String username = null;
			try {
				username = BaseApplication.app().userData.getLoginaccount().getUsername();
			} catch (Exception e) {
			}
			BaseApplication.app().getLocalPushService().onLoginFailed(username, code, returnmsg);
		}
	}
}
