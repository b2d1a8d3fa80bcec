package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.protocol.KickoutUser;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.dao.GTUserSettingDao;
import com.brimemex.gamevoice.dao.LoginHistoryDao;
import com.brimemex.gamevoice.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Start, login and the app frame, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsTest {
	// ------------------------------------------------------------------ helpers

	private static GTPushService push() {
		return BaseApplication.app().getLocalPushService();
	}

	private int presence(String account) {
		return server.world.account(account).presence;
	}

	/** Types into the login screen and presses login, without paging through the welcome pages. */
	private void typeLogin(String account, String password) throws Exception {
		AppHost.first(host.view("dropdown_login_username"), EditText.class).setText(account);
		((EditText) host.view("dropdown_login_password")).setText(password);
		host.view("_btnLogin").performClick();
		host.settle();
	}

	/** The text of the dialog over the top activity, "" if none shows. */
	private String dialogText() {
		return host.dialog() == null ? "" : String.join("|", host.screen());
	}

	private String string(int id) {
		return host.app.getString(id);
	}

	/** The value of the element of src/main/assets/update.xml. */
	private static String updateXml(String tag) throws Exception {
		String xml = new String(Files.readAllBytes(new File("src/main/assets/update.xml").toPath()), "utf-8");
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
		assertTrue(tag, m.find());
		return m.group(1);
	}

	// ------------------------------------------------------------------ jobs

	/**
	 * The launcher goes to login without a saved account (one screen, though the push
	 * service's failed auto-login, 2010, reaches the splash while it finishes: back leaves it), to
	 * main when logged in, to login with the relogin flag.
	 */
	@Test
	public void splashRoutes() throws Exception {
		host.launch(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()), -1);
		Activity splash = host.top();
		host.pump();
		// The looper alone (a pump would close the finishing splash): until the splash went on and the failure was sent.
		for (long end = System.currentTimeMillis() + 20000; (!splash.isFinishing() || push().getLoginStatus() != GTPushService.ILoginStatus.NOCONNECT_AUTH_ERROR) && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		host.settle();
		assertEquals("LoginActivity", host.topName());
		host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.settle();
		assertEquals(null, host.top());
		host.launchApp();
		host.login("alice", "alice123");
		assertEquals("MainActivity", host.topName());

		host.launchApp();
		assertEquals("MainActivity", host.topName());

		host.launch(SplashActivity.genRelogin(host.app), -1);
		host.settle();
		assertEquals("LoginActivity", host.topName());
	}

	/**
	 * After one login with the password, a new start logs in by itself with the key saved
	 * then, in the state chosen last: invisible at the login, then online on the state screen.
	 */
	@Test
	public void autoLoginWithSavedAccount() throws Exception {
		host.launchApp();
		((CheckBox) host.view("cb_hidenlogin")).setChecked(true);
		host.login("alice", "alice123");
		assertTrue(host.until(() -> new LoginHistoryDao(host.app).queryLoginAccount("alice").getKey() != null));
		restart();
		assertEquals(GTPushService.ILoginStatus.LOGIN_ED, push().getLoginStatus());
		assertEquals(33, presence("alice"));

		host.tab(3);
		host.view("rl_my_setting_state_item").performClick();
		host.settle();
		host.tap(host.string("lbl_state_online"));
		assertTrue(host.until(() -> presence("alice") == 32));
		restart();
		assertEquals(32, presence("alice"));
	}

	/** Ends the app (alice goes offline) and starts it again from the launcher, to the main screen. */
	private void restart() throws Exception {
		host.finish();
		assertTrue(host.until(() -> presence("alice") == 1));
		host = new AppHost();
		host.launchApp();
		assertTrue(host.until(() -> host.top() != null && "MainActivity".equals(host.topName())));
	}

	/**
	 * Account and password log in (state 32); with the hidden box the account is announced
	 * invisible (33); with the server down the failed connection is reported once.
	 */
	@Test
	public void loginWithPassword() throws Exception {
		loginAlice();
		assertEquals("MainActivity", host.topName());
		assertEquals(GTPushService.ILoginStatus.LOGIN_ED, push().getLoginStatus());
		assertEquals(32, presence("alice"));
		assertEquals("alice", AppUtil.getPreference("LOGINED_USERNAME", null));

		host.press("注销");
		// The typed account reads clearly on the login screen's background.
		int text = AppHost.first(host.view("dropdown_login_username"), EditText.class).getCurrentTextColor();
		int back = ((ColorDrawable) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
		assertTrue(Math.abs(Color.luminance(text) - Color.luminance(back)) > 0.5f);
		((CheckBox) host.view("cb_hidenlogin")).setChecked(true);
		host.login("alice", "alice123");
		assertEquals("MainActivity", host.topName());
		assertEquals(33, presence("alice"));

		host.press("注销");
		server.stop();
		int toasts = ShadowToast.shownToastCount();
		host.login("alice", "alice123");
		assertEquals("LoginActivity", host.topName());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	/**
	 * A security card account answers the card screen's three cells, and login goes on; a
	 * number too long for an int leaves the screen open, as an empty field does.
	 */
	@Test
	public void securityCard() throws Exception {
		host.launchApp();
		host.login("carol", "carol123");
		assertEquals("CardActivity", host.topName());
		((EditText) host.view("_t1")).setText("12345678901");
		((EditText) host.view("_t2")).setText("1");
		((EditText) host.view("_t3")).setText("1");
		host.press("确定");
		assertEquals("CardActivity", host.topName());
		int[][] card = server.world.account("carol").card;
		String[] cells = { "_first", "_second", "_third" };
		for (int i = 0; i < 3; i++) {
			String at = host.shown(cells[i]);
			((EditText) host.view("_t" + (i + 1))).setText(String.valueOf(card[Integer.parseInt(at.substring(1)) - 1][at.charAt(0) - 'A']));
		}
		host.press("确定");
		host.passWelcome();
		assertEquals("MainActivity", host.topName());
		assertEquals(10003, BaseApplication.app().userData.getLoginaccount().getUid());
	}

	/** An account used before, chosen from the dropdown, logs in with its saved key. */
	@Test
	public void chooseAccountUsedBefore() throws Exception {
		loginAlice();
		host.press("注销");
		assertEquals("LoginActivity", host.topName());

		AppHost.first(host.view("dropdown_login_username"), EditText.class).setText("");
		((EditText) host.view("dropdown_login_password")).setText("");
		AppHost.first(host.view("dropdown_login_username"), ImageView.class).performClick();
		ListView list = (ListView) shadowOf(host.app).getLatestPopupWindow().getContentView();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("alice", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		assertEquals("alice", AppHost.first(host.view("dropdown_login_username"), EditText.class).getText().toString());
		host.view("_btnLogin").performClick();
		host.settle();
		assertEquals("MainActivity", host.topName());
		assertEquals(10001, BaseApplication.app().userData.getLoginaccount().getUid());
	}

	/** Register and forgot-password open the browser at update.xml's addresses. */
	@Test
	public void registerAndForgotPassword() throws Exception {
		host.launchApp();
		host.button("注册账号").performClick();
		Intent reg = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, reg.getAction());
		assertEquals(updateXml("urlRegAccount"), reg.getDataString());
		host.settle();
		host.button("忘记密码").performClick();
		Intent forgot = shadowOf(host.app).peekNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, forgot.getAction());
		assertEquals(updateXml("urlForgetPass"), forgot.getDataString());
	}

	/** The welcome pages come on the first login only; paging through them saves KEY_WELCOME_READ. */
	@Test
	public void welcomeOnFirstRunOnly() throws Exception {
		host.launchApp();
		typeLogin("alice", "alice123");
		assertEquals("WelcomeActivity", host.topName());
		host.passWelcome();
		assertEquals("MainActivity", host.topName());
		assertEquals("1", new GTUserSettingDao(host.app).getVal(10001, "KEY_WELCOME_READ", null));

		host.press("注销");
		typeLogin("alice", "alice123");
		assertEquals("MainActivity", host.topName());
	}

	/** The three bottom tabs show sessions, contacts and settings. */
	@Test
	public void switchMainTabs() throws Exception {
		loginAlice();
		FragmentActivity main = (FragmentActivity) host.top();
		String[] tabs = { "TAG_SESSION", "TAG_CONTACT", "TAG_SETTING" };
		for (int i = 0; i < 3; i++) {
			host.tab(i + 1);
			for (int j = 0; j < 3; j++)
				assertEquals(tabs[j], i == j, main.getSupportFragmentManager().findFragmentByTag(tabs[j]).isVisible());
		}
		assertTrue(host.screen().toString(), host.screen().toString().contains("Alice"));
	}

	/** Back once shows the hint, back again within 3 s sends the app to the background. */
	@Test
	public void backTwiceToBackground() throws Exception {
		loginAlice();
		Activity main = host.top();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(string(R.string.toast_back), ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(main).isTaskMovedToBack());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(main).isTaskMovedToBack());
		assertFalse(main.isFinishing());
	}

	/** Log out goes back to the login screen with the service logged out; exit logs out and ends the app (MainActivity flag 100). */
	@Test
	public void logoutAndExit() throws Exception {
		loginAlice();
		host.press("注销");
		assertEquals("LoginActivity", host.topName());
		assertEquals(GTPushService.ILoginStatus.NOCONNECT_LOGOUT, push().getLoginStatus());
		assertEquals(1, presence("alice"));

		host.login("alice", "alice123");
		assertEquals(32, presence("alice"));
		shadowOf(host.top()).clickMenuItem(R.id.action_exit);
		// The exit intent ends the process (System.exit) when MainActivity takes it: take it before the host starts it.
		Intent exit = shadowOf(host.app).getNextStartedActivity();
		shadowOf(host.app).getNextStartedActivityForResult();
		assertEquals("MainActivity", exit.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertEquals(100, exit.getIntExtra("flag", 0));
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		host.settle();
		assertEquals(GTPushService.ILoginStatus.NOCONNECT_LOGOUT, push().getLoginStatus());
		assertEquals(1, presence("alice"));
	}

	/** The same account logging in elsewhere kicks the app: the dialog, then the login screen to log in again. */
	@Test
	public void kickedByAnotherLogin() throws Exception {
		loginAlice();
		Peer other = Peer.login("alice", "alice123");
		assertTrue(host.until(() -> host.dialog() != null));
		assertTrue(dialogText(), dialogText().contains(string(R.string.login_tip_kick_toPC)));
		assertEquals(GTPushService.ILoginStatus.NOCONNECT_KICKED, push().getLoginStatus());
		((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("LoginActivity", host.topName());

		host.login("alice", "alice123");
		assertEquals("MainActivity", host.topName());
		assertNotNull(other.waitFor(KickoutUser.class));
	}

	/**
	 * KeepAlive reaches the server every 30 s while logged in; when the link drops the app
	 * says so, and ReconnectSchedule logs in again once the server is back, where KeepAlive goes on.
	 */
	@Test
	public void keepAliveAndReconnect() throws Exception {
		loginAlice();
		assertEquals(0, server.keepAlives);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(host.until(() -> server.keepAlives > 0));

		server.stop();
		assertTrue(host.until(() -> string(R.string.err_networkNotAvailble).equals(ShadowToast.getTextOfLatestToast())));

		server = AppHost.startServer();
		assertTrue(host.until(() -> presence("alice") == 32));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(host.until(() -> server.keepAlives > 0));
	}

	// ------------------------------------------------------------------ rules and error paths

	/** Wrong password (3), unknown account (2): the failure dialog shows AppUtil.getTip's text and the code. */
	@Test
	public void loginRefused() throws Exception {
		host.launchApp();
		host.login("alice", "wrong");
		assertEquals("LoginActivity", host.topName());
		assertTrue(dialogText(), dialogText().contains(string(R.string.error3) + " code:3"));
		assertEquals(GTPushService.ILoginStatus.NOCONNECT_AUTH_ERROR, push().getLoginStatus());
		host.button("确定").performClick();

		host.login("nobody", "x");
		assertTrue(dialogText(), dialogText().contains(string(R.string.error2) + " code:2"));
	}

	/** An empty account or password is refused on the screen, before any connection. */
	@Test
	public void emptyFieldsRefused() throws Exception {
		host.launchApp();
		host.login("alice", "");
		assertTrue(dialogText(), dialogText().contains(string(R.string.login_incomplete)));
		host.button("确定").performClick();
		host.login("", "alice123");
		assertTrue(dialogText(), dialogText().contains(string(R.string.login_incomplete)));
		assertFalse(push().getLoginStatus() == GTPushService.ILoginStatus.LOGIN_ING);
		assertEquals(1, presence("alice"));
	}

	/** The link lost while logging in (here: at the card screen) fails the login with code 4: its tip shows. */
	@Test
	public void connectionLostDuringLogin() throws Exception {
		host.launchApp();
		host.login("carol", "carol123");
		assertEquals("CardActivity", host.topName());
		server.stop();
		assertTrue(host.until(() -> push().getLoginStatus() == GTPushService.ILoginStatus.NOCONNECT_AUTH_ERROR));
		host.settle();
		assertEquals(string(R.string.error4), ShadowToast.getTextOfLatestToast());
	}
}
