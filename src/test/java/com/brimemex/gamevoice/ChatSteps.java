package com.brimemex.gamevoice;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.SendIMMsg;
import app.protocol.SeqTime;

import com.brimemex.gamevoice.bean.IItem;
import com.brimemex.gamevoice.dao.DatabaseHelper;
import com.brimemex.gamevoice.ui.activity.session.AbsChatActivity$FacesFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the chat, voice and session tests share: a user's taps through the app's screens, what
 * the lists show, what a peer sends, and reads of the app's database.
 */
final class ChatSteps
{
	static final long ALICE = 10001, BOB = 10002;

	private ChatSteps()
	{
	}

	/** Launches the app and logs alice in; the main screen shows. */
	static Activity loginAlice(AppHost host) throws Exception
	{
		host.launchApp();
		return host.login("alice", "alice123");
	}

	/** Taps the main screen's bottom tab n (1 sessions, 2 contacts, 3 settings). */
	static void tab(AppHost host, int n) throws Exception
	{
		host.view("body_footer_0" + n).performClick();
		host.settle();
	}

	/** On the contacts tab, taps the row whose title starts with that text. */
	static void openContact(AppHost host, String title) throws Exception
	{
		tab(host, 2);
		ExpandableListView list = (ExpandableListView) host.view("el_contacts");
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++)
			for (int c = 0; c < a.getChildrenCount(g); c++)
				if (((IItem) a.getChild(g, c)).getTitle().startsWith(title))
				{
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					host.settle();
					return;
				}
		throw new AssertionError("no contact " + title);
	}

	/** Opens the guild chat of 天下会 from my character 青云小白 (contacts → character → guild). */
	static void openGuildChat(AppHost host) throws Exception
	{
		openContact(host, "青云小白");
		ListView guilds = (ListView) host.view("listGrps");
		click(host, guilds, row(guilds, "天下会"));
	}

	/** From the guild chat: the guild screen (帮会), its message setting, the choice; back in the chat. */
	static void guildSetting(AppHost host, String choice) throws Exception
	{
		press(host, "帮会");
		press(host, "帮会消息设置");
		press(host, choice);
		host.top().finish();
		host.settle();
	}

	/** Taps the button of the top screen that shows that text, and settles. */
	static void press(AppHost host, String text) throws Exception
	{
		Button b = button(host.top().getWindow().getDecorView(), text);
		if (b == null)
			throw new AssertionError(host.top().getClass().getSimpleName() + " has no button " + text + ": " + host.screen());
		b.performClick();
		host.settle();
	}

	private static Button button(View v, String text)
	{
		if (v instanceof Button && ((Button) v).getText().toString().equals(text) && v.isShown())
			return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null)
					return b;
			}
		return null;
	}

	/** Taps the list row at position, as a finger on it would, and settles. */
	static void click(AppHost host, AbsListView list, int position) throws Exception
	{
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		host.settle();
	}

	/** The position of the first row of the list that shows that text; -1 if none. */
	static int row(ListView list, String text)
	{
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(text))
				return i;
		return -1;
	}

	/** The texts each row of the list shows, all rows (not only those on screen), joined by " | ". */
	static List<String> rows(ListView list)
	{
		List<String> out = new ArrayList<String>();
		Adapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
		{
			List<String> texts = new ArrayList<String>();
			texts(a.getView(i, null, list), texts);
			out.add(String.join(" | ", texts));
		}
		return out;
	}

	private static void texts(View v, List<String> out)
	{
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	/** The chat screen's message rows. */
	static List<String> messages(AppHost host)
	{
		return rows((ListView) host.view("lv_msgs"));
	}

	/** Types the text into the chat's input box and presses send. */
	static void send(AppHost host, String text) throws Exception
	{
		((EditText) host.view("input_edit")).setText(text);
		host.view("btn_send").performClick();
	}

	/** The grid of the chat's face panel page of that face group. */
	static GridView faceGrid(AppHost host, int group)
	{
		for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments())
			if (f instanceof AbsChatActivity$FacesFragment && ((AbsChatActivity$FacesFragment) f).getFaceGroupid() == group
					&& f.getView() != null)
				return AppHost.first(f.getView(), GridView.class);
		throw new AssertionError("no face page of group " + group);
	}

	/** Scrolls the chat's messages to the top and pulls them down past the release distance. */
	static void pullDown(AppHost host) throws Exception
	{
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

	/** Rows of an SQL query on the app's database, columns joined by "|" (blobs read as UTF-16LE text). */
	static List<String> query(AppHost host, String sql, String... args)
	{
		List<String> out = new ArrayList<String>();
		Cursor c = DatabaseHelper.getInstance(host.app).getReadableDatabase().rawQuery(sql, args);
		try
		{
			while (c.moveToNext())
			{
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
				{
					if (i > 0)
						sb.append('|');
					sb.append(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? new String(c.getBlob(i), StandardCharsets.UTF_16LE) : c.getString(i));
				}
				out.add(sb.toString());
			}
		}
		finally
		{
			c.close();
		}
		return out;
	}

	/** An account chat message as a client sends it (text in UTF-16LE; type 0 text, 3 voice). */
	static SendIMMsg im(long from, String name, long to, String content, int type)
	{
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
	static RecvMsgFromFaction guildMsg(long role, String name, String content, long time)
	{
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

	static String text(com.goldhuman.Common.b_2 b)
	{
		return new String(b.n(), StandardCharsets.UTF_16LE);
	}
}
