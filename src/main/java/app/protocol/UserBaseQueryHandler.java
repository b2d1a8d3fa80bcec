/*
 * Listens for the user base info reply to the query OnlineAnnounceHandler sends at login, stores
 * the first result as the user's base info, then unregisters itself and reports login success.
 */
package app.protocol;

import android.os.Message;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

class UserBaseQueryHandler implements IMessageHandler {

	private long userId;

	public UserBaseQueryHandler(long uid) {
		this.userId = uid;
	}

	@Override
	public boolean canHandle(Message msg) {
		// Matching on OnlineAnnounceHandler.queryId as well as the event type skips replies to any
		// other query.
		if (msg.what == IMessagePoster.EVENT_QUERY_USER_BASEINFO
				&& msg.arg1 == OnlineAnnounceHandler.queryId) {
			return true;
		}
		return false;
	}

	@Override
	public boolean handle(Message msg) {
		@SuppressWarnings("unchecked")
		java.util.List<GTUserBase> resultlist = (java.util.List<GTUserBase>) msg.obj;

		if (resultlist.size() > 0) {
			BaseApplication.app().userData.ub = (GTUserBase) resultlist.get(0);
		}

		// 取消注册监听
		MessagePoster.getInstance().unreg(IMessagePoster.EVENT_QUERY_USER_BASEINFO, this);
		// Login success is reported even when the result list is empty.
		OnlineAnnounceHandler.notifyLoginSuccess(userId);

		return false;
	}
}
