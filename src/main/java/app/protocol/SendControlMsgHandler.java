/*
 * Acts on an incoming control message according to its opType. Codes 2 to 5 change the local
 * contact lists and post two UI events. Codes 1, 6 and 7 are first checked against stored
 * verifications so that repeats are dropped. Code 1 is then saved and notified directly, while 6
 * and 7 go to AddFriendInfoListener or RefuseFriendInfoListener, either at once when the peer is a
 * known stranger or through a buddy-info query. The static DAO is created on the first message and
 * shared with those listeners.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.R;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTMainAccount;
import com.brimemex.gamevoice.bean.Verification;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.dao.GTVerificationDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.ArrayList;
import java.util.List;

public class SendControlMsgHandler
{
	static GTVerificationDao verificationDao = null;
	
	public static void handleControlMsg(SendControlMsg p, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session)
	{
		Verification verification = Verification.toItem(p);
		// Created once, from the first message's session, and reused for every later message.
		if(null == verificationDao)
		{
			verificationDao = new GTVerificationDao(session.j());
		}
		
		Log.d("_SendControlMsgHandler", "收到协议：" + verification.toString());
		
		// Every opType except 1, 6 and 7 logs this error, including 2 to 5, which the next block
		// still handles.
		if(p.opType != 1 
				&& p.opType != 6
				&& p.opType != 7)
			Log.e("_SendControlMsgHandler", "//TODO:针对 加入黑名单，从黑名单删除，删除，阻止需要的处理");
		
		//处理OP_DELFRIEND，OP_ADDBLACK，OP_DELBLACK， OP_BLOCKED
		if(p.opType == 3
				|| p.opType == 2
				|| p.opType == 4
				|| p.opType == 5)
		{
			long targetId = verification.getTargetId();
			int updateType = -1;
			// The outer condition limits opType to 2 to 5, so updateType always leaves the switch
			// holding one of four event codes and never stays -1.
			switch(p.opType)
			{
				case 2:
					updateType = IMessagePoster.EVENT_ACTFRD_DELETE;
					// Removing a friend moves the returned account into the stranger list; codes 2
					// and 4 take this same path and differ only in the event code posted.
					GTMainAccount ac2 = BaseApplication.app().userData.deleteGTFriend(targetId);
					BaseApplication.app().userData.addGTActStranger(ac2);
					break;
					
				case 3: 
					updateType = IMessagePoster.EVENT_ACTFRD_ADD_BLACK;
					// Blacklisting leaves the account in its list and replaces its groups with
					// [-1].
					GTMainAccount ac = BaseApplication.app().userData.getGTAccount(targetId);
					ArrayList<Integer> groups = new ArrayList<Integer>();
					groups.add(-1);
					ac.setGroups(groups);
					break;
					
				case 4:
					updateType = IMessagePoster.EVENT_ACTFRD_DELETE_BLACK;
					GTMainAccount ac3 = BaseApplication.app().userData.deleteGTFriend(targetId);
					BaseApplication.app().userData.addGTActStranger(ac3);
					break;
					
				case 5:
					// Blocking changes no local data; only the UI events below are sent.
					updateType = IMessagePoster.EVENT_ACTFRD_BLOCK;
					break;
			}
			
			// The contact refresh goes first, followed by an EVENT_ACTFRD event that carries
			// updateType and the boxed targetId.
			Message uiMsg = new Message();
			uiMsg.what = IMessagePoster.EVENT_MAIN;
			uiMsg.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_MAINACCOUNT_REFRESH;
			MessagePoster.getInstance().send(uiMsg);

			
			uiMsg = new Message();
			uiMsg.what = IMessagePoster.EVENT_ACTFRD;
			uiMsg.arg1 = updateType;
			uiMsg.obj = targetId;
			MessagePoster.getInstance().send(uiMsg);
		}
		
		//处理OP_ADDFRIEND，OP_ACCEPTFRIEND，OP_REFUSEFRIEND
		if(p.opType == 1
				|| p.opType == 6
				|| p.opType == 7)
		{
			long uid = BaseApplication.app().userData.getLoginaccount().getUid();
			// A stored verification with the same login uid, receiver, sender, opType and time
			// counts as a repeat; returning here also skips the final logging switch.
			if(null != verificationDao.getVerification(uid, p.receiver, p.sender, p.opType, p.time))
			{
				Log.w("_SendControlMsgHandler", "该消息已经存在（rec=rec,sed=sed,flag=flag,time=p.time），那么直接return");
				return;
			}
			
			// Only opType 1 is saved and notified right here, with the OtherRequestAddMe text;
			// codes 6 and 7 are saved later by their listeners.
			if(p.opType != 6 && p.opType != 7)
			{
				verificationDao.dbSaveVerification(verification);
				Message verificationMsg = new Message();
				verificationMsg.what = IMessagePoster.EVENT_VERIFICATION;
				verificationMsg.obj = verification;
				MessagePoster.getInstance().send(verificationMsg);
				String msg = BaseApplication.app().getApplicationContext().getString(R.string.OtherRequestAddMe, verification.getNicknameStr());
				showNotification(verification.getNicknameStr(), msg);
			}
			else
			{
				if(verification.getTargetId() == verification.getSender())
				{
					Log.d("_SendControlMsgHandler", "对方收到了你的 acp/refuse" + (int)verification.getFlag());
					return;
				}
				
				if(p.opType == 6)
				{
					Log.i("_SendControlMsgHandler", "对方接受了您的请求并且添加您为好友。");
					// A known stranger is handled synchronously with a one-element list. Otherwise
					// the id goes to ProtocalCore.queryBuddyBaseinfo with the listener, so the
					// save and the notification wait on that query.
					GTMainAccount stranger = BaseApplication.app().userData.getGTActStranger(verification.getTargetId());
					if(null == stranger)
					{
						Log.d("_SendControlMsgHandler", "没有存在于stranger中，所以发送查询好友消息请求");
						List<Long> uids = new ArrayList<Long>();
						uids.add(verification.getTargetId());
						ProtocalCore.queryBuddyBaseinfo(uids, new AddFriendInfoListener(verification.getRgid(), verification));
					}
					else
					{
						Log.d("_SendControlMsgHandler", "已经存在于stranger中，所以直接添加到好友列表。下面的listener不是触发，是主动调用。");
						// The groups are set here and then set again to the same [rgid] by the
						// listener's inherited step.
						ArrayList<Integer> groups = new ArrayList<Integer>();
						groups.add(verification.getRgid());
						stranger.setGroups(groups);
						List<GTMainAccount> users = new ArrayList<GTMainAccount>();
						users.add(stranger);
						new AddFriendInfoListener(verification.getRgid(), verification).onUserinfoRec(users);
					}
				}
				else
				{
					Log.i("_SendControlMsgHandler", verification.getNicknameStr() + "拒绝了您的好友请求。进行confirm");
					GTMainAccount stranger = BaseApplication.app().userData.getGTActStranger(verification.getTargetId());
					if(null == stranger)
					{
						List<Long> uids = new ArrayList<Long>();
						uids.add(verification.getTargetId());
						ProtocalCore.queryBuddyBaseinfo(uids, new RefuseFriendInfoListener(verification));
					}
					else
					{
						List<GTMainAccount> users = new ArrayList<GTMainAccount>();
						users.add(stranger);
						new RefuseFriendInfoListener(verification).onUserinfoRec(users);
					}
				}
			}
		}
		
		switch(p.opType)
		{
			case 1:
				Log.d("_SendControlMsgHandler", "OP_ADDFRIEND");
				break;
			case 2:
				Log.d("_SendControlMsgHandler", "OP_DELFRIEND");
				break;
			case 3:
				Log.d("_SendControlMsgHandler", "OP_ADDBLACK");
				break;
			case 4:
				Log.d("_SendControlMsgHandler", "OP_DELBLACK");
				break;
			case 5:
				Log.d("_SendControlMsgHandler", "OP_BLOCKED");
				break;
			case 6:
				Log.d("_SendControlMsgHandler", "OP_ACCEPTFRIEND");
				break;
			case 7:
				Log.d("_SendControlMsgHandler", "OP_REFUSEFRIEND");
				break;
		}
	}
	/**
	 * Updates the system notification only while isApplicationBroughtToBackground() returns true.
	 */
	static void showNotification(String title, String msg)
	{
		if(BaseApplication.app().isApplicationBroughtToBackground())
			BaseApplication.app().getGTNotificationManager().updateNotification(title, msg, null);
	}
}
