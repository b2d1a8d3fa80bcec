package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** A character's friends and guilds, a guild's members, (un)subscribing characters, binding one by zone. */
@RunWith(RobolectricTestRunner.class)
public class CharacterJobsTest extends JobsTest {
	/** GameRegionActivity's time of the last accepted pick of each zone (kept for the process). */
	private Map<Integer, Long> zonePicked;

	@SuppressWarnings("unchecked")
	@Before
	public void loginWithNoZonePicked() throws Exception {
		RuntimeEnvironment.setQualifiers("+h1600dp");
		Field f = Class.forName("com.brimemex.gamevoice.ui.activity.contact.addfrd.GameRegionActivity").getDeclaredField("zoneClickedTime");
		f.setAccessible(true);
		zonePicked = (Map<Integer, Long>) f.get(null);
		// A new process has picked no zone yet.
		zonePicked.clear();
		loginAlice();
	}

	/** Contacts tab → my character 青云小白. */
	private void openMyCharacter() throws Exception {
		host.tab(2);
		AppHost.tapRow(host.list("el_contacts"), "青云小白");
		host.settle();
		assertEquals("GameCharacterFriendsListActivity", host.topName());
	}

	/** Contacts tab → add → game characters. */
	private void openMyCharacters() throws Exception {
		host.tab(2);
		host.view("ib_addcontact").performClick();
		host.settle();
		host.view("addfrdindex_gamecharacter").performClick();
		host.settle();
		assertEquals("AddFriendIndexGameCharactersActivity", host.topName());
	}

	private Button button(String rolename) {
		return (Button) AppHost.row(host.list("lv_allgamecharacters"), rolename).findViewById(host.id("btnAdd"));
	}

	/** My characters → add a game character → game → region: the zone list. */
	private void openZones(String game, String region) throws Exception {
		openMyCharacters();
		host.tap("添加游戏角色");
		AppHost.tapRow(host.list("lv_gameregion"), game);
		host.settle();
		AppHost.tapRow(host.list("lv_gameregion"), region);
		host.settle();
		assertEquals("选择服务器", host.screen().get(0).trim());
	}

	@Test
	public void myCharacterShowsItsFriendsAndGuilds() throws Exception {
		openMyCharacter();
		assertTrue(host.screen().toString(), host.screen().toString().contains("青云小白"));
		// Its game friends (the blacklisted one among them), by name; its guild with the guild type.
		assertEquals(List.of("合欢如烟 | 电信区 青云 LV:67 人族 合欢派", "天音小尼 | 电信区 青云 LV:35 人族 天音寺", "鬼王阿飞 | 电信区 青云 LV:92 人族 鬼王宗"),
				AppHost.rows(host.list("listFrds")));
		assertEquals(List.of("天下会 | 帮派"), AppHost.rows(host.list("listGrps")));
	}

	@Test
	public void guildShowsMembersByRankAndAMemberOpensAChat() throws Exception {
		openMyCharacter();
		AppHost.row(host.list("listGrps"), "天下会").findViewById(host.id("iv_my_faction_icon")).performClick();
		host.settle();
		assertEquals("GameFactionMembersListActivity", host.topName());
		assertEquals(List.of("帮主", "鬼王阿飞", "副帮主", "青云小白", "帮众", "合欢如烟", "天音小尼"), AppHost.titles(host.list("listMembers")));
		AppHost.tapRow(host.list("listMembers"), "合欢如烟");
		host.settle();
		assertEquals("GameCharacterChatActivity", host.topName());
		assertTrue(host.screen().toString(), host.screen().toString().contains("合欢如烟"));
	}

	@Test
	public void subscribeAndUnsubscribeMyCharacters() throws Exception {
		openMyCharacters();
		assertEquals("已订阅", button("青云小白").getText().toString());
		assertEquals("订阅", button("古墓小龙").getText().toString());
		button("古墓小龙").performClick();
		assertTrue(host.until(() -> "已订阅".equals(button("古墓小龙").getText().toString())));
		button("青云小白").performClick();
		assertTrue(host.until(() -> "订阅".equals(button("青云小白").getText().toString())));
		synchronized (server.world) {
			assertEquals(0, server.world.role(2601, 2601001).active);
			assertEquals(1, server.world.role(1101, 1101001).active);
		}
		// The contacts tab lists the subscribed character only.
		host.back();
		host.back();
		List<String> contacts = AppHost.titles(host.list("el_contacts"));
		assertTrue(contacts.toString(), contacts.contains("古墓小龙"));
		assertFalse(contacts.toString(), contacts.contains("青云小白"));
	}

	@Test
	public void findAndBindACharacterByGameRegionZoneAndRole() throws Exception {
		openZones("神雕侠侣", "电信区");
		assertEquals(List.of("终南山", "桃花岛"), AppHost.titles(host.list("lv_gameregion")));
		AppHost.tapRow(host.list("lv_gameregion"), "终南山");
		host.settle();
		assertEquals(List.of("古墓小龙"), AppHost.titles(host.list("lv_gameregion")));
		AppHost.tapRow(host.list("lv_gameregion"), "古墓小龙");
		host.settle();
		// Back on my characters, the pick screens closed, the character bound.
		assertEquals("AddFriendIndexGameCharactersActivity", host.topName());
		assertEquals("已订阅", button("古墓小龙").getText().toString());
		host.back();
		host.back();
		assertTrue(AppHost.titles(host.list("el_contacts")).contains("古墓小龙"));
	}

	@Test
	public void aZoneIsPickedAgainAfter15sAndABoundCharacterIsNotBoundTwice() throws Exception {
		openZones("诛仙", "电信区");
		AppHost.tapRow(host.list("lv_gameregion"), "青云");
		host.settle();
		assertEquals(List.of("青云小白"), AppHost.titles(host.list("lv_gameregion")));
		// Already bound: a toast, no request.
		AppHost.tapRow(host.list("lv_gameregion"), "青云小白");
		host.settle();
		assertEquals("该角色已经订阅过了", ShadowToast.getTextOfLatestToast());
		assertEquals("选择你的游戏角色", host.screen().get(0).trim());
		host.back();
		// The same zone again within 15 s: refused; another zone: taken.
		AppHost.tapRow(host.list("lv_gameregion"), "青云");
		host.settle();
		assertEquals("刷新太频繁，请15秒后再试", ShadowToast.getTextOfLatestToast());
		assertEquals("选择服务器", host.screen().get(0).trim());
		AppHost.tapRow(host.list("lv_gameregion"), "天音");
		host.settle();
		assertEquals("选择你的游戏角色", host.screen().get(0).trim());
		host.back();
		// 15 s after the last accepted pick it is taken again.
		zonePicked.put(1101, zonePicked.get(1101) - 15000);
		AppHost.tapRow(host.list("lv_gameregion"), "青云");
		host.settle();
		assertEquals("选择你的游戏角色", host.screen().get(0).trim());
		assertEquals(List.of("青云小白"), AppHost.titles(host.list("lv_gameregion")));
	}
}
