/*
 * Drives the contacts tab through Robolectric against the server and app host that the JobsTest
 * base builds for each test. Each test logs alice in, opens tab 2 and reads the expandable contact
 * list's row titles through AppHost helpers. Tests that change a friendship edit alice's friends
 * map in server.world under its lock before logging in, so the app loads the changed data.
 * Presence changes come from a Peer sending SendLogonStatus, and host.until polls for the list to
 * reorder, because that update reaches the app asynchronously.
 */
package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import app.protocol.SendLogonStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The contacts tab, a friend's profile from it, the forum entry. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest extends JobsTest {
	@Before
	public void tallScreen() throws Exception {
		// A tall screen, so the contact list shows every row.
		RuntimeEnvironment.setQualifiers("+h1600dp");
	}

	/** Logs alice in and opens the contacts tab; returns the titles of the list's rows, top to bottom. */
	private List<String> contacts() throws Exception {
		// Login has to finish before the tab switch, because tab 2 exists only on the main screen.
		loginAlice();
		host.tab(2);
		return rows();
	}

	/**
	 * Looks the list up again on each call, so checks polled through host.until see the current
	 * view.
	 */
	private ExpandableListView list() {
		return (ExpandableListView) host.view("el_contacts");
	}

	private List<String> rows() {
		return AppHost.titles(list());
	}

	/** The avatar of the contact row with that title. */
	private ImageView avatar(String title) {
		// Finds the row by its title, then finds the icon inside it by an id that host.id resolves
		// from its resource name.
		return (ImageView) AppHost.row(list(), title).findViewById(host.id("item_icon"));
	}

	private int icon(String title) {
		// Robolectric records the resource id a drawable was loaded from; tests compare it with
		// host.drawable(name).
		return shadowOf(avatar(title).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void contactsTabShowsPublicEntryMyCharactersAndFriendGroups() throws Exception {
		List<String> rows = contacts();
		// Headers are followed by their members: the public entries, the character header and its
		// character, each friend group, and the blacklist last.
		assertEquals(List.of("公共频道", "游戏论坛", "我的游戏角色", "青云小白", "同学", "Carol (10003)", "我的好友", "Bob (10002)", "黑名单", "Dave (10004)"), rows);
		assertEquals(host.drawable("greenball_offline_86x86"), icon("Bob (10002)"));
	}

	@Test
	public void friendsSortOnlineFirstThenByNickname() throws Exception {
		// Erin joins alice's default group beside Bob.
		synchronized (server.world) {
			// Group 0 is the default group, so Erin lands in 我的好友 next to Bob; the list holds
			// group ids.
			server.world.account(10001L).friends.put(10005L, new ArrayList<Integer>(List.of(0)));
		}
		List<String> rows = contacts();
		// Indices 6 to 9 are the 我的好友 header, its two members and the 黑名单 header; both offline, so
		// nickname order puts Bob first.
		assertEquals(List.of("我的好友", "Bob (10002)", "Erin (10005)", "黑名单"), rows.subList(6, 10));
		Peer erin = Peer.login("erin", "erin123");
		try {
			SendLogonStatus online = new SendLogonStatus();
			online.frdUid = erin.uid;
			// 32 is the presence the login tests expect after a normal login; once it arrives Erin
			// moves above Bob despite the nickname order.
			online.status = 32;
			erin.send(online);
			assertTrue(host.until(() -> rows().subList(6, 10).equals(List.of("我的好友", "Erin (10005)", "Bob (10002)", "黑名单"))));
			assertEquals(host.drawable("greenball_online_86x86"), icon("Erin (10005)"));
			assertEquals(host.drawable("greenball_offline_86x86"), icon("Bob (10002)"));
		} finally {
			// Closing the peer in finally still logs Erin out when an assertion fails, and logging
			// out is what sends her offline for the checks below.
			erin.close();
		}
		// Offline again: back behind Bob.
		assertTrue(host.until(() -> rows().subList(6, 10).equals(List.of("我的好友", "Bob (10002)", "Erin (10005)", "黑名单"))));
		assertEquals(host.drawable("greenball_offline_86x86"), icon("Erin (10005)"));
	}

	@Test
	public void tappingAFriendsAvatarOpensTheProfile() throws Exception {
		contacts();
		avatar("Bob (10002)").performClick();
		host.settle();
		assertEquals("UserInfoActivity", host.topName());
		assertEquals("Bob", host.shown("robotName"));
		assertEquals("10002", host.shown("tv_uid"));
		assertEquals("鬼王宗招人", host.shown("tv_signature"));
		// A friend: a chat, and managing.
		assertEquals("发消息", host.shown("btn_sendmessage"));
		assertEquals(View.VISIBLE, host.view("btn_opt").getVisibility());
	}

	@Test
	public void forumEntryOpensTheForumWithAToken() throws Exception {
		contacts();
		AppHost.tapRow(list(), "游戏论坛");
		host.settle();
		Activity top = host.top();
		assertEquals("Y17", top.getClass().getSimpleName());
		WebView web = AppHost.first(top.getWindow().getDecorView(), WebView.class);
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL is the failure message; only a t= parameter is required, not its value.
		assertTrue(url, url != null && url.contains("t="));
	}
}
