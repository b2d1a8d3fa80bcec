/*
 * Turns a LoadFactionResp into stored faction data and a UI event. It builds a GameFaction from
 * level, info and stats. For each ListBlock in members it saves a GameFactionGroup, and for each
 * ChannelSlot in that block it saves a GameCharacter and links it to the group's key id. Only
 * after all the groups does it add the faction itself, link it to a character id built from level
 * and timestamp, and post a friend-factions refresh message.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterId;
import com.brimemex.gamevoice.bean.GameFaction;
import com.brimemex.gamevoice.bean.GameFactionGroup;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.Iterator;

public class LoadFactionRespHandler
{
	public static void handle(LoadFactionResp paramLoadFactionResp, com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext)
	{
		Log.d("__LoadFactionRespHandler", "__LoadFactionRespHandler");
		long roleId = paramLoadFactionResp.timestamp;
		int zoneId = paramLoadFactionResp.level;
		GameFaction localGameFaction = GameFaction.toFaction(zoneId, paramLoadFactionResp.info, paramLoadFactionResp.stats);
		// For example, two blocks of three entries each give two saveFactionGroup calls, six
		// saveFactionMember calls and six group links. An empty members list stores only the
		// faction and its character link.
		Iterator localIterator1 = paramLoadFactionResp.members.iterator();
		while(localIterator1.hasNext()) {
			ListBlock localListBlock = (ListBlock)localIterator1.next();
			GameFactionGroup localGameFactionGroup = GameFactionGroup.toGroup(localGameFaction.getKeyid(), zoneId, localListBlock);
			BaseApplication.app().userData.saveFactionGroup(localGameFactionGroup);
			Iterator localIterator2 = localListBlock.entries.iterator();
			while(localIterator2.hasNext()) {
				ChannelSlot localChannelSlot = (ChannelSlot)localIterator2.next();
				GameCharacter localGameCharacter = GameCharacter.toGameCharacter(zoneId, localChannelSlot);
				BaseApplication.app().userData.saveFactionMember(localGameCharacter);
				BaseApplication.app().userData.relationAddFactiongroupMember(localGameCharacter.getId(), localGameFactionGroup.getGrpkeyid());
			}
		}
		BaseApplication.app().userData.addGameFaction(localGameFaction);
		// Built from zoneId and roleId (level and timestamp). This same id is linked to the faction and
		// sent as obj.
		GameCharacterId localGameCharacterId = new GameCharacterId(zoneId, roleId);
		BaseApplication.app().userData.relationAddGamecharacterFaction(localGameCharacterId, localGameFaction.getKeyid());
		Message localMessage = new Message();
		localMessage.what = IMessagePoster.EVENT_GAMECHARACTER_FRIEND;
		localMessage.arg1 = IMessagePoster.EVENT_GAMECHARACTER_FRIEND_FACTIONS_REFRESH;
		localMessage.obj = localGameCharacterId;
		MessagePoster.getInstance().send(localMessage);
	}
}
