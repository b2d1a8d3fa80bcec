/*
 * Handles an OnlineAnnounce message: records the uid on the self entry and login account, sets
 * presence, then saves the account to login history when the password is blank or calls
 * ProtocalCore.doAESKeyReq otherwise. Without user base info it queries for it and leaves the
 * login-success notice to UserBaseQueryHandler, otherwise it sends that notice at once. The static
 * queryId is shared with UserBaseQueryHandler, which accepts only replies carrying it.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTLoginAccount;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.LoginHistoryDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

public class OnlineAnnounceHandler {

	static int queryId = 0;

	protected static void setPresence(int uid, int state) {
		ProtocalCore.setPresence(uid, state);
	}

	public static void notifyLoginSuccess(long uid) {
		BaseApplication.app().onLoginSuccess();

		Message msgtable = new Message();
		msgtable.what = IMessagePoster.EVENT_LOGIN;
		msgtable.arg1 = 0;
		// arg2 keeps only the low 32 bits of uid, while obj carries the full value as a Long.
		msgtable.arg2 = (int) uid;
		msgtable.obj = uid;
		MessagePoster.getInstance().send(msgtable);
	}

	public static void handle(OnlineAnnounce protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		Log.d("__OnlineAnnounceHandler", "OnlineAnnounceHandler");
		long uid = protocol.uid;
		GTLoginAccount account = BaseApplication.app().userData
				.getLoginaccount();

		BaseApplication.app().userData.getSelf().setId(uid);

		account.setUid(uid);

		setPresence((int) uid, account.getLoginstatus());

		if (BaseApplication.app().userData.getLoginaccount().getPass() == null
				|| "".equals(BaseApplication.app().userData.getLoginaccount()
						.getPass().trim())) {

			account.setLogintime(System.currentTimeMillis());
			LoginHistoryDao loghisdao = new LoginHistoryDao(BaseApplication
					.app().getApplicationContext());
			GTLoginAccount oldaccount = loghisdao.queryLoginAccount(account
					.getUsername());
			if (oldaccount == null)
				loghisdao.insertAccount(account);
			else
				loghisdao.updateAccount(account.getUsername(), account);
		} else {
			ProtocalCore.doAESKeyReq();
		}

		if (BaseApplication.app().userData.ub == null) {
			java.util.ArrayList uids = new java.util.ArrayList();
			uids.add((Long) uid);

			// Casting the millisecond clock keeps its low 32 bits, so the id can be negative; a
			// newer query overwrites it, and replies tagged with an older id are then ignored.
			queryId = (int) System.currentTimeMillis();

			UserBaseQueryHandler handler = new UserBaseQueryHandler(uid);

			// Registering before the query is sent puts the listener in place whenever the reply
			// is posted.
			MessagePoster.getInstance().reg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, handler);

			ProtocalCore.queryUserbaseinfo(uids, queryId);

			Log.d("__OnlineAnnounceHandler", "没有当前登录用户的信息，发送查询请求。");

		} else {
			notifyLoginSuccess(uid);
		}
		AppUtil.savePreference(AppUtil.KEY_LOGINED_USERNAME, account.getUsername());
		AppUtil.savePreference(AppUtil.KEY_LOGINED_STATUS, account.getLoginstatus());
		ProtocalCore.notifyServerDevice(uid);

		BaseApplication.app().getLocalPushService().onLoginOk();
	}
}
