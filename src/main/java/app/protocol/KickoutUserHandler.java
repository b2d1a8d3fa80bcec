/*
 * Acts on a KickoutUser only when its uid matches the logged-in account's uid. In that case it
 * clears the saved login username and then notifies the local push service; otherwise it logs the
 * mismatch and returns.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;

public class KickoutUserHandler {

	public static void handle(KickoutUser p, com.goldhuman.a.b.a_2 session, com.goldhuman.a.b.d arg) {
		Log.d("__KickoutUserHandler", "__KickoutUserHandler");
		long myUid = BaseApplication.app().userData.getLoginaccount().getUid();
		// p.uid is widened to long for the comparison, so uid 42 matches a stored uid of 42L.
		if (p.uid != myUid) {
			Log.e("__KickoutUserHandler", String.format("被踢的uid %d!=我的uid %d，return。", Integer.valueOf(p.uid), Long.valueOf(myUid)));
		} else {
			Log.w("__KickoutUserHandler", "被T.");

			AppUtil.removePreference(AppUtil.KEY_LOGINED_USERNAME);

			BaseApplication.app().getLocalPushService().onKicked();
		}
	}
}
