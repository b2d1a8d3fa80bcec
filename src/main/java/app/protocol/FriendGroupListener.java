/*
 * Adds every received user to the friend list under one fixed group, then posts a single
 * contact-refresh event to the UI.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.biz.listener.OnUserBaseinfoListener;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupListener implements OnUserBaseinfoListener
{
	private int groupId;
	
	public FriendGroupListener(int groupId)
	{
		this.groupId = groupId;
	}
	

	@Override
	public void onUserinfoRec(List users)
	{
		for(int i = 0; i < users.size(); i++)
		{
			GTMainAccount au = (GTMainAccount)users.get(i);
			
			// A fresh one-element list replaces whatever groups the account had, so an account in
			// groups [2, 5] ends up in [groupId] only.
			ArrayList<Integer> groups = new ArrayList<Integer>();
			groups.add(groupId);
			au.setGroups(groups);
			
			Log.d("_SendControlMsgHandler", "onUserinfoRec,添加到好友列表。 收到uid=" + au.getId());
			BaseApplication.app().userData.addGTFriend(au);
		}
		
		// Posted once after the loop, even when users is empty.
		Message uiMsg = new Message();
		uiMsg.what = IMessagePoster.EVENT_MAIN;
		uiMsg.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
		MessagePoster.getInstance().send(uiMsg);
		
	}
}
