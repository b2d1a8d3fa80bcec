package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.ui.activity.setting.LotteryActivity;
import com.brimemex.gamevoice.ui.activity.thepublic.AbsSnsActivity;
import com.brimemex.gamevoice.ui.activity.thepublic.Y17;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The gifts page and the forum pages load in a WebView with a token the server
 * gives (PicTokenReq). The pages' hosts are not contacted under Robolectric: the URL the WebView
 * was given is what is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends JobsTest {
	private static final String LOTTERY = "https://www.sns-portal.example/raffle/gtroll?t=";
	private static final String GIFTS = "https://www.sns-portal.example/raffle/my_gt_reward.jsp?t=";
	private static final String FORUM = "http://www.sns-portal.example/mobile/zx2/forum?mid=0&t=";

	@Before
	public void login() throws Exception {
		loginAlice();
	}

	private String loaded(String webviewId) {
		String url = shadowOf((WebView) host.view(webviewId)).getLastLoadedUrl();
		return url == null ? "" : url;
	}

	/** The app started an activity to view data in another app; taken off both of the host's lists, nothing here handles it. */
	private void viewedElsewhere(String data) {
		Intent view = shadowOf(host.app).getNextStartedActivity();
		shadowOf(host.app).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(data, view.getDataString());
	}

	/**
	 * "my activities" loads the lottery page with the server's token, a link without a host
	 * (mailto:) on it goes to another app; "my gifts" the gift list.
	 */
	@Test
	public void lotteryAndGiftPages() throws Exception {
		host.tab(3);
		host.view("rl_my_setting_myactivity_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof LotteryActivity);
		assertTrue(host.until(() -> loaded("webview_lottery").startsWith(LOTTERY)));
		String token = loaded("webview_lottery").substring(LOTTERY.length());
		assertTrue(token.matches("[0-9a-f]{32}"));
		WebView web = (WebView) host.view("webview_lottery");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@sns-portal.example"));
		viewedElsewhere("mailto:help@sns-portal.example");

		host.view("btn_lottory").performClick();
		host.settle();
		assertEquals(GIFTS + token, loaded("webview_lottery"));
		assertEquals(View.GONE, host.view("btn_lottory").getVisibility());
		host.tap(host.string("lbl_back"));
		assertEquals(LOTTERY + token, loaded("webview_lottery"));
	}

	/** Opens the forum entry of the contacts tab's public group. */
	private void openForum() throws Exception {
		host.tab(2);
		ExpandableListView list = (ExpandableListView) host.view("el_contacts");
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++)
			for (int c = 0; c < a.getChildrenCount(g); c++)
				if (((IItem) a.getChild(g, c)).getItemType() == 8) {
					int at = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					list.performItemClick(null, at, a.getChildId(g, c));
					host.settle();
					assertTrue(host.top() instanceof Y17);
					return;
				}
		throw new AssertionError("no forum entry in " + host.screen());
	}

	/**
	 * The forum list page loads with a token; a post link on it stays in the app and shows the
	 * reply button, a link without a host (tel:) goes to another app; the category popup switches to
	 * essence posts and the title follows.
	 */
	@Test
	public void forumPages() throws Exception {
		openForum();
		assertTrue(host.until(() -> loaded("webview_abssns").startsWith(FORUM)));
		String token = loaded("webview_abssns").substring(FORUM.length());
		assertTrue(token.matches("[0-9a-f]{32}"));

		// WebView loads no pages here: the app's client is told what a real WebView would report.
		WebView web = (WebView) host.view("webview_abssns");
		WebViewClient client = shadowOf(web).getWebViewClient();
		String post = "http://" + Uri.parse(loaded("webview_abssns")).getHost() + AbsSnsActivity.PATH_POST_DETAIL + "?id=12";
		assertFalse(client.shouldOverrideUrlLoading(web, post));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		viewedElsewhere("tel:10086");
		client.onPageStarted(web, post, null);
		assertEquals(View.VISIBLE, host.view("bottom_reply_button").getVisibility());

		host.view("category").performClick();
		View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
		popup.findViewById(host.id("category_best")).performClick();
		host.settle();
		assertEquals("http://www.sns-portal.example/mobile/zx2/forum?mid=0&digest=1&t=" + token, loaded("webview_abssns"));
		assertTrue(!shadowOf(host.app).getLatestPopupWindow().isShowing());
		client.onPageStarted(web, loaded("webview_abssns"), null);
		assertEquals(host.string("post_category_essential"), host.shown("textView_tip"));
	}

	/** The forum token is kept 20 minutes: a second forum screen uses it, one opened later gets a new one. */
	@Test
	public void forumTokenKeptTwentyMinutes() throws Exception {
		Field asked = AbsSnsActivity.class.getDeclaredField("tokenReqTime");
		asked.setAccessible(true);
		// As if the last token were 20 minutes old.
		asked.setLong(null, System.currentTimeMillis() - 20 * 60 * 1000);
		openForum();
		assertTrue(host.until(() -> loaded("webview_abssns").startsWith(FORUM)));
		String first = loaded("webview_abssns");
		host.back();

		openForum();
		host.settle();
		assertEquals(first, loaded("webview_abssns"));
		host.back();

		asked.setLong(null, asked.getLong(null) - 20 * 60 * 1000);
		openForum();
		assertTrue(host.until(() -> loaded("webview_abssns").startsWith(FORUM) && !loaded("webview_abssns").equals(first)));
		assertNotEquals(first.substring(FORUM.length()), loaded("webview_abssns").substring(FORUM.length()));
	}
}
