package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.protocol.SendControlMsg;

import com.brimemex.gamevoice.app.GTNotiManager;
import com.brimemex.gamevoice.bean.SearchItemResponse;
import com.brimemex.gamevoice.biz.ProtocalCore;
import com.brimemex.gamevoice.proxy.IMessageHandler;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The sessions tab (recent conversations, unread counts, the verification entry, server notices)
 * with the notifications in the background and the notices of the games and the forum, as a
 * user runs them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends JobsTest {
	/** The sessions tab's list, shown. */
	private ListView sessions() throws Exception {
		host.tab(1);
		return (ListView) host.view("listview_sessionslist");
	}

	/** The unread count the session row with that title shows ("" for none). */
	private String unread(ListView sessions, String title) {
		View row = sessions.getAdapter().getView(AppHost.positionOf(sessions, title), null, sessions);
		TextView count = (TextView) row.findViewById(host.id("tv_xiaoxitixing"));
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	/** The unread total on the bottom tab ("" for none). */
	private String bottomUnread() {
		TextView total = (TextView) host.view("tv_bottomunread");
		return total.getVisibility() == View.VISIBLE ? total.getText().toString() : "";
	}

	/**
	 * Messages from Bob and Erin while the sessions tab shows: a row each, newest text and unread
	 * count, the total on the tab; opening Bob's clears his count, and what comes while his chat is
	 * open is not counted.
	 */
	@Test
	public void recentConversationsWithUnreadCounts() throws Exception {
		Peer bob = peer("bob", "bob123");
		Peer erin = peer("erin", "erin123");
		loginAlice();
		ListView sessions = sessions();
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "在吗", 0));
		erin.send(ChatSteps.im(10005, "Erin", ChatSteps.ALICE, "加个好友吧", 0));
		assertTrue(host.until(() -> AppHost.positionOf(sessions, "Erin") >= 0));
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "上线了叫我", 0));
		assertTrue(host.until(() -> AppHost.positionOf(sessions, "上线了叫我") >= 0));
		assertEquals(0, AppHost.positionOf(sessions, "Bob"));
		assertEquals("2", unread(sessions, "Bob"));
		assertEquals("1", unread(sessions, "Erin"));
		assertEquals("3", bottomUnread());

		host.click(sessions, AppHost.positionOf(sessions, "Bob"));
		assertEquals("GTAccountChatActivity", host.topName());
		assertEquals(2, ChatSteps.messages(host).size());
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "看到了吗", 0));
		assertTrue(host.until(() -> ChatSteps.messages(host).contains("看到了吗")));
		host.top().finish();
		host.settle();
		assertTrue(AppHost.allRows(sessions).get(0).contains("看到了吗"));
		assertEquals("", unread(sessions, "Bob"));
		assertEquals("1", bottomUnread());
		assertEquals(Arrays.asList("10002|0", "10005|1"),
				host.query("select sessionitem_commonid, unreadcount from gt_recentsession order by sessionitem_commonid"));
	}

	/**
	 * Erin writes to Alice; after Alice logs out and Bob logs in on the same device she writes to Bob
	 * twice: Bob's row takes her second text, and Alice's row keeps its own text and count.
	 */
	@Test
	public void recentSessionsOfTwoAccountsStayApart() throws Exception {
		Peer erin = peer("erin", "erin123");
		loginAlice();
		ListView sessions = sessions();
		erin.send(ChatSteps.im(10005, "Erin", ChatSteps.ALICE, "加个好友吧", 0));
		assertTrue(host.until(() -> AppHost.positionOf(sessions, "加个好友吧") >= 0));
		host.press("注销");
		host.login("bob", "bob123");
		ListView bobs = sessions();
		erin.send(ChatSteps.im(10005, "Erin", ChatSteps.BOB, "一起打副本", 0));
		assertTrue(host.until(() -> AppHost.positionOf(bobs, "一起打副本") >= 0));
		erin.send(ChatSteps.im(10005, "Erin", ChatSteps.BOB, "今晚八点", 0));
		assertTrue(host.until(() -> AppHost.positionOf(bobs, "今晚八点") >= 0));
		assertEquals(Arrays.asList("加个好友吧|1"), host.query("select description, unreadcount from gt_recentsession where uid=?", "10001"));
		assertEquals(Arrays.asList("今晚八点|2"), host.query("select description, unreadcount from gt_recentsession where uid=?", "10002"));
	}

	/** A friend request from Erin shows as the verification entry; tapping it opens the verification list. */
	@Test
	public void verificationEntry() throws Exception {
		Peer erin = peer("erin", "erin123");
		loginAlice();
		ListView sessions = sessions();
		SendControlMsg add = new SendControlMsg();
		add.sender = 10005;
		add.receiver = ChatSteps.ALICE;
		add.nickname = new com.goldhuman.Common.b_2("erin".getBytes(StandardCharsets.UTF_16LE));
		add.content = new com.goldhuman.Common.b_2("一起打副本".getBytes(StandardCharsets.UTF_16LE));
		add.time = System.currentTimeMillis();
		add.opType = 1;
		erin.send(add);
		assertTrue(host.until(() -> AppHost.positionOf(sessions, "一起打副本") >= 0));
		assertEquals("1", unread(sessions, "一起打副本"));
		assertTrue(AppHost.allRows(sessions).get(0).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

		host.click(sessions, AppHost.positionOf(sessions, "一起打副本"));
		assertEquals("VerificationMsgsListActivity", host.topName());
		assertTrue(host.screen().toString(), host.screen().toString().contains("一起打副本"));
		assertTrue(host.screen().toString().contains("同意"));
	}

	/**
	 * In the foreground a message gives no notification; with the app in the background it
	 * does, and the notification opens that chat; back from it shows the main screen.
	 */
	@Test
	public void notificationInBackground() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ShadowNotificationManager notes = Shadows.shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE));
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "你在线吗", 0));
		assertTrue(host.until(() -> host.query("select content from gt_accountmessage").size() == 1));
		host.settle();
		assertNull(notes.getNotification(GTNotiManager.NOTIFICATION_ID));

		// Home pressed: another package's activity is on top.
		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		Shadows.shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "快上线", 0));
		assertTrue(host.until(() -> notes.getNotification(GTNotiManager.NOTIFICATION_ID) != null));
		host.settle();
		Notification n = notes.getNotification(GTNotiManager.NOTIFICATION_ID);
		assertEquals("Bob", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("你收到一条新消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The tap starts the notification's back stack at once, bottom first, as Android does.
		for (Intent open : Shadows.shadowOf(n.contentIntent).getSavedIntents())
			host.launch(open, -1);
		host.settle();
		assertEquals("GTAccountChatActivity", host.topName());
		assertTrue(host.screen().toString().contains("Bob"));
		assertEquals(Arrays.asList("你在线吗", "快上线"), ChatSteps.messages(host));
		host.back();
		assertTrue(host.top() instanceof MainActivity);
	}

	/**
	 * A game's login notice of my character and the forum's message count come in as
	 * sessions (stored, counted; opening clears or leads on), and a keyword search is answered to
	 * the code 2200 the app posts it under.
	 */
	@Test
	public void serverNotices() throws Exception {
		loginAlice();
		ListView sessions = sessions();
		server.roleNotice(1101, 1101001, (byte) 1, "10.1.2.3", "角色在电脑上登录");
		server.forumMessages(ChatSteps.ALICE, 2, 5);
		assertTrue(host.until(() -> AppHost.positionOf(sessions, "游戏系统消息") >= 0 && AppHost.positionOf(sessions, "社区消息") >= 0));
		assertTrue(AppHost.allRows(sessions).get(AppHost.positionOf(sessions, "游戏系统消息")).contains("青云小白"));
		assertEquals("1", unread(sessions, "游戏系统消息"));
		assertEquals("5", unread(sessions, "社区消息"));
		assertEquals("6", bottomUnread());
		assertEquals(Arrays.asList("1101|1101001|10.1.2.3|角色在电脑上登录|1"),
				host.query("select zoneid, roleid, ip, desc, message_type from gt_game_sysmessage where myuid=?", "10001"));

		host.click(sessions, AppHost.positionOf(sessions, "游戏系统消息"));
		assertTrue(host.until(() -> unread(sessions, "游戏系统消息").isEmpty()));
		assertEquals("5", bottomUnread());
		host.click(sessions, AppHost.positionOf(sessions, "社区消息"));
		assertEquals("Y17", host.topName());

		final List<Message> answers = new ArrayList<Message>();
		IMessageHandler searches = new IMessageHandler() {
			public boolean canHandle(Message m) {
				return m.what == IMessagePoster.EVENT_MAINSEARCH;
			}

			public boolean handle(Message m) {
				synchronized (answers) {
					answers.add(Message.obtain(m));
				}
				return false;
			}
		};
		MessagePoster.getInstance().reg(IMessagePoster.EVENT_MAINSEARCH, searches);
		try {
			assertTrue(ProtocalCore.searchUser("Bo", null, null, null, null, null, null, 0));
			assertTrue(host.until(() -> !answers.isEmpty()));
		} finally {
			MessagePoster.getInstance().unreg(IMessagePoster.EVENT_MAINSEARCH, searches);
		}
		List<String> found = new ArrayList<String>();
		for (Object o : ((SearchItemResponse) answers.get(0).obj).getList())
			found.add(((SearchItemResponse.SearchItem) o).getId() + " " + ((SearchItemResponse.SearchItem) o).getNicknameString());
		assertEquals(Arrays.asList("10002 Bob"), found);
	}
}
