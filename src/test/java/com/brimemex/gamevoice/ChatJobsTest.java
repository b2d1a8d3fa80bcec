package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.protocol.ChannelInfo2;
import app.protocol.RecvMsgFromFaction;
import app.protocol.RecvMsgFromRole;
import app.protocol.SendIMMsg;

import com.brimemex.gamevoice.app.GTPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Text chat with an account friend, with a game friend's character and in
 * a guild, emoticons, older messages, clearing a chat, the guild message setting and its history,
 * as a user runs them against the stand-in server, Bob (a Peer) on the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends JobsTest {
	/** A text to friend Bob is sent, stored and delivered; Bob's answer is shown and stored. */
	@Test
	public void textChatWithAccountFriend() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openContact(host, "Bob");
		assertEquals("GTAccountChatActivity", host.topName());

		ChatSteps.send(host, "今晚副本几点开");
		SendIMMsg got = bob.waitFor(SendIMMsg.class);
		assertEquals(ChatSteps.ALICE, got.fromUid);
		assertEquals(Arrays.asList(ChatSteps.BOB), got.memberIds);
		assertEquals("今晚副本几点开", ChatSteps.text(got.extra));
		assertTrue(host.until(() -> ChatSteps.messages(host).contains("今晚副本几点开")));
		assertEquals("", ((EditText) host.view("input_edit")).getText().toString());
		assertEquals(Arrays.asList("今晚副本几点开"), host.query("select content from gt_accountmessage where senderid=? and receiverid=?", "10001", "10002"));

		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "八点老地方见", 0));
		assertTrue(host.until(() -> ChatSteps.messages(host).contains("八点老地方见")));
		assertEquals(Arrays.asList("八点老地方见"), host.query("select content from gt_accountmessage where senderid=? and receiverid=?", "10002", "10001"));
	}

	/** A text to Bob without the link: nothing is sent or stored, the chat says so and keeps the text for another try. */
	@Test
	public void textNotSentWithoutLink() throws Exception {
		loginAlice();
		ChatSteps.openContact(host, "Bob");
		server.stop();
		GTPushService push = host.service(GTPushService.class);
		assertTrue(host.until(() -> push.getLoginStatus() != GTPushService.ILoginStatus.LOGIN_ED));

		ChatSteps.send(host, "断线时说的话");
		host.settle();
		assertTrue(ShadowToast.showedToast("网络未连接，消息发送失败"));
		assertEquals("断线时说的话", ((EditText) host.view("input_edit")).getText().toString());
		assertTrue(ChatSteps.messages(host).isEmpty());
		assertTrue(host.query("select content from gt_accountmessage").isEmpty());
	}

	/** The ImageSpans the chat row at position shows in its text. */
	private ImageSpan[] faces(int position) {
		ListView list = (ListView) host.view("lv_msgs");
		TextView content = (TextView) list.getAdapter().getView(position, null, list)
				.findViewById(host.id("content_obj"));
		CharSequence text = content.getText();
		return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
	}

	/**
	 * A face of game_face.xml goes into the text box as its markup, shown as the image, and
	 * out with the text; a big face goes out at once; faces that come in show as images.
	 */
	@Test
	public void emoticons() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openContact(host, "Bob");
		host.press("表情");
		assertTrue(host.view("facepanel").isShown());
		host.click(ChatSteps.faceGrid(host, 0), 0);
		EditText input = (EditText) host.view("input_edit");
		assertEquals("\uE000微笑\uE3FF", input.getText().toString());
		assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
		input.append("好");
		host.view("btn_send").performClick();
		SendIMMsg text = bob.waitFor(SendIMMsg.class);
		assertEquals("\uE000微笑\uE3FF好", ChatSteps.text(text.extra));

		host.click(ChatSteps.faceGrid(host, 1), 0);
		SendIMMsg big = bob.waitFor(SendIMMsg.class, bob.received().indexOf(text) + 1);
		assertEquals("\uE0001:0:跳舞\uE3FF", ChatSteps.text(big.extra));
		assertEquals("", input.getText().toString());

		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "\uE000大笑\uE3FF", 0));
		assertTrue(host.until(() -> ChatSteps.messages(host).size() == 3));
		assertEquals(1, faces(0).length);
		assertEquals(1, faces(1).length);
		assertEquals(1, faces(2).length);
		// A face code may leave out the name after group and id.
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "\uE0001:0\uE3FF", 0));
		assertTrue(host.until(() -> ChatSteps.messages(host).size() == 4));
		assertEquals(1, faces(3).length);
	}

	/** The chat opens with the newest 20 messages; each pull down adds the 20 before; then none are left. */
	@Test
	public void olderMessagesByPullingDown() throws Exception {
		Peer bob = peer("bob", "bob123");
		long time = System.currentTimeMillis() / 1000 - 100;
		for (int i = 1; i <= 45; i++) {
			SendIMMsg m = ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "消息" + i, 0);
			m.serial = time + i;
			bob.send(m);
		}
		loginAlice();
		assertTrue(host.until(() -> host.query("select _id from gt_accountmessage").size() == 45));
		ChatSteps.openContact(host, "Bob");
		List<String> shown = ChatSteps.messages(host);
		assertEquals(20, shown.size());
		assertEquals("消息26", shown.get(0));
		assertEquals("消息45", shown.get(19));

		ChatSteps.pullDown(host);
		shown = ChatSteps.messages(host);
		assertEquals(40, shown.size());
		assertEquals("消息6", shown.get(0));
		assertEquals("消息26", shown.get(20));
		ChatSteps.pullDown(host);
		assertEquals(45, ChatSteps.messages(host).size());
		assertEquals("消息1", ChatSteps.messages(host).get(0));
		ChatSteps.pullDown(host);
		assertEquals(45, ChatSteps.messages(host).size());
		assertEquals("没有更多聊天记录了", ShadowToast.getTextOfLatestToast());
	}

	/** Clearing the chat with Bob empties it and deletes its rows, both ways; the chat with Carol stays. */
	@Test
	public void clearConversation() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openContact(host, "Carol");
		ChatSteps.send(host, "给Carol的话");
		assertTrue(host.until(() -> ChatSteps.messages(host).size() == 1));
		host.top().finish();
		host.settle();
		ChatSteps.openContact(host, "Bob");
		ChatSteps.send(host, "给Bob的话");
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "Bob说的话", 0));
		assertTrue(host.until(() -> ChatSteps.messages(host).size() == 2));

		host.press("清空");
		assertTrue(ChatSteps.messages(host).isEmpty());
		assertEquals(Arrays.asList("给Carol的话"), host.query("select content from gt_accountmessage"));
	}

	/** Chat from my character 青云小白 with its game friend 鬼王阿飞 (Bob's character). */
	@Test
	public void chatWithGameFriendCharacter() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openContact(host, "青云小白");
		ListView friends = (ListView) host.view("listFrds");
		host.click(friends, AppHost.positionOf(friends, "鬼王阿飞"));
		assertEquals("GameCharacterChatActivity", host.topName());

		ChatSteps.send(host, "师兄带我做任务");
		RecvMsgFromRole got = bob.waitFor(RecvMsgFromRole.class);
		assertEquals(1101, got.gameId);
		assertEquals(1101002L, got.roleId);
		assertEquals(1101001L, got.sender.accountId);
		assertEquals("师兄带我做任务", ChatSteps.text(got.sender.payload));
		assertTrue(host.until(() -> ChatSteps.messages(host).toString().contains("师兄带我做任务")));
		assertEquals(Arrays.asList("师兄带我做任务"),
				host.query("select content from gt_gamemessage where sender_characterId=? and receiver_characterid=?", "1101001", "1101002"));

		RecvMsgFromRole answer = new RecvMsgFromRole();
		answer.flag = 4;
		answer.gameId = 1101;
		answer.roleId = 1101001;
		answer.sender = new ChannelInfo2();
		answer.sender.accountId = 1101002;
		answer.sender.payload = new com.goldhuman.Common.b_2("好，门口等".getBytes(StandardCharsets.UTF_16LE));
		answer.sender.extraData = new com.goldhuman.Common.b_2("鬼王阿飞".getBytes(StandardCharsets.UTF_16LE));
		answer.sender.timestamp = System.currentTimeMillis() / 1000;
		bob.send(answer);
		assertTrue(host.until(() -> ChatSteps.messages(host).toString().contains("好，门口等")));
		assertEquals(Arrays.asList("好，门口等"),
				host.query("select content from gt_gamemessage where sender_characterId=? and receiver_characterid=?", "1101002", "1101001"));
	}

	/** Guild chat of 天下会 from my character 青云小白, once its messages are received; Bob leads the guild. */
	@Test
	public void guildChat() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openGuildChat(host);
		assertEquals("GameFactionChatActivity", host.topName());
		ChatSteps.guildSetting(host, "接收并提醒");

		ChatSteps.send(host, "周六帮战都来");
		RecvMsgFromFaction got = bob.waitFor(RecvMsgFromFaction.class);
		assertEquals(1101, got.gameId);
		assertEquals(501L, got.factionKey.time);
		assertEquals(1101001L, got.senderKey.accountId);
		assertEquals("周六帮战都来", ChatSteps.text(got.senderKey.payload));
		// The own message is shown and stored as it comes back from the server.
		assertTrue(host.until(() -> ChatSteps.messages(host).toString().contains("周六帮战都来")));
		assertEquals(Arrays.asList("周六帮战都来"), host.query("select content from gt_factionmessage where sender_characterId=?", "1101001"));

		bob.send(ChatSteps.guildMsg(1101002, "鬼王阿飞", "收到，准时到", System.currentTimeMillis() / 1000));
		assertTrue(host.until(() -> ChatSteps.messages(host).contains("鬼王阿飞 | 收到，准时到")));
		assertEquals(Arrays.asList("收到，准时到"), host.query("select content from gt_factionmessage where sender_characterId=?", "1101002"));
	}

	/**
	 * A guild's messages are blocked ("4") until its setting says otherwise; the chat says
	 * so and what comes is dropped; "receive" lets them in; blocking again drops them again, while
	 * account chat goes on.
	 */
	@Test
	public void guildMessageSetting() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openGuildChat(host);
		assertTrue(host.screen().toString().contains("已屏蔽该帮会的消息"));
		bob.send(ChatSteps.guildMsg(1101002, "鬼王阿飞", "屏蔽时说的话", System.currentTimeMillis() / 1000));

		ChatSteps.guildSetting(host, "接收并提醒");
		assertEquals("GameFactionChatActivity", host.topName());
		assertFalse(host.view("tv_systemtip").isShown());
		bob.send(ChatSteps.guildMsg(1101002, "鬼王阿飞", "接收时说的话", System.currentTimeMillis() / 1000));
		assertTrue(host.until(() -> ChatSteps.messages(host).toString().contains("接收时说的话")));

		ChatSteps.guildSetting(host, "屏蔽消息");
		assertTrue(host.screen().toString().contains("已屏蔽该帮会的消息"));
		bob.send(ChatSteps.guildMsg(1101002, "鬼王阿飞", "又屏蔽了", System.currentTimeMillis() / 1000));
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, "私聊照常", 0));
		assertTrue(host.until(() -> host.query("select content from gt_accountmessage").contains("私聊照常")));
		host.settle();
		assertEquals(Arrays.asList("接收时说的话"), host.query("select content from gt_factionmessage"));
		assertFalse(ChatSteps.messages(host).toString().contains("又屏蔽了"));
	}

	/** The guild chat history from the guild screen, 20 a page, the newest page first; clear empties it. */
	@Test
	public void guildChatHistoryByPages() throws Exception {
		Peer bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openGuildChat(host);
		ChatSteps.guildSetting(host, "接收但不提醒");
		long time = System.currentTimeMillis() / 1000 - 100;
		for (int i = 1; i <= 45; i++)
			bob.send(ChatSteps.guildMsg(1101002, "鬼王阿飞", "第" + i + "条", time + i));
		assertTrue(host.until(() -> host.query("select _id from gt_factionmessage").size() == 45));

		host.press("帮会");
		host.press("聊天记录");
		assertEquals("GameFactionChatHistoryActivity", host.topName());
		ListView history = (ListView) host.view("lv_history");
		TextView page = (TextView) host.view("tv_historypage");
		assertEquals("3/3", page.getText().toString());
		assertEquals(5, history.getAdapter().getCount());
		assertTrue(AppHost.allRows(history).get(0).endsWith("第41条"));
		host.press("上一页");
		assertEquals("2/3", page.getText().toString());
		assertEquals(20, history.getAdapter().getCount());
		assertTrue(AppHost.allRows(history).get(0).endsWith("第21条"));
		host.press("上一页");
		host.press("上一页");
		assertEquals("1/3", page.getText().toString());
		assertTrue(AppHost.allRows(history).get(19).endsWith("第20条"));
		host.press("下一页");
		assertEquals("2/3", page.getText().toString());

		host.press("清空");
		assertEquals(0, history.getAdapter().getCount());
		assertTrue(host.query("select _id from gt_factionmessage").isEmpty());
	}
}
