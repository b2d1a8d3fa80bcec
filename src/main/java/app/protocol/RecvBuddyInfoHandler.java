/*
 * Copies each PlayerState in a received RecvBuddyInfo into the application's user data, in list
 * order. Each record is converted with GTMainAccountDetail.toDetail and passed to
 * updateGTFriendDetail; an empty list changes nothing.
 */
package app.protocol;

import android.util.Log;

import com.goldhuman.io.protocol.Manager;
import com.goldhuman.io.protocol.Session;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccountDetail;

import java.util.List;

public class RecvBuddyInfoHandler
{
	public static void handle(RecvBuddyInfo protocol, Manager manager, Session rpcContext)
	{
		Log.d("__RecvBuddyInfoHandler", "__RecvBuddyInfoHandler");
		List<PlayerState> infos = protocol.infos;

		for (int i = 0; i < infos.size(); i++)
		{
			GTMainAccountDetail detail = GTMainAccountDetail.toDetail(infos.get(i));
			BaseApplication.app().userData.updateGTFriendDetail(detail);
		}
	}
}
