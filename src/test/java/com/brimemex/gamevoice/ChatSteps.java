package com.brimemex.gamevoice;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.SendIMMsg;
import app.protocol.SeqTime;

import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.ui.activity.session.AbsChatActivity$FacesFragment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Steps the chat, voice and session tests share: a user's way to a chat and in it, and what a
 * peer sends.
 */
final class ChatSteps {
	static final long ALICE = 10001, BOB = 10002;

	private ChatSteps() {
	}

	/** On the contacts tab, taps the row whose title starts with that text. */
	static void openContact(AppHost host, String title) throws Exception {
		host.tab(2);
		ExpandableListView list = (ExpandableListView) host.view("el_contacts");
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++)
			for (int c = 0; c < a.getChildrenCount(g); c++)
				if (((IItem) a.getChild(g, c)).getTitle().startsWith(title)) {
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					host.settle();
					return;
				}
		throw new AssertionError("no contact " + title);
	}

	/** Opens the guild chat of 天下会 from my character 青云小白 (contacts → character → guild). */
	static void openGuildChat(AppHost host) throws Exception {
		openContact(host, "青云小白");
		ListView guilds = (ListView) host.view("listGrps");
		host.click(guilds, AppHost.positionOf(guilds, "天下会"));
	}

	/** From the guild chat: the guild screen (帮会), its message setting, the choice; back in the chat. */
	static void guildSetting(AppHost host, String choice) throws Exception {
		host.press("帮会");
		host.press("帮会消息设置");
		host.press(choice);
		host.top().finish();
		host.settle();
	}

	/** The chat screen's message rows. */
	static List<String> messages(AppHost host) {
		return AppHost.allRows(host.list("lv_msgs"));
	}

	/** Types the text into the chat's input box and presses send. */
	static void send(AppHost host, String text) throws Exception {
		((EditText) host.view("input_edit")).setText(text);
		host.view("btn_send").performClick();
	}

	/** The grid of the chat's face panel page of that face group. */
	static GridView faceGrid(AppHost host, int group) {
		for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments())
			if (f instanceof AbsChatActivity$FacesFragment && ((AbsChatActivity$FacesFragment) f).getFaceGroupid() == group
					&& f.getView() != null)
				return AppHost.first(f.getView(), GridView.class);
		throw new AssertionError("no face page of group " + group);
	}

	/** Scrolls the chat's messages to the top and pulls them down past the release distance. */
	static void pullDown(AppHost host) throws Exception {
		ListView list = (ListView) host.view("lv_msgs");
		list.setSelection(0);
		host.until(() -> !list.canScrollVertically(-1));
		View layout = host.view("chatpullrefreshlayout");
		float x = layout.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 60, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 420, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 420, 0));
		host.settle();
	}

	/** An account chat message as a client sends it (text in UTF-16LE; type 0 text, 3 voice). */
	static SendIMMsg im(long from, String name, long to, String content, int type) {
		SendIMMsg m = new SendIMMsg();
		m.fromUid = from;
		m.title = new com.goldhuman.Common.b_2(name.getBytes(StandardCharsets.UTF_16LE));
		m.memberIds.add(Long.valueOf(to));
		m.serial = System.currentTimeMillis() / 1000;
		m.extra = new com.goldhuman.Common.b_2(content.getBytes(StandardCharsets.UTF_16LE));
		m.msgType = (byte) type;
		m.priority = 2;
		return m;
	}

	/** A message to the guild 天下会 (zone 1101, guild 501, type 1) from a member's character, as a client sends it. */
	static RecvMsgFromFaction guildMsg(long role, String name, String content, long time) {
		RecvMsgFromFaction m = new RecvMsgFromFaction();
		m.gameId = 1101;
		m.factionKey = new SeqTime();
		m.factionKey.seq = 1;
		m.factionKey.time = 501;
		m.senderKey = new ChannelInfo2();
		m.senderKey.accountId = role;
		m.senderKey.payload = new com.goldhuman.Common.b_2(content.getBytes(StandardCharsets.UTF_16LE));
		m.senderKey.extraData = new com.goldhuman.Common.b_2(name.getBytes(StandardCharsets.UTF_16LE));
		m.senderKey.timestamp = time;
		m.flag = 1;
		return m;
	}

	static String text(com.goldhuman.Common.b_2 b) {
		return new String(b.n(), StandardCharsets.UTF_16LE);
	}
}
