package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTUserBase;
import com.brimemex.gamevoice.bean.GameFactionId;
import com.brimemex.gamevoice.ui.activity.MainActivity;
import com.brimemex.gamevoice.ui.activity.SplashActivity;
import com.brimemex.gamevoice.ui.activity.contact.ContactsEditActivity;
import com.brimemex.gamevoice.ui.activity.contact.GameCharacterFriendsListActivity;
import com.brimemex.gamevoice.ui.activity.contact.GameFactionMembersListActivity;
import com.brimemex.gamevoice.ui.activity.contact.UserInfoSettingActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexAccountRecommendActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexGameCharactersActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexSearchAccountActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.AddFriendIndexSearchAccountInputReqInfoActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.GameRegionActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.NearbyPeopleActivity;
import com.brimemex.gamevoice.ui.activity.contact.addfrd.NearbyPeopleSettingActivity;
import com.brimemex.gamevoice.ui.activity.login.CardActivity;
import com.brimemex.gamevoice.ui.activity.login.ForgotPassActivity;
import com.brimemex.gamevoice.ui.activity.login.LoginActivity;
import com.brimemex.gamevoice.ui.activity.login.RegActivity;
import com.brimemex.gamevoice.ui.activity.login.WelcomeActivity;
import com.brimemex.gamevoice.ui.activity.session.GTAccountChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameCharacterChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionBottomSettingActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatActivity;
import com.brimemex.gamevoice.ui.activity.session.GameFactionChatHistoryActivity;
import com.brimemex.gamevoice.ui.activity.session.UserInfoActivity;
import com.brimemex.gamevoice.ui.activity.session.VerificationMsgsListActivity;
import com.brimemex.gamevoice.ui.activity.setting.AboutActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditAreaActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditBaseinfoPreview;
import com.brimemex.gamevoice.ui.activity.setting.EditBirthdayActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditGenderActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditNickActivity;
import com.brimemex.gamevoice.ui.activity.setting.EditSignatureActivity;
import com.brimemex.gamevoice.ui.activity.setting.FeedbackActivity;
import com.brimemex.gamevoice.ui.activity.setting.LotteryActivity;
import com.brimemex.gamevoice.ui.activity.setting.PrivacyActivity;
import com.brimemex.gamevoice.ui.activity.setting.RemindActivity;
import com.brimemex.gamevoice.ui.activity.setting.StateActivity;
import com.brimemex.gamevoice.ui.activity.thepublic.Y17;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every activity of the manifest opens with the extras its callers give (ids of the stand-in
 * server's world: alice 10001, her character 1101001 in zone 1101, guild 501), inflates its layout
 * and stays shown; each tab of the main screen shows its fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends JobsTest {
	@Before
	public void shorterSettling() throws Exception {
		host.quietMillis = 500;
	}

	/**
	 * Opens the screen, checks it shows (with that view, if named; "-" for a screen whose code sets
	 * no content view), prints it and closes it.
	 */
	private void open(Intent intent, Class<? extends Activity> cls, String idName) throws Exception {
		host.launch(intent, -1);
		host.settle();
		shows(cls, idName);
		host.top().finish();
		host.pump();
	}

	private Activity shows(Class<? extends Activity> cls, String idName) {
		Activity a = host.top();
		System.out.println("[screen] " + a.getClass().getSimpleName() + ": " + String.join(" | ", host.screen()));
		assertEquals(cls, a.getClass());
		assertFalse(cls.getSimpleName() + " finishing", a.isFinishing());
		if (!"-".equals(idName))
			assertTrue(cls.getSimpleName() + " has no content", ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
		if (idName != null && !"-".equals(idName))
			assertTrue(cls.getSimpleName() + " does not show " + idName, AppHost.find(a, idName).isShown());
		return a;
	}

	@Test
	public void eachScreenOpens() throws Exception {
		Context c = host.app;
		host.launchApp();
		shows(LoginActivity.class, "_btnLogin");
		open(new Intent(c, ForgotPassActivity.class), ForgotPassActivity.class, null);
		open(new Intent(c, RegActivity.class), RegActivity.class, null);
		open(new Intent(c, CardActivity.class).putExtra(CardActivity.KEY_REQ, "C2H5A8"), CardActivity.class, "_t1");

		host.login("alice", "alice123");
		FragmentActivity main = (FragmentActivity) shows(MainActivity.class, "frame");
		String[][] tabs = { { "body_footer_01", "TAG_SESSION", "listview_sessionslist" },
				{ "body_footer_02", "TAG_CONTACT", "el_contacts" }, { "body_footer_03", "TAG_SETTING", "tv_settings_uid" } };
		for (String[] tab : tabs) {
			host.view(tab[0]).performClick();
			host.settle();
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab[1]);
			System.out.println("[screen] " + tab[1] + ": " + String.join(" | ", host.screen()));
			assertTrue(tab[1] + " hidden", f.isVisible());
			assertTrue(tab[1] + " does not show " + tab[2], AppHost.find(main, tab[2]).isShown());
		}

		// (intent, screen, a view it shows); intents built when their turn comes.
		Object[][] screens = {
			{ (Callable<Intent>) () -> new Intent(c, WelcomeActivity.class), WelcomeActivity.class, null },
			{ (Callable<Intent>) () -> new Intent(c, ContactsEditActivity.class), ContactsEditActivity.class, null },
			{ (Callable<Intent>) () -> GameCharacterFriendsListActivity.genIntent(c, 1101001L, 1101), GameCharacterFriendsListActivity.class, "listFrds" },
			{ (Callable<Intent>) () -> GameFactionMembersListActivity.genIntent(c, 501L, 1, 1101001L, 1101, "青云小白"), GameFactionMembersListActivity.class, "listMembers" },
			{ (Callable<Intent>) () -> new Intent(c, UserInfoSettingActivity.class), UserInfoSettingActivity.class, null },
			{ (Callable<Intent>) () -> AddFriendIndexActivity.genIntent(c), AddFriendIndexActivity.class, "rl_nearby" },
			{ (Callable<Intent>) () -> AddFriendIndexAccountRecommendActivity.genIntent(c), AddFriendIndexAccountRecommendActivity.class, "lv_accountlist" },
			{ (Callable<Intent>) () -> AddFriendIndexGameCharactersActivity.genIntent(c), AddFriendIndexGameCharactersActivity.class, "lv_allgamecharacters" },
			{ (Callable<Intent>) () -> AddFriendIndexSearchAccountActivity.genIntent(c), AddFriendIndexSearchAccountActivity.class, "et_account" },
			{ (Callable<Intent>) () -> new Intent(c, GameRegionActivity.class).putExtra("KEY_REGION_TYPE", (byte) 1), GameRegionActivity.class, "lv_gameregion" },
			{ (Callable<Intent>) () -> NearbyPeopleActivity.genIntent(c), NearbyPeopleActivity.class, "people_gender_text" },
			{ (Callable<Intent>) () -> NearbyPeopleSettingActivity.genIntent(c), NearbyPeopleSettingActivity.class, null },
			{ (Callable<Intent>) () -> UserInfoActivity.genIntent(c, 10005L), UserInfoActivity.class, "tv_uid" },
			// the user as the search or the user screen hands it on (erin, fetched by the screen above)
			{ (Callable<Intent>) () -> {
				Map<Long, GTUserBase> users = BaseApplication.app().cache.ubCache;
				assertTrue(host.until(() -> users.containsKey(10005L)));
				return AddFriendIndexSearchAccountInputReqInfoActivity.genIntent(c, users.get(10005L));
			},
					AddFriendIndexSearchAccountInputReqInfoActivity.class, "et_request_info" },
			{ (Callable<Intent>) () -> GTAccountChatActivity.genIntent(c, 10002L), GTAccountChatActivity.class, "lv_msgs" },
			{ (Callable<Intent>) () -> GameCharacterChatActivity.getIntent(c, 1101002L, 1101001L, 1101, "青云小白", "鬼王阿飞"), GameCharacterChatActivity.class, "lv_msgs" },
			{ (Callable<Intent>) () -> GameFactionChatActivity.getIntent(c, 501L, 1, 1101001L, 1101), GameFactionChatActivity.class, "lv_msgs" },
			{ (Callable<Intent>) () -> GameFactionChatHistoryActivity.genIntent(c, new GameFactionId(1101, 501L, 1), 1101001L), GameFactionChatHistoryActivity.class, "-" },
			{ (Callable<Intent>) () -> GameFactionBottomSettingActivity.genIntent(c, "2"), GameFactionBottomSettingActivity.class, null },
			{ (Callable<Intent>) () -> VerificationMsgsListActivity.genIntent(c), VerificationMsgsListActivity.class, "verifyList" },
			{ (Callable<Intent>) () -> new Intent(c, AboutActivity.class), AboutActivity.class, "tv_version" },
			{ (Callable<Intent>) () -> EditBaseinfoPreview.genIntent(c), EditBaseinfoPreview.class, "tv_nickname" },
			{ (Callable<Intent>) () -> EditNickActivity.genIntent(c), EditNickActivity.class, "et_nickname" },
			{ (Callable<Intent>) () -> EditSignatureActivity.genIntent(c), EditSignatureActivity.class, "et_signature" },
			{ (Callable<Intent>) () -> EditBirthdayActivity.genIntent(c), EditBirthdayActivity.class, "dp_birthday" },
			{ (Callable<Intent>) () -> EditGenderActivity.genIntent(c), EditGenderActivity.class, null },
			{ (Callable<Intent>) () -> EditAreaActivity.genIntent(c, (byte) 0, null), EditAreaActivity.class, "lv_area" },
			{ (Callable<Intent>) () -> new Intent(c, FeedbackActivity.class), FeedbackActivity.class, null },
			{ (Callable<Intent>) () -> new Intent(c, LotteryActivity.class), LotteryActivity.class, "webview_lottery" },
			{ (Callable<Intent>) () -> new Intent(c, PrivacyActivity.class), PrivacyActivity.class, null },
			{ (Callable<Intent>) () -> new Intent(c, RemindActivity.class), RemindActivity.class, null },
			{ (Callable<Intent>) () -> new Intent(c, StateActivity.class), StateActivity.class, "setting_state_img_online" },
			{ (Callable<Intent>) () -> Y17.genIntent(c), Y17.class, "webview_abssns" },
		};
		for (Object[] s : screens)
			open(((Callable<Intent>) s[0]).call(), (Class<? extends Activity>) s[1], (String) s[2]);

		// Last: the waiting splash starts a task of its own (once the main screen is back and settled).
		host.settle();
		host.launch(SplashActivity.genWait(c), -1);
		host.settle();
		shows(SplashActivity.class, null);
	}
}
