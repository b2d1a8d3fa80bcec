package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.protocol.ChannelInfo2;
import app.protocol.IdPair;
import app.protocol.RecvMsgFromFaction;
import app.protocol.RecvMsgFromRole;
import app.protocol.SendIMMsg;

import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.ui.activity.setting.FeedbackActivity;
import com.brimemex.gamevoice.ui.activity.setting.PrivacyActivity;
import com.brimemex.gamevoice.ui.activity.setting.RemindActivity;
import com.brimemex.gamevoice.ui.activity.setting.StateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/** Jobs 40, 46, 47, 52, 53: the settings tab and the screens its rows open, for alice logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest
{
	private GameServer server;
	private AppHost host;

	@Before
	public void start() throws Exception
	{
		server = AppHost.startServer();
		host = new AppHost();
		host.launchApp();
		host.login("alice", "alice123");
		host.view("body_footer_03").performClick();
		host.settle();
	}

	@After
	public void stop() throws Exception
	{
		try
		{
			host.finish();
		}
		finally
		{
			server.stop();
		}
	}

	/** The string of that name in the app's resources. */
	static String text(String name)
	{
		android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}

	/** Taps what shows that text on the top activity: the view itself or the first clickable one around it. */
	static void tap(AppHost host, String text) throws Exception
	{
		View v = withText(host.top().getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" on " + host.screen(), v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
		host.settle();
	}

	static View withText(View v, String text)
	{
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				View e = withText(((ViewGroup) v).getChildAt(i), text);
				if (e != null)
					return e;
			}
		return null;
	}

	static void back(AppHost host) throws Exception
	{
		host.top().onBackPressed();
		host.settle();
	}

	/** Job 40: the settings tab shows my nickname, uid and online state as the server gave them. */
	@Test
	public void myProfileOnTheSettingsTab() throws Exception
	{
		assertTrue(host.screen().toString(), host.screen().contains("        Alice"));
		assertEquals("10001", ((TextView) host.view("tv_settings_uid")).getText().toString());
		assertEquals(text("common_onlinestate_online"), ((TextView) host.view("tv_newfriendapply")).getText().toString());
	}

	/** Job 46: invisible sends SendLogonStatus 33, online 32; the screen and the settings tab follow. */
	@Test
	public void onlineOrInvisible() throws Exception
	{
		host.view("rl_my_setting_state_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof StateActivity);
		final StateActivity state = (StateActivity) host.top();

		tap(host, text("lbl_state_hidden"));
		assertTrue(host.until(() -> server.world.account(10001L).presence == 33));
		assertTrue(host.until(() -> host.view("setting_state_img_offline").getVisibility() == View.VISIBLE));
		back(host);
		assertEquals(text("common_onlinestate_offline"), ((TextView) host.view("tv_newfriendapply")).getText().toString());

		host.view("rl_my_setting_state_item").performClick();
		host.settle();
		tap(host, text("lbl_state_online"));
		assertTrue(host.until(() -> server.world.account(10001L).presence == 32));
		assertTrue(host.until(() -> host.view("setting_state_img_online").getVisibility() == View.VISIBLE));
		assertEquals(View.INVISIBLE, host.view("setting_state_img_offline").getVisibility());
	}

	/** Job 47: the privacy and reminder rows open their screens. */
	@Test
	public void privacyAndReminderScreensOpen() throws Exception
	{
		host.view("rl_my_setting_privacy_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof PrivacyActivity);
		assertTrue(host.screen().toString().contains(text("lbl_privacy_title")));
		back(host);
		host.view("rl_my_setting_msyreminding_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof RemindActivity);
		assertTrue(host.screen().toString().contains(text("lbl_remind_title")));
	}

	private static long rows(String table)
	{
		// As the app's DAOs do: under the helper's lock, closing after use.
		DatabaseHelper helper = DatabaseHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
		synchronized (helper)
		{
			SQLiteDatabase db = helper.getReadableDatabase();
			try
			{
				return DatabaseUtils.queryNumEntries(db, table, "uid=?", new String[] { "10001" });
			}
			finally
			{
				db.close();
			}
		}
	}

	/**
	 * Job 52: with account, character and guild chat that bob sent stored, "clear chat records"
	 * asks, then deletes them all and says so.
	 */
	@Test
	public void clearAllChatRecords() throws Exception
	{
		// Guild chat is kept only once its message setting is chosen (job 24): "2", receive and prompt,
		// for my character 1101001 in guild 501 of zone 1101.
		new GTUserSettingDao(host.app).saveOrUpdate(10001, "1101001_501_1101_0", "2");
		Peer bob = Peer.login("bob", "bob123");
		try
		{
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
		}
		finally
		{
			bob.close();
		}

		host.view("rl_my_setting_clear_item").performClick();
		host.settle();
		assertTrue(host.screen().toString().contains(text("chatactivity_clear_all")));
		((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(host.until(() -> host.screen().toString().contains(text("chatactivity_clear_finish"))));
		assertEquals(0, rows("gt_accountmessage"));
		assertEquals(0, rows("gt_gamemessage"));
		assertEquals(0, rows("gt_factionmessage"));
	}

	/** Job 53: the feedback row opens the feedback screen. */
	@Test
	public void feedbackOpens() throws Exception
	{
		tap(host, text("lbl_feedback_title"));
		assertTrue(host.top() instanceof FeedbackActivity);
		assertTrue(host.screen().toString().contains(text("lbl_feedback_title")));
	}
}
