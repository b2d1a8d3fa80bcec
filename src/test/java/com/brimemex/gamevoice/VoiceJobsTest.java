package com.brimemex.gamevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.protocol.SendIMMsg;

import com.brimemex.gamevoice.bean.IChatMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Voice messages: held the record button, the microphone's PCM (Robolectric's
 * AudioRecord, fed a tone) goes through VoiceRecorder and VoiceEncoder into the codec library
 * (stubs/native) and a file, is pushed on the file link and sent as a SendIMMsg of content type 3;
 * a voice message not on disk is pulled, decoded by AudioDataReader and played to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest extends JobsTest {
	/** The voice message content as the app writes it: [length in ms]{md5 of the file, hex}. */
	private static final Pattern VOICE = Pattern.compile("\\[(\\d+)\\]\\{([0-9a-f]{32})\\}");

	private Peer bob;

	@Before
	public void storageAndMicrophone() throws Exception {
		// The voice files go under external storage (Robolectric's temporary directory), which must be mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowAudioRecord.setSource(new Tone());
	}

	/** A microphone playing a 440 Hz tone in real time (16-bit mono at 16 kHz). */
	static class Tone implements ShadowAudioRecord.AudioRecordSource {
		private long sample;

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			try {
				Thread.sleep(size / 32);
			} catch (InterruptedException e) {
				return 0;
			}
			for (int i = 0; i + 1 < size; i += 2) {
				short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000.0));
				data[offset + i] = (byte) s;
				data[offset + i + 1] = (byte) (s >> 8);
			}
			return size;
		}
	}

	/** Holds the record button for ms milliseconds, the finger moving up by dy before it is lifted. */
	private void hold(long ms, float dy) throws Exception {
		View rec = host.view("btn_recorder");
		long down = SystemClock.uptimeMillis();
		rec.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 100, 0));
		long start = System.currentTimeMillis();
		host.until(() -> System.currentTimeMillis() - start >= ms);
		rec.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 100 - dy, 0));
	}

	/** From the chat with Bob: switches to voice input, records for 2 s and returns what Bob receives. */
	private SendIMMsg recordToBob() throws Exception {
		bob = peer("bob", "bob123");
		loginAlice();
		ChatSteps.openContact(host, "Bob");
		host.press("语音");
		hold(2000, 0);
		return bob.waitFor(SendIMMsg.class);
	}

	private static String md5(byte[] b) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(b))
			sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	/** The app's voice file of a message row. */
	private File voiceFile(String filename) {
		return new File(Environment.getExternalStorageDirectory(), "pwrd/gt/" + ChatSteps.ALICE + "/voice/" + filename);
	}

	/** A 2 s recording is encoded to a file, pushed to the file server and sent to Bob as a voice message. */
	@Test
	public void recordAndSendVoiceMessage() throws Exception {
		SendIMMsg got = recordToBob();
		assertEquals(3, got.msgType);
		Matcher m = VOICE.matcher(ChatSteps.text(got.extra));
		assertTrue(ChatSteps.text(got.extra), m.matches());
		int ms = Integer.parseInt(m.group(1));
		assertTrue("length " + ms, ms >= 1000 && ms <= 3000);

		// Stored as sent (status 0); the file kept under the row's name is the one the server got.
		List<String> rows = host.query("select msgstatus, filename from gt_accountmessage where content_type=3 and senderid=?", "10001");
		assertEquals(1, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("0|"));
		byte[] file = Files.readAllBytes(voiceFile(rows.get(0).substring(2)).toPath());
		assertEquals(m.group(2), md5(file));
		// The codec file: a 64-byte header (Silk, 16 kHz, 20 ms frames, the frame count), then the frames.
		assertEquals(5, file[1]);
		assertEquals(ms / 20, (file[6] & 0xff) | (file[7] & 0xff) << 8);
		assertTrue(host.until(() -> ChatSteps.messages(host).toString().contains(new DecimalFormat("#0.0").format(ms / 1000f) + " ''")));

		// With the file server out of reach (nothing listens on 29002), the next one is marked as failed.
		com.goldhuman.Common.a_2.a(new ByteArrayInputStream("[FileServerManager]\naddress = 127.0.0.1\nport = 29002\n".getBytes("UTF-8")), "UTF-8");
		hold(2000, 0);
		String sent = "select msgstatus from gt_accountmessage where content_type=3 and senderid=? order by _id";
		assertTrue(host.until(() -> host.query(sent, "10001").equals(List.of("0", String.valueOf(IChatMessage.MSG_PUSH_FAILED)))));
	}

	/**
	 * Bob sends the recording back; the chat shows it unread, a tap pulls it from the file
	 * server, AudioDataReader decodes and plays it to its end, and the message is marked read.
	 */
	@Test
	public void playVoiceMessage() throws Exception {
		SendIMMsg sent = recordToBob();
		String content = ChatSteps.text(sent.extra);
		bob.send(ChatSteps.im(ChatSteps.BOB, "Bob", ChatSteps.ALICE, content, 3));
		ListView list = (ListView) host.view("lv_msgs");
		assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
		IChatMessage incoming = (IChatMessage) list.getAdapter().getItem(1);
		assertEquals(ChatSteps.BOB, incoming.getSender().getSenderCharaterId());
		assertEquals(1, incoming.getChatMessageStatus());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(host.id("iv_play")).getVisibility());
		assertFalse(voiceFile(incoming.getFilename()).exists());

		ShadowLog.clear();
		row.findViewById(host.id("content_rl")).performClick();
		assertTrue(host.until(() -> voiceFile(incoming.getFilename()).exists() && incoming.getChatMessageStatus() == 0));
		String recorded = VOICE.matcher(content).replaceAll("$2");
		assertEquals(recorded, md5(Files.readAllBytes(voiceFile(incoming.getFilename()).toPath())));
		// AudioDataReader opened the file, decoded it to its end and the play stopped by itself.
		List<String> reader = new ArrayList<String>();
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("AudioDataReader"))
			reader.add(l.msg);
		assertTrue(reader.toString(), reader.contains("finish to read audio data") && !reader.contains("decode audio error"));
		assertEquals("0", host.query("select msgstatus from gt_accountmessage where _id=?", String.valueOf(incoming.get_id())).get(0));
	}

	/**
	 * A press under a second, or one whose finger slides up, sends nothing and says why; without
	 * external storage nothing is recorded.
	 */
	@Test
	public void recordingRefused() throws Exception {
		loginAlice();
		ChatSteps.openContact(host, "Bob");
		host.press("语音");
		TextView tip = (TextView) host.view("tv_toastvoice1");
		hold(500, 0);
		assertTrue(host.until(() -> tip.isShown() && tip.getText().toString().equals("录音时间太短")));
		assertTrue(host.until(() -> !tip.isShown()));
		hold(2000, 300);
		// The warning (no volume shown) replaces the recording overlay, which says the same.
		assertTrue(host.until(() -> tip.isShown() && !host.view("iv_volume").isShown()));
		assertEquals("手指上滑，取消发送", tip.getText().toString());
		host.settle();
		assertTrue(ChatSteps.messages(host).isEmpty());
		assertTrue(host.query("select _id from gt_accountmessage").isEmpty());

		host.top().finish();
		host.settle();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ChatSteps.openContact(host, "Bob");
		host.press("语音");
		hold(2000, 0);
		host.settle();
		assertTrue(ShadowToast.showedToast("SD卡不可用，无法录音"));
		assertTrue(host.query("select _id from gt_accountmessage").isEmpty());
	}
}
