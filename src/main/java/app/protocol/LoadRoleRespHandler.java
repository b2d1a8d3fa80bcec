package app.protocol;

import android.os.Message;
import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GameCharacter;
import com.brimemex.gamevoice.bean.GameCharacterFrd;
import com.brimemex.gamevoice.bean.GameCharacterGroup;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.proxy.MessagePoster;

import java.util.Iterator;

public class LoadRoleRespHandler
{
	/**
	 * When zoneId has no entry in the game region config, the whole response is dropped and no
	 * message is posted.
	 */
	public static void handle(LoadRoleResp paramLoadRoleResp, com.goldhuman.a.b.a_2 paramAppServiceClient, com.goldhuman.a.b.d paramContext)
	{
		int i = paramLoadRoleResp.zoneId;
		if (BaseApplication.app().configData.gameregionConfig.data.get(Integer.valueOf(i)) == null) {
			Log.w("__LoadRoleRespHandler", "zoneid" + i + "not in config file!");
			return;
		}
		long l = paramLoadRoleResp.roleInfo.header.accountId;
		GameCharacter localGameCharacter = GameCharacter.toGameCharacter(i, paramLoadRoleResp.roleInfo);
		BaseApplication.app().userData.addGameCharacter(localGameCharacter);
		BaseApplication.app().userData.setMygameCharacterActive(i, l, (byte) 0);
		// The generated friend group is saved first. The server-sent groups follow in list order,
		// each saved before its members.
		GameCharacterGroup localGameCharacterGroup1 = GameCharacterGroup.generateMyFriend(i, l);
		BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup1);
		for (int j = 0; j < paramLoadRoleResp.friendGroups.size(); j++)
		{
			//服务器对各个玩家的好友进行了分组
			ItemListMsg localItemListMsg = (ItemListMsg)paramLoadRoleResp.friendGroups.get(j);
			GameCharacterGroup localGameCharacterGroup3 = GameCharacterGroup.toGameGroup(i, l, localItemListMsg);
			BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup3);
			for (int m = 0; m < localItemListMsg.items.size(); m++) {
				GameCharacter localGameCharacter3 = GameCharacter.toGameCharacter(i, (ChannelSlot)localItemListMsg.items.get(m));
				BaseApplication.app().userData.saveGameFriend(new GameCharacterFrd(localGameCharacter3, localGameCharacterGroup3.getId()));
			}
		}
		// Blacklisted roles are stored through saveGameFriend under the generated black group's
		// id. This reuses localGameCharacter, which no longer refers to the own role.
		GameCharacterGroup localGameCharacterGroup2 = GameCharacterGroup.generateBlack(i, l);
		BaseApplication.app().userData.saveGameGroup(localGameCharacterGroup2);
		for (int k = 0; k < paramLoadRoleResp.blackList.size(); k++) {
			localGameCharacter = GameCharacter.toGameCharacter(i, (PlayerRoleInfo)paramLoadRoleResp.blackList.get(k));
			BaseApplication.app().userData.saveGameFriend(new GameCharacterFrd(localGameCharacter, localGameCharacterGroup2.getId()));
		}
		Iterator<SeqTime> localIterator = paramLoadRoleResp.factions.iterator();
		while (localIterator.hasNext())
			GameFactionId.toGameFactionId(i, (SeqTime)localIterator.next());
		// Posted only after all storing is done, with what 2020, arg1 2022 and no obj.
		Message localMessage = new Message();
		localMessage.what = 2020;
		localMessage.arg1 = 2022;
		MessagePoster.getInstance().send(localMessage);
	}

}
