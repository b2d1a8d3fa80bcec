/*
 * Stores a loaded role and its contacts, then posts a contact refresh event. If zoneId has no
 * entry in gameregionConfig.data, it only logs a warning and drops the response. Otherwise it adds
 * the role's GameCharacter and marks it active. It then saves a generated friend group and one
 * group per ItemListMsg, with a GameCharacterFrd for each ChannelSlot item, and finally saves a
 * generated black group with one GameCharacterFrd per PlayerRoleInfo.
 */
package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterFrd;
import com.brimemex.gamevoice.bean.GameCharacterGroup;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.Iterator;

public class LoadRoleRespHandler
{
	public static void handle(LoadRoleResp paramLoadRoleResp, com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext)
	{
		int zoneId = paramLoadRoleResp.zoneId;
		// On this early return nothing is stored and no refresh message is posted.
		if (BaseApplication.app().configData.gameregionConfig.data.get(Integer.valueOf(zoneId)) == null) {
			Log.w("__LoadRoleRespHandler", "zoneid" + zoneId + "not in config file!");
			return;
		}
		// The role id used for the active flag and for both generated groups is the account id in
		// roleInfo's header.
		long roleId = paramLoadRoleResp.roleInfo.header.accountId;
		GameCharacter localGameCharacter = GameCharacter.toGameCharacter(zoneId, paramLoadRoleResp.roleInfo);
		BaseApplication.app().userData.addGameCharacter(localGameCharacter);
		BaseApplication.app().userData.setMygameCharacterActive(zoneId, roleId, (byte) 0);
		GameCharacterGroup localGameCharacterGroup1 = GameCharacterGroup.generateMyFriend(zoneId, roleId);
		BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup1);
		for (int j = 0; j < paramLoadRoleResp.friendGroups.size(); j++)
		{
			//服务器对各个玩家的好友进行了分组
			ItemListMsg localItemListMsg = (ItemListMsg)paramLoadRoleResp.friendGroups.get(j);
			GameCharacterGroup localGameCharacterGroup3 = GameCharacterGroup.toGameGroup(zoneId, roleId, localItemListMsg);
			BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup3);
			for (int m = 0; m < localItemListMsg.items.size(); m++) {
				GameCharacter localGameCharacter3 = GameCharacter.toGameCharacter(zoneId, (ChannelSlot)localItemListMsg.items.get(m));
				// Each friend is tied to the id of the group saved just above, so the group is
				// built before its items are stored.
				BaseApplication.app().userData.saveGameFriend(new GameCharacterFrd(localGameCharacter3, localGameCharacterGroup3.getId()));
			}
		}
		GameCharacterGroup localGameCharacterGroup2 = GameCharacterGroup.generateBlack(zoneId, roleId);
		BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup2);
		for (int k = 0; k < paramLoadRoleResp.blackList.size(); k++) {
			// Each blacklisted character is tied to the black group's id, so three PlayerRoleInfo
			// entries give three saveGameFriend calls under that one id.
			localGameCharacter = GameCharacter.toGameCharacter(zoneId, (PlayerRoleInfo)paramLoadRoleResp.blackList.get(k));
			BaseApplication.app().userData.saveGameFriend(new GameCharacterFrd(localGameCharacter, localGameCharacterGroup2.getId()));
		}
		Iterator<SeqTime> localIterator = paramLoadRoleResp.factions.iterator();
		while (localIterator.hasNext())
			GameFactionId.toGameFactionId(zoneId, (SeqTime)localIterator.next());
		Message localMessage = new Message();
		localMessage.what = IMessagePoster.EVENT_MAIN;
		localMessage.arg1 = IMessagePoster.EVENT_MAIN_CONTACT_GAMECHARACTER_REFRESH;
		MessagePoster.getInstance().send(localMessage);
	}

}
