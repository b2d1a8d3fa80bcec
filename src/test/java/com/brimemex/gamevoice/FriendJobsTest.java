/*
 * Drives the friend flows through the app's screens while Peers, other accounts logged in from the
 * test, send and receive SendControlMsg. Checks read the screens and alice's (10001) friends map
 * in server.world, which maps a uid to its group ids: [-1] for the blacklist, and no entry when
 * the uid is not a friend. The contacts() and group() helpers cut the contacts tab into one
 * header's members. profileOf and openAdd take the UI to a profile or an add entry. received()
 * polls a peer's inbox for an op. Peers come from peer() in the base class, which closes them
 * after each test.
 */
package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.protocol.SendControlMsg;

import com.brimemex.gamevoice.app.GTNotiManager;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexAccountRecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Search, profiles, friend requests, recommendations, people nearby, delete, blacklist, requests arriving. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends JobsTest {
	@Before
	public void tallScreenAndNoRecommendationsAsked() throws Exception {
		RuntimeEnvironment.setQualifiers("+h1600dp");
		// A new process has asked no one from the recommendations yet.
		AddFriendIndexAccountRecommendActivity.clearRequest();
	}

	/** What alice's world says of her friend uid: the groups, or null when not a friend. */
	private List<Integer> alicesGroupsFor(long uid) {
		// The world is locked because the server changes it from its own thread; the result is
		// null when uid has no entry.
		synchronized (server.world) {
			return server.world.account(10001L).friends.get(uid);
		}
	}

	/** Back to the main screen. */
	private void home() throws Exception {
		// Presses back one screen at a time; topName is the top activity's simple class name.
		while (!host.topName().equals("MainActivity"))
			host.back();
	}

	/** The first text of each row of the contacts, groups and friends. */
	private List<String> contacts() throws Exception {
		// Tab 2 is the contacts tab; titles reads the first text of every row.
		host.tab(2);
		return AppHost.titles(host.list("el_contacts"));
	}

	/** The contacts, from the group header named group up to the next header (or the end). */
	private List<String> group(List<String> contacts, String group, String next) {
		// Example with the starting contacts (公共频道, 游戏论坛, 我的游戏角色, 青云小白, 同学, Carol (10003), 我的好友,
		// ...): group(c, "同学", "我的好友") is subList(4 + 1, 6), which is [Carol (10003)]. If the
		// header is absent, indexOf gives -1 and the slice starts at 0.
		int to = next == null ? contacts.size() : contacts.indexOf(next);
		return contacts.subList(contacts.indexOf(group) + 1, to);
	}

	/** Contacts tab → the friend's avatar: the profile. */
	private void profileOf(String title) throws Exception {
		contacts();
		// The avatar icon, not the row itself, opens the profile.
		AppHost.row(host.list("el_contacts"), title).findViewById(host.id("item_icon")).performClick();
		host.settle();
		assertEquals("UserInfoActivity", host.topName());
	}

	/** Contacts tab → add → the entry of that id. */
	private void openAdd(String entry) throws Exception {
		host.tab(2);
		// The add screen's entries are picked by view id: rl_searchaccount, rl_recommand,
		// rl_nearby.
		host.view("ib_addcontact").performClick();
		host.settle();
		host.view(entry).performClick();
		host.settle();
	}

	/** Types the account id into the search screen and searches. */
	private void search(String id) throws Exception {
		((EditText) host.view("et_account")).setText(id);
		// Taps the button by its text and waits for the result screen.
		host.tap("搜索");
	}

	/** A friend request (op 1) from the peer to alice, with a message. */
	private static SendControlMsg request(Peer from, String nickname, String message) throws Exception {
		SendControlMsg m = new SendControlMsg();
		// The receiver is alice's uid; op 1 is a request. Text is UTF-16LE, as ChatSteps.text
		// decodes it.
		m.sender = from.uid;
		m.receiver = 10001;
		m.opType = 1;
		m.nickname = new com.goldhuman.Common.b_2(nickname.getBytes("UTF-16LE"));
		m.content = new com.goldhuman.Common.b_2(message.getBytes("UTF-16LE"));
		return m;
	}

	/** The peer's answer (6 agree, 7 refuse) to alice's request. */
	private static SendControlMsg answer(Peer from, String nickname, int op) throws Exception {
		// Reuses request() for the nickname and an empty message, then swaps the roles: alice
		// becomes the sender, the peer the receiver, and the op becomes the answer code.
		SendControlMsg m = request(from, nickname, "");
		m.sender = 10001;
		m.receiver = from.uid;
		m.opType = (byte) op;
		return m;
	}

	/** The first control message of that op the peer received (waiting up to 20 s). */
	private static SendControlMsg received(Peer p, int op) throws Exception {
		// Rescans the whole received list every 50 ms for up to 20 000 ms, so the first message of
		// that op is returned even if it came earlier. Returns null on timeout.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Object m : p.received())
				if (m instanceof SendControlMsg && ((SendControlMsg) m).opType == op)
					return (SendControlMsg) m;
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void searchAnAccountByIdShowsItsProfile() throws Exception {
		loginAlice();
		openAdd("rl_searchaccount");
		search("10005");
		assertEquals("UserInfoActivity", host.topName());
		assertEquals("Erin", host.shown("robotName"));
		assertEquals("10005", host.shown("tv_uid"));
		// The expected level is read from the world, so the test does not fix its value.
		assertEquals("LV " + server.world.account(10005L).level, host.shown("itemDescLevel"));
		assertEquals("圣域见", host.shown("tv_signature"));
		assertEquals("1998/9/9", host.shown("tv_birthday"));
		assertEquals("处女座", host.shown("tv_constellation"));
		assertEquals("浙江省 杭州市 西湖区", host.shown("tv_area"));
		assertEquals(host.drawable("man"), shadowOf(((ImageView) host.view("iv_sex")).getDrawable()).getCreatedFromResId());
		// A stranger: add, no managing.
		assertEquals("加为好友", host.shown("btn_sendmessage"));
		// Hidden for a stranger: only the add button is offered.
		assertEquals(View.GONE, host.view("btn_opt").getVisibility());
	}

	@Test
	public void searchWithAnEmptyOrUnknownIdStaysOnTheSearch() throws Exception {
		loginAlice();
		openAdd("rl_searchaccount");
		// The empty search asserts no toast, only that the screen stays and no dialog is open.
		search("");
		assertEquals("AddFriendIndexSearchAccountActivity", host.topName());
		assertNull(host.dialog());
		// Too long for an id: not found either.
		search("12345678901234567890");
		assertEquals("AddFriendIndexSearchAccountActivity", host.topName());
		assertNull(host.dialog());
		// Twenty digits gets the same not-found toast as an unknown id.
		assertEquals("没有查找到该用户信息。", ShadowToast.getTextOfLatestToast());
		search("99999");
		assertEquals("AddFriendIndexSearchAccountActivity", host.topName());
		assertNull(host.dialog());
		assertEquals("没有查找到该用户信息。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendAFriendRequestWithAMessageAndAGroup() throws Exception {
		// The peer logs in before alice so it is online to receive the request.
		Peer erin = peer("erin", "erin123");
		loginAlice();
		openAdd("rl_searchaccount");
		search("10005");
		host.tap("加为好友");
		assertEquals("AddFriendIndexSearchAccountInputReqInfoActivity", host.topName());
		((EditText) host.view("et_request_info")).setText("一起刷本");
		// The group list drops down from the group field: 同学.
		host.view("dv_groups").findViewById(12).performClick();
		host.settle();
		ListView groups = (ListView) shadowOf(host.app).getLatestPopupWindow().getContentView();
		// The blacklist is offered as a target group too.
		assertEquals(List.of("同学", "我的好友", "黑名单"), AppHost.rows(groups));
		AppHost.tapRow(groups, "同学");
		host.tap("发送请求");
		assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
		assertEquals("UserInfoActivity", host.topName());
		SendControlMsg got = received(erin, 1);
		assertEquals(10001, got.sender);
		assertEquals("一起刷本", ChatSteps.text(got.content));
		// Erin agrees: she is alice's friend in the group alice chose.
		erin.send(answer(erin, "Erin", 6));
		home();
		// Waits until the server has put Erin into alice's map, then settles so the tab redraws.
		assertTrue(host.until(() -> alicesGroupsFor(10005L) != null));
		host.settle();
		// Carol was already in 同学; Erin now follows her there.
		assertEquals(List.of("Carol (10003)", "Erin (10005)"), group(contacts(), "同学", "我的好友"));
	}

	@Test
	public void recommendedFriendsAndAddingOne() throws Exception {
		Peer erin = peer("erin", "erin123");
		loginAlice();
		openAdd("rl_recommand");
		// Row texts are joined by " | "; the last field is the add button's label, which changes
		// after the tap.
		assertEquals(List.of("Erin | (天音小尼) | 诛仙 青云 | 添加"), AppHost.rows(host.list("lv_accountlist")));
		host.tap("添加");
		assertEquals(List.of("Erin | (天音小尼) | 诛仙 青云 | 已发送请求"), AppHost.rows(host.list("lv_accountlist")));
		SendControlMsg got = received(erin, 1);
		assertEquals(10001, got.sender);
	}

	/** Opens the nearby people and gives the location a fix at alice's place. */
	private void nearby() throws Exception {
		openAdd("rl_nearby");
		// The fix is given after the screen opens; Robolectric's simulateLocation passes it to the
		// registered listeners.
		LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9087);
		fix.setLongitude(116.3975);
		fix.setAccuracy(30);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		host.settle();
		// The screen is checked only after the fix, once the list has loaded.
		assertEquals("NearbyPeopleActivity", host.topName());
	}

	private List<String> nearbyRows() {
		return AppHost.rows(host.list("lv_nearbypeople"));
	}

	private String savedFilter() {
		// Saved per user (uid 10001); null when no filter was ever saved.
		return new GTUserSettingDao(host.app).getVal(10001, "KEY_NEARY_GENDER", null);
	}

	@Test
	public void peopleNearbyWithTheGenderFilter() throws Exception {
		loginAlice();
		nearby();
		// Nearest first, within reach (dave is in Shanghai); gender 1 shows 女.
		assertEquals(List.of("Bob(10002) | 女 | 鬼王宗招人 | 900 米", "Erin(10005) | 男 | 圣域见 | 3100 米", "Carol(10003) | 男 | 有密保卡的号 | 12500 米"),
				nearbyRows());
		host.tap("筛选");
		host.tap("只看女生");
		assertEquals("只看女生", host.shown("people_gender_text"));
		assertEquals(List.of("Bob(10002) | 女 | 鬼王宗招人 | 900 米"), nearbyRows());
		// 只看女生 saves "1"; the other test shows 只看男生 saves "2" and 全部 saves "3".
		assertEquals("1", savedFilter());
	}

	/** On a screen too short for the last row the rows drawn still get their names. */
	@Test
	public void peopleNearbyOnAShortScreen() throws Exception {
		loginAlice();
		// Set after login and before the nearby screen opens, so that screen lays out at 270dp and
		// only two rows fit.
		RuntimeEnvironment.setQualifiers("+h270dp");
		nearby();
		AdapterView<?> list = host.list("lv_nearbypeople");
		assertEquals(2, list.getChildCount());
		List<String> named = List.of("Bob(10002)", "Erin(10005)");
		// The wait's result is not checked here; the next line fails if the names never arrive.
		host.until(() -> AppHost.titles(list).equals(named));
		assertEquals(named, AppHost.titles(list));
	}

	@Test
	public void genderFilterIsSavedAndCancelKeepsIt() throws Exception {
		loginAlice();
		nearby();
		host.tap("筛选");
		host.tap("只看男生");
		assertEquals("2", savedFilter());
		// Men only: Erin and Carol.
		assertEquals(2, nearbyRows().size());
		host.tap("筛选");
		// Cancel leaves both the label and the saved value as they were.
		host.tap("取消");
		assertEquals("只看男生", host.shown("people_gender_text"));
		assertEquals("2", savedFilter());
		// The next visit starts with the saved filter.
		home();
		// A new nearby screen reads the saved filter back at start.
		nearby();
		assertEquals("只看男生", host.shown("people_gender_text"));
		assertEquals(List.of("Erin(10005)", "Carol(10003)"), AppHost.titles(host.list("lv_nearbypeople")));
		host.tap("筛选");
		host.tap("全部");
		assertEquals("3", savedFilter());
		assertEquals("全部", host.shown("people_gender_text"));
		assertEquals(3, nearbyRows().size());
	}

	@Test
	public void deleteAFriendAndMoveOneToTheBlacklist() throws Exception {
		loginAlice();
		profileOf("Bob (10002)");
		host.tap("管理");
		host.tap("删除好友");
		// The confirm text names the friend by nickname.
		assertTrue(host.screen().toString(), host.screen().toString().contains("确定要删除好友 Bob 吗？"));
		host.tap("确定");
		assertEquals("MainActivity", host.topName());
		// Deleting removes alice's entry for Bob.
		assertNull(alicesGroupsFor(10002L));
		profileOf("Carol (10003)");
		host.tap("管理");
		host.tap("加入黑名单");
		host.tap("确定");
		// Blacklisting sets Carol's groups to [-1].
		assertEquals(List.of(-1), alicesGroupsFor(10003L));
		List<String> contacts = contacts();
		// Bob is gone and Carol has moved out of 同学; the blacklist, running to the end, now holds
		// Carol and Dave.
		assertEquals(List.of(), group(contacts, "我的好友", "黑名单"));
		assertEquals(List.of(), group(contacts, "同学", "我的好友"));
		assertEquals(List.of("Carol (10003)", "Dave (10004)"), group(contacts, "黑名单", null));
	}

	@Test
	public void takeOneOffTheBlacklistAndOneBackAsAFriend() throws Exception {
		synchronized (server.world) {
			// Erin starts blacklisted; she is set before login so the app loads it.
			server.world.account(10001L).friends.put(10005L, new ArrayList<Integer>(List.of(-1)));
		}
		Peer dave = peer("dave", "dave123");
		loginAlice();
		profileOf("Erin (10005)");
		// On a blacklisted profile, btn_opt reads 加为好友.
		assertEquals("加为好友", host.shown("btn_opt"));
		host.tap("移出黑名单");
		assertEquals("MainActivity", host.topName());
		// Taken off the blacklist, Erin has no entry at all, not a friend group.
		assertNull(alicesGroupsFor(10005L));
		profileOf("Dave (10004)");
		host.tap("加为好友");
		assertEquals("MainActivity", host.topName());
		// Adding Dave also takes him off the blacklist, and his entry is gone until he answers.
		assertNull(alicesGroupsFor(10004L));
		// Off the blacklist, and asked to be a friend.
		assertEquals(10001, received(dave, 1).sender);
		List<String> contacts = contacts();
		assertEquals(List.of(), group(contacts, "黑名单", null));
	}

	/** Without the link taking one off the blacklist says so and leaves no dialog waiting for a reply. */
	@Test
	public void takeOneOffTheBlacklistWithoutLink() throws Exception {
		synchronized (server.world) {
			server.world.account(10001L).friends.put(10005L, new ArrayList<Integer>(List.of(-1)));
		}
		loginAlice();
		profileOf("Erin (10005)");
		// After the server stops, the test waits for the app's network toast so the link is known
		// to be down before the taps.
		server.stop();
		assertTrue(host.until(() -> host.app.getString(R.string.err_networkNotAvailble).equals(ShadowToast.getTextOfLatestToast())));
		host.tap("移出黑名单");
		// A disconnection toast instead of a progress dialog; the profile stays on top.
		assertEquals(host.app.getString(R.string.cf_netdisconnection), ShadowToast.getTextOfLatestToast());
		assertNull(host.dialog());
		assertEquals("UserInfoActivity", host.topName());
		host.tap("加为好友");
		assertNull(host.dialog());
	}

	@Test
	public void friendRequestsArriveAndAreAgreedRefusedAndCleared() throws Exception {
		synchronized (server.world) {
			// Dave starts on alice's blacklist; removing him makes him a stranger for this test.
			server.world.account(10001L).friends.remove(10004L);
		}
		Peer erin = peer("erin", "erin123");
		Peer dave = peer("dave", "dave123");
		loginAlice();
		// In the background a request gives a notification.
		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		// A running task topped by the launcher makes the app see itself in the background, so the
		// request becomes a notification under GTNotiManager.NOTIFICATION_ID.
		home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		ActivityManager am = (ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(home));
		erin.send(request(erin, "Erin", "加个好友"));
		NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(host.until(() -> shadowOf(nm).getNotification(GTNotiManager.NOTIFICATION_ID) != null));
		Notification n = shadowOf(nm).getNotification(GTNotiManager.NOTIFICATION_ID);
		assertEquals("Erin 请求添加你为好友", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// With the launcher task gone, Dave's request is handled without that background state.
		shadowOf(am).setTasks(Collections.emptyList());
		dave.send(request(dave, "Dave", "我是东邪"));
		host.settle();
		// One session row for the requests: two unread, the latest shown.
		List<String> sessions = AppHost.rows(host.list("listview_sessionslist"));
		assertEquals(1, sessions.size());
		// The row shows the unread count first, then the latest sender, and ends with the latest
		// message.
		assertTrue(sessions.get(0), sessions.get(0).startsWith("2 | Dave(10004) | ") && sessions.get(0).endsWith(" | 我是东邪"));
		AppHost.tapRow(host.list("listview_sessionslist"), "Dave(10004)");
		host.settle();
		assertEquals("VerificationMsgsListActivity", host.topName());
		// The agree button is looked up in Erin's row by id.
		AppHost.row(host.list("verifyList"), "Erin").findViewById(host.id("agree")).performClick();
		host.settle();
		// The agreement reaches Erin as op 6; the check is that its receiver field holds alice's
		// uid.
		assertEquals(10001, received(erin, 6).receiver);
		AppHost.row(host.list("verifyList"), "Dave").findViewById(host.id("refuse")).performClick();
		host.settle();
		assertEquals(10001, received(dave, 7).receiver);
		// The refused request leaves the list; only Erin's row remains, with the agreed text.
		List<String> rows = AppHost.rows(host.list("verifyList"));
		assertEquals(1, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("Erin | ") && rows.get(0).endsWith(" | 已同意 Erin 的好友请求"));
		host.view("imgbtn_clearverifications").performClick();
		host.settle();
		assertEquals(List.of(), AppHost.rows(host.list("verifyList")));
		host.back();
		host.tab(2);
		// Waits for Erin to appear, since the server adds the friend asynchronously.
		assertTrue(host.until(() -> AppHost.titles(host.list("el_contacts")).contains("Erin (10005)")));
		assertEquals(List.of("Bob (10002)", "Erin (10005)"), group(contacts(), "我的好友", "黑名单"));
	}

	@Test
	public void myRequestsShowAsSentThenAsAgreedOrRefused() throws Exception {
		synchronized (server.world) {
			// As in the test above: Dave starts as a stranger, not blacklisted.
			server.world.account(10001L).friends.remove(10004L);
		}
		Peer erin = peer("erin", "erin123");
		Peer dave = peer("dave", "dave123");
		loginAlice();
		openAdd("rl_searchaccount");
		// For each uid: search, add, send with no message or group, then back from the profile to
		// the search screen for the next one.
		for (String uid : new String[] { "10005", "10004" }) {
			search(uid);
			host.tap("加为好友");
			host.tap("发送请求");
			host.back();
		}
		assertNotNull(received(erin, 1));
		assertNotNull(received(dave, 1));
		home();
		host.tab(1);
		AdapterView<?> sessions = host.list("listview_sessionslist");
		// Both sent requests share one session row.
		assertEquals(1, sessions.getChildCount());
		sessions.performItemClick(sessions.getChildAt(0), 0, sessions.getItemIdAtPosition(0));
		host.settle();
		assertEquals("VerificationMsgsListActivity", host.topName());
		// Sent, no answer yet: no agree or refuse buttons; the latest on top.
		assertEquals(List.of("已向 UID:10004 发送好友请求", "已向 UID:10005 发送好友请求"), descriptions());
		assertEquals(List.of(false, false), buttonsShown());
		// Erin refuses (7) and Dave agrees (6); each answer adds a row, making four.
		erin.send(answer(erin, "Erin", 7));
		dave.send(answer(dave, "Dave", 6));
		assertTrue(host.until(() -> descriptions().size() == 4));
		assertTrue(descriptions().toString(), descriptions().containsAll(List.of("Erin 拒绝了你的好友请求", "Dave 同意了你的好友请求")));
		assertEquals(List.of(false, false, false, false), buttonsShown());
		home();
		// Dave, who agreed, joins 我的好友; Erin does not.
		assertEquals(List.of("Bob (10002)", "Dave (10004)"), group(contacts(), "我的好友", "黑名单"));
	}

	private List<Boolean> buttonsShown() {
		List<Boolean> out = new ArrayList<Boolean>();
		AdapterView<?> list = host.list("verifyList");
		// Reads only the child views laid out, not the adapter; the tall screen from setup keeps
		// every row drawn.
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(list.getChildAt(i).findViewById(host.id("ll_agreebuttons")).getVisibility() == View.VISIBLE);
		return out;
	}

	private List<String> descriptions() {
		List<String> out = new ArrayList<String>();
		AdapterView<?> list = host.list("verifyList");
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(((TextView) list.getChildAt(i).findViewById(host.id("textview_description"))).getText().toString());
		return out;
	}
}
