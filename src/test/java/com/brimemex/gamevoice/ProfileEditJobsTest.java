package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.config.AreaConfig;
import com.brimemex.gamevoice.ui.activity.setting.EditBaseinfoPreview;
import com.brimemex.gamevoice.ui.activity.setting.EditNickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.World;

/**
 * Alice edits her profile from the settings tab's profile screen; each edit goes to the
 * server (UpdateIMInfo) and shows on the profile screen after its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest extends JobsTest {
	private World.Account alice;

	@Before
	public void loginAndOpenProfile() throws Exception {
		alice = server.world.account(10001L);
		loginAlice();
		host.tab(3);
		host.view("rl_my_setting_account_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof EditBaseinfoPreview);
	}

	/** Waits for the profile screen to come back on top after the server's answer. */
	private void backOnProfile() throws Exception {
		assertTrue(host.until(() -> host.top() instanceof EditBaseinfoPreview));
		host.settle();
	}

	/** A new nickname is sent (key 25) and shown. */
	@Test
	public void editNickname() throws Exception {
		assertEquals("Alice", host.shown("tv_nickname"));
		host.view("rl_nickname").performClick();
		host.settle();
		((EditText) host.view("et_nickname")).setText(" 小爱 ");
		host.tap(host.string("lbl_save"));
		backOnProfile();
		assertEquals("小爱", alice.nickname);
		assertEquals("小爱", host.shown("tv_nickname"));
	}

	/** A blank, unchanged (after trimming) or longer than 12 nickname is refused with its tip and not sent. */
	@Test
	public void nicknameRefusedWhenBlankUnchangedOrTooLong() throws Exception {
		host.view("rl_nickname").performClick();
		host.settle();
		EditText nick = (EditText) host.view("et_nickname");
		host.view("iv_clear").performClick();
		assertEquals("", nick.getText().toString());
		for (String s : new String[] { "   ", " Alice " }) {
			nick.setText(s);
			host.tap(host.string("lbl_save"));
			assertEquals(s, host.string("nickisempt"), ShadowToast.getTextOfLatestToast());
		}
		nick.setText("ABCDEFGHIJKLM");
		host.tap(host.string("lbl_save"));
		assertEquals(host.string("beyond_maxlength"), ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof EditNickActivity);
		assertEquals("Alice", alice.nickname);
	}

	/** The counter shows the characters left; the signature is sent (key 1) and shown. */
	@Test
	public void editSignature() throws Exception {
		host.view("rl_signature").performClick();
		host.settle();
		((EditText) host.view("et_signature")).setText("周末开黑");
		assertEquals("26", host.shown("tv_inputcount"));
		host.tap(host.string("lbl_save"));
		backOnProfile();
		assertEquals("周末开黑", alice.signature);
		assertEquals("周末开黑", host.shown("tv_signature"));
	}

	/** Past 30 characters the counter goes below zero and the signature is refused, not sent. */
	@Test
	public void signatureOverTheLimitRefused() throws Exception {
		host.view("rl_signature").performClick();
		host.settle();
		((EditText) host.view("et_signature")).setText("12345678901234567890123456789012");
		assertEquals("-2", host.shown("tv_inputcount"));
		host.tap(host.string("lbl_save"));
		assertEquals(host.string("beyond_maxlength"), ShadowToast.getTextOfLatestToast());
		host.settle();
		assertEquals("今晚一起下副本", alice.signature);
	}

	/** The birthday goes as year, month (1-based) and day (keys 3, 4, 5) and shows with its sign. */
	@Test
	public void editBirthday() throws Exception {
		host.view("rl_birthday").performClick();
		host.settle();
		DatePicker picker = (DatePicker) host.view("dp_birthday");
		assertEquals(1992, picker.getYear());
		assertEquals(2, picker.getMonth());
		picker.updateDate(2001, 4, 20);
		host.tap(host.string("lbl_save"));
		backOnProfile();
		assertEquals(2001, alice.birthyear);
		assertEquals(5, alice.birthmonth);
		assertEquals(20, alice.birthday);
		assertTrue(host.shown("tv_birthday"), host.shown("tv_birthday").startsWith("2001-5-20 ("));
	}

	/** Choosing female sends key 2 = "1" and the profile shows female. */
	@Test
	public void editGender() throws Exception {
		host.view("rl_gender").performClick();
		host.settle();
		assertEquals(View.VISIBLE, host.view("iv_maleduihao").getVisibility());
		host.tap(host.string("female"));
		backOnProfile();
		assertEquals(1, alice.sex);
		assertEquals(host.string("female"), host.shown("tv_gender"));
	}

	/**
	 * Gender and area without the link: neither is sent, the screen says so and stops its progress
	 * dialog at once (checked before the looper runs on: a failed reconnect attempt stops it too).
	 */
	@Test
	public void genderAndAreaNotSentWithoutLink() throws Exception {
		server.stop();
		GTPushService push = host.service(GTPushService.class);
		assertTrue(host.until(() -> push.getLoginStatus() != GTPushService.ILoginStatus.LOGIN_ED));
		host.view("rl_gender").performClick();
		host.settle();
		AppHost.first(host.top().getWindow().getDecorView(), View.class,
				v -> v.hasOnClickListeners() && AppHost.textsOf(v).contains(host.string("female"))).performClick();
		assertNull(host.dialog());
		assertTrue(ShadowToast.showedToast(host.string("checkNW_SubmitFailed")));
		host.back();
		host.view("rl_area").performClick();
		host.settle();
		pick("广东省");
		ListView list = (ListView) host.view("lv_area");
		int at = AppHost.positionOf(list, "东莞市");
		list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
		assertNull(host.dialog());
		assertTrue(ShadowToast.showedToast(host.string("updateinfo_fail")));
	}

	/** Picks the area of that name from the list on top and settles. */
	private void pick(String name) throws Exception {
		ListView list = (ListView) host.view("lv_area");
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((AreaConfig.Area) list.getAdapter().getItem(i)).getName().equals(name)) {
				host.click(list, i);
				return;
			}
		throw new AssertionError("no " + name + " in " + host.screen());
	}

	/** Province, city and county from ChinaArea.xml, one list each, sent as keys 8, 9, 10. */
	@Test
	public void editHomeArea() throws Exception {
		assertEquals("北京市 北京市 海淀区", host.shown("tv_area"));
		host.view("rl_area").performClick();
		host.settle();
		pick("广东省");
		pick("深圳市");
		pick("南山区");
		backOnProfile();
		assertEquals(44, alice.province);
		assertEquals(3, alice.city);
		assertEquals(5, alice.county);
		assertEquals("广东省 深圳市 南山区", host.shown("tv_area"));
	}

	/** An area without a lower level is saved where it stands: a city without counties sends county -1. */
	@Test
	public void areaWithoutLowerLevelSavedAtItsLevel() throws Exception {
		host.view("rl_area").performClick();
		host.settle();
		pick("广东省");
		pick("东莞市");
		backOnProfile();
		assertEquals(44, alice.province);
		assertEquals(19, alice.city);
		assertEquals(-1, alice.county);
		assertEquals("广东省 东莞市 ", host.shown("tv_area"));
	}
}
