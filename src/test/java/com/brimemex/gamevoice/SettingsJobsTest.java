package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.RecvMsgFromRole;
import app.protocol.SendIMMsg;

import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.proxy.IMessagePoster;
import com.brimemex.gamevoice.proxy.MessagePoster;
import com.brimemex.gamevoice.ui.activity.setting.FeedbackActivity;
import com.brimemex.gamevoice.ui.activity.setting.PrivacyActivity;
import com.brimemex.gamevoice.ui.activity.setting.RemindActivity;
import com.brimemex.gamevoice.ui.activity.setting.StateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings tab and the screens its rows open, for alice logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsTest {
	@Before
	public void loginAndOpenSettings() throws Exception {
		loginAlice();
		host.tab(3);
	}

	/** The settings tab shows my nickname, uid, level, green value and online state as the server gave them. */
	@Test
	public void myProfileOnTheSettingsTab() throws Exception {
		assertTrue(host.screen().toString(), host.screen().contains("        Alice"));
		assertEquals("10001", host.shown("tv_settings_uid"));
		assertEquals("LV " + server.world.account(10001L).level, host.shown("tv_settings_green_level"));
		assertEquals(String.format(host.string("settingsfragment_greennumber"), server.world.account(10001L).green), host.shown("tv_settings_green_number"));
		assertEquals(host.string("common_onlinestate_online"), host.shown("tv_newfriendapply"));
	}

	/** Invisible sends SendLogonStatus 33, online 32; the screen and the settings tab follow. */
	@Test
	public void onlineOrInvisible() throws Exception {
		int handlers = MessagePoster.getInstance().getHandlers(IMessagePoster.EVENT_QUERY_USER_BASEINFO).size();
		host.view("rl_my_setting_state_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof StateActivity);
		final StateActivity state = (StateActivity) host.top();

		host.tap(host.string("lbl_state_hidden"));
		assertTrue(host.until(() -> server.world.account(10001L).presence == 33));
		assertTrue(host.until(() -> host.view("setting_state_img_offline").getVisibility() == View.VISIBLE));
		host.back();
		assertEquals(host.string("common_onlinestate_offline"), host.shown("tv_newfriendapply"));

		host.view("rl_my_setting_state_item").performClick();
		host.settle();
		host.tap(host.string("lbl_state_online"));
		assertTrue(host.until(() -> server.world.account(10001L).presence == 32));
		assertTrue(host.until(() -> host.view("setting_state_img_online").getVisibility() == View.VISIBLE));
		assertEquals(View.INVISIBLE, host.view("setting_state_img_offline").getVisibility());
		// Back on the settings tab, stopped and started twice: it left no reply handler behind.
		host.back();
		assertEquals(handlers, MessagePoster.getInstance().getHandlers(IMessagePoster.EVENT_QUERY_USER_BASEINFO).size());
	}

	/** The privacy and reminder rows open their screens. */
	@Test
	public void privacyAndReminderScreensOpen() throws Exception {
		host.view("rl_my_setting_privacy_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof PrivacyActivity);
		assertTrue(host.screen().toString().contains(host.string("lbl_privacy_title")));
		host.back();
		host.view("rl_my_setting_msyreminding_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof RemindActivity);
		assertTrue(host.screen().toString().contains(host.string("lbl_remind_title")));
	}

	/** The rows of alice in that table. */
	private long rows(String table) {
		return Long.parseLong(host.query("select count(*) from " + table + " where uid=?", "10001").get(0));
	}

	/**
	 * With account, character and guild chat that bob sent stored, "clear chat records"
	 * asks, then deletes them all and says so.
	 */
	@Test
	public void clearAllChatRecords() throws Exception {
		// Guild chat is kept only once its message setting is chosen: "2", receive and prompt,
		// for my character 1101001 in guild 501 of zone 1101.
		new GTUserSettingDao(host.app).saveOrUpdate(10001, "1101001_501_1101_0", "2");
		Peer bob = Peer.login("bob", "bob123");
		try {
			byte[] hi = "hi".getBytes("UTF-16LE");
			SendIMMsg im = new SendIMMsg();
			im.fromUid = 10002;
			im.memberIds.add(10001L);
			im.extra = new com.goldhuman.Common.b_2(hi);
			im.msgType = 1;
			bob.send(im);
			RecvMsgFromRole role = new RecvMsgFromRole();
			role.gameId = 1101;
			role.roleId = 1101001;
			role.sender = new ChannelInfo2();
			role.sender.accountId = 1101002;
			role.sender.payload = new com.goldhuman.Common.b_2(hi);
			bob.send(role);
			RecvMsgFromFaction guild = new RecvMsgFromFaction();
			guild.gameId = 1101;
			guild.factionKey.time = 501;
			guild.senderKey = new ChannelInfo2();
			guild.senderKey.accountId = 1101002;
			guild.senderKey.payload = new com.goldhuman.Common.b_2(hi);
			bob.send(guild);
			assertTrue(host.until(() -> rows("gt_accountmessage") > 0 && rows("gt_gamemessage") > 0 && rows("gt_factionmessage") > 0));
		} finally {
			bob.close();
		}

		host.view("rl_my_setting_clear_item").performClick();
		host.settle();
		assertTrue(host.screen().toString().contains(host.string("chatactivity_clear_all")));
		((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(host.until(() -> host.screen().toString().contains(host.string("chatactivity_clear_finish"))));
		assertEquals(0, rows("gt_accountmessage"));
		assertEquals(0, rows("gt_gamemessage"));
		assertEquals(0, rows("gt_factionmessage"));

		// Cleared again, and the main screen closes before the clearing ends.
		synchronized (DatabaseHelper.getInstance(host.app)) {
			host.view("rl_my_setting_clear_item").performClick();
			((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			host.settle();
			host.top().finish();
			host.pump();
		}
		host.settle();
	}

	/** The feedback row opens the feedback screen. */
	@Test
	public void feedbackOpens() throws Exception {
		host.tap(host.string("lbl_feedback_title"));
		assertTrue(host.top() instanceof FeedbackActivity);
		assertTrue(host.screen().toString().contains(host.string("lbl_feedback_title")));
	}
}
