/*
 * Applies a role status update carried by RecvRoleStatus to locally held characters.
 * handleRoleStatus takes the game id, role id and status flag, then looks the role up both as a
 * game friend and as a faction member. For each match it sets the status and sends a Message whose
 * what and arg1 name the list to refresh and whose obj is the GameCharacterId. The entries list is
 * only logged.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.Iterator;
import java.util.List;

public class RoleStatusHandler
{
	public static void handleRoleStatus(RecvRoleStatus nw, com.goldhuman.a.b.a_2 sm, com.goldhuman.a.b.d ctx)
	{
		Log.d("__RecvRoleStatusHandler" , "__RecvRoleStatusHandler");
		long roleid = nw.roleId;
		int gameid = nw.gameId;
		byte status = nw.status.flag;
		List<IdPair> entities = nw.entries;
		
		//find status
		GameCharacterId gcid = new GameCharacterId(gameid, roleid);
		GameCharacter gc = BaseApplication.app().userData.getGameFriend(gameid, roleid);
		// Both lookups run before either update, so a role that is both a friend and a faction
		// member has its status set twice and triggers two messages.
		GameCharacter faction = BaseApplication.app().userData.getGameFactionMemberGrpByID(gcid);
		
		if(gc != null){
			gc.setStatus(status);
			
			Message msg = new Message();
			msg.what = IMessagePoster.EVENT_GAMECHARACTER_FRIEND;
			msg.arg1 = IMessagePoster.EVENT_GAMECHARACTER_FRIEND_REFRESH;
			msg.obj = gcid;
			MessagePoster.getInstance().send(msg);
			
			Log.d("__RecvRoleStatusHandler" , "游戏好友状态变更:" + status);
		}
		
		if(faction != null){
			faction.setStatus(status);
			
			// This branch builds a separate Message, so the friend and faction notifications are
			// distinct objects.
			Message msg = new Message();
			msg.what = IMessagePoster.EVENT_GAMECHARACTER_FACTION;
			msg.arg1 = IMessagePoster.EVENT_GAMECHARACTER_FACTION_MEMBERSREFRESH;
			msg.obj = gcid;
			MessagePoster.getInstance().send(msg);
			
			Log.d("__RecvRoleStatusHandler" , "帮派成员状态变更:" + status);
		}
		
		//find entities
		if(entities != null){
			Iterator iterator = entities.iterator();
			while (iterator.hasNext()){
				IdPair pair = (IdPair) iterator.next();
				long userid = pair.first;
				long entity = pair.second;
				
				Log.d("__RecvRoleStatusHandler" , "userid:" + userid + "-roleid:" + entity);
			}

		}
	}

}
