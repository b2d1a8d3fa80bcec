/*
 * Records and plays voice clips through a VoiceManager and encodes the clip reference exchanged in
 * messages as "[seconds]{md5}". The singleton picks a sample rate once, which gates startCollect.
 * While recording, a Timer ticks every MONITOR_PERIOD ms to report volume and remaining time to
 * the VoiceCollectListener and stops recording after TIME_OUT. filtMd5 and getTimeVoice parse the
 * two parts of that reference out of a message, and toProtocolContent builds it.
 */
package com.brimemex.gamevoice.biz;

import com.fenbevo.voiceengine.PlayingStopListener;
import com.fenbevo.voiceengine.VoiceManager;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 录制单元
 */
public class VoiceCore {

	private static final String tag = "__VoiceCore";

	public final static int MONITOR_PERIOD = 200;
	/**
	 * Recording limit of 60 000 ms, counted down in MONITOR_PERIOD steps.
	 */
	public final static int TIME_OUT = 1 * 60 * 1000;
	public static final String EXP_VOICE_MD5 = "";
	public static final String EXP_VOICE_LENGTH = "";

	private static final VoiceCore instance = new VoiceCore();

	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Masking with 0xf0 before shifting keeps negative bytes in range: byte -1 gives indexes 15
	 * and 15, so "ff"; byte 0x3c gives "3c".
	 */
	private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
		char c0 = hexDigits[(bt & 0xf0) >> 4];
		char c1 = hexDigits[bt & 0xf];
		stringbuffer.append(c0);
		stringbuffer.append(c1);
	}

	private static String bufferToHex(byte abyte0[]) {
		return bufferToHex(abyte0, 0, abyte0.length);
	}

	/**
	 * Writes j bytes starting at index i as two lowercase hex digits each, so the result is 2*j
	 * characters long.
	 */
	private static String bufferToHex(byte abyte0[], int i, int j) {
		StringBuffer stringbuffer = new StringBuffer(2 * j);
		int k = i + j;
		for (int l = i; l < k; l++)
			appendHexPair(abyte0[l], stringbuffer);

		return stringbuffer.toString();
	}

	/**
	 * Finds the first "[digits]{text}" where text contains no brackets or braces and returns text
	 * encoded as UTF-16LE; null for null or empty input or when nothing matches. Example: "hi
	 * [12]{ab}" yields the UTF-16LE bytes of "ab".
	 */
	public static byte[] filtMd5(String content) {
		byte contentbt[] = null;
		if (content == null || "".equals(content))
			return contentbt;
		String regex = "\\[\\d+\\]\\{[^\\[\\]{}]*\\}";
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);
		if (m.find(0)) {
			String group = m.group();
			String md5 = group.substring(group.lastIndexOf("{") + 1, group
					.lastIndexOf("}"));

			try {

				contentbt = md5.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return contentbt;
	}

	public final static VoiceCore getInstance() {

		return instance;
	}

	/**
	 * Returns the digits between the last "[" and "]" of the first match, or -1 without a match;
	 * "[12]{ab}" gives 12, and digits beyond the int range make Integer.valueOf throw.
	 */
	public static int getTimeVoice(String msg2) {
		int voiceTime = -1;
		String voiceTimeReg1 = "\\[\\d+\\]\\{[^\\[\\]{}]*\\}";
		Pattern p1 = Pattern.compile(voiceTimeReg1, Pattern.CASE_INSENSITIVE);
		Matcher m1 = p1.matcher(msg2);
		if (m1.find(0)) {
			String group = m1.group();
			String time = group.substring(group.lastIndexOf("[") + 1, group
					.lastIndexOf("]"));
			voiceTime = Integer.valueOf(time);
		}
		return voiceTime;
	}

	/**
	 * Builds the form the two parsers read: voiceTime 12 with fileMd5 holding UTF-16LE "ab" gives
	 * UTF-16LE "[12]{ab}".
	 */
	public static byte[] toProtocolContent(long voiceTime, byte[] fileMd5) {
		byte[] result = null;
		try {
			result = ("[" + voiceTime + "]{" + new String(fileMd5, "UTF-16LE")
					+ "}").getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	VoiceManager vcmanager = new VoiceManager();

	private boolean isHardVareOk = false;

	VoiceCollectListener collectListener;

	private PlayingStopListener playListener;

	private Timer collectTimeroutMonitor;

	/**
	 * Tries 16000 Hz and then 8000 Hz; if neither is accepted or setting it throws, startCollect
	 * always returns false.
	 */
	private VoiceCore() {
		super();

		try {
			if (vcmanager.setSampleRate(16000))
				isHardVareOk = true;
			else if (vcmanager.setSampleRate(8000))
				isHardVareOk = true;
			else
				isHardVareOk = false;

		} catch (Exception e) {
			isHardVareOk = false;
		}

		collectListener = null;
		playListener = null;
		collectTimeroutMonitor = null;
	}

	public long getPlayTimeLong() {
		return vcmanager.getDuration();
	}

	public VoiceCollectListener getVoiceCollectListener() {
		return collectListener;
	}

	public boolean startCollect(final String path,
			final VoiceCollectListener listener) {
		try {
			// The listener is stored before the hardware check, so it is replaced even when
			// recording cannot start.
			collectListener = listener;
			if (!isHardVareOk) {
				return false;
			}
			if (vcmanager.init(true, path) && vcmanager.start()) {
				collectTimeroutMonitor = new Timer();
				TimerTask timeoutTask = new TimerTask() {

					private int timelimit = TIME_OUT;

					public void run() {
						// timelimit starts at 60000 and drops 200 per tick; after 300 ticks it
						// reaches 0 and the next tick reports the timeout and stops recording.
						if (timelimit <= 0) {
							Log.d(tag, "collectTimeroutMonitor");
							collectListener.onCollectTimeout(path);
							stopCollect();
						} else {
							// 一秒反馈一次
							if ((timelimit % 1000) == 0)
								collectListener.onCollectTimelimit(timelimit);
							timelimit -= MONITOR_PERIOD;

							int vol = vcmanager.getVolume();
							collectListener.onCollectVolume(vol);

						}
					}
				};
				// First tick runs immediately, then every MONITOR_PERIOD ms on the Timer's own
				// thread.
				collectTimeroutMonitor.schedule(timeoutTask, 0,
						MONITOR_PERIOD);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			stopCollect();
		}
		return false;
	}

	/**
	 * @return true: ok
	 */
	public boolean startPlay(final String path, PlayingStopListener listener) {
		vcmanager.init(false, path);
		long l = vcmanager.getDuration();
		if (listener != null)
			vcmanager.setPlayStopListener(listener);
		playListener = listener;

		boolean result = vcmanager.start();

		int curVol = vcmanager.getVolume();

		return result;
	}

	/**
	 * Cancels the monitor timer and nulls it, so a second call, including the one from the timeout
	 * tick, only stops the manager again.
	 */
	public void stopCollect() {
		vcmanager.stop();

		if (collectTimeroutMonitor != null) {
			collectTimeroutMonitor.cancel();
			collectTimeroutMonitor = null;
		}
	}

	public void stopPlay() {

		vcmanager.stop();

		if (playListener != null) {
			playListener = null;
		}

	}

	public interface VoiceCollectListener {

		void onCollectTimelimit(int timeleft);

		void onCollectTimeout(String path);

		void onCollectVolume(int volume);

	}

}
