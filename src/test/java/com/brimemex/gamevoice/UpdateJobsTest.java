package com.brimemex.gamevoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Button;

import com.brimemex.gamevoice.app.AppUtil;
import com.brimemex.gamevoice.app.GTUpdateService;
import com.brimemex.gamevoice.ui.activity.setting.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Random;

/**
 * The update check against the stand-in's HTTP side (its world offers version 1.1,
 * code 2; the app is code 1), from the About screen and in the background, and the download service.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends JobsTest {
	private static final int NEW = GTUpdateService.UPDATE_NEWVERSION_NOTIFICATION_ID;
	private static final int DOWNLOADING = GTUpdateService.UPDATE_DOWNLOADING_NOTIFICATION_ID;
	private static final int PAUSED = GTUpdateService.UPDATE_DOWNLOADING_PAUSED_NOTIFICATION_ID;
	private static final int FAILED = GTUpdateService.UPDATE_DOWNLOADING_FAILED_NOTIFICATION_ID;
	private static final int END = GTUpdateService.UPDATE_DOWNLOAD_END_NOTIFICATION_ID;
	private NotificationManager notifications;
	/** Where the download service saves version 1.1. */
	private File saved;

	@Before
	public void storageAndLogin() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "perfectworld_gt_1.1.apk");
		loginAlice();
	}

	private Notification notification(int id) {
		return shadowOf(notifications).getNotification(id);
	}

	private String says(int id) {
		return notification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/** Taps the notification: sends its intent and lets the app run. */
	private void tap(int id) throws Exception {
		notification(id).contentIntent.send();
		host.pump();
	}

	private Button checkOnAboutScreen() throws Exception {
		host.tab(3);
		host.view("rl_setting_about_item").performClick();
		host.settle();
		assertTrue(host.top() instanceof AboutActivity);
		assertEquals(String.format(host.string("tv_version"), "1.0"), host.shown("tv_version"));
		Button button = (Button) host.view("version_update_btn");
		button.performClick();
		return button;
	}

	/** About asks the server, offers 1.1, asks to confirm and starts its download. */
	@Test
	public void aboutFindsNewVersionAndDownloadsIt() throws Exception {
		final Button button = checkOnAboutScreen();
		final String offer = String.format(host.string("checkversion_have"), "1.1");
		assertTrue(host.until(() -> button.getText().toString().equals(offer)));
		button.performClick();
		host.settle();
		assertTrue(host.screen().toString().contains(host.string("sureupdate")));
		((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(host.until(() -> notification(END) != null));
		assertEquals(host.string("update_download_end_info"), says(END));
		assertArrayEquals(Files.readAllBytes(server.world.updateFile.toPath()), Files.readAllBytes(saved.toPath()));
	}

	/** Only a higher version code is new: the server answering the app's own code 1 gets "up to date". */
	@Test
	public void sameVersionIsToldSo() throws Exception {
		server.world.updateVersionCode = 1;
		final Button button = checkOnAboutScreen();
		assertTrue(host.until(() -> host.string("checkversion_no").equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(host.string("lbl_check_update"), button.getText().toString());
	}

	/**
	 * The app schedules a daily check at noon; the check found 1.1 and put up its notice;
	 * tapping it downloads with a progress notification that pauses and resumes when tapped, and
	 * the file is saved whole.
	 */
	@Test
	public void dailyCheckNoticeAndDownloadService() throws Exception {
		ShadowAlarmManager.ScheduledAlarm daily = dailyCheck();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(daily.getTriggerAtMs());
		assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
		assertTrue(host.until(() -> notification(NEW) != null));
		assertEquals(host.string("update_new_info"), says(NEW));

		// A package large enough to be caught while it downloads.
		File big = File.createTempFile("update", ".apk");
		big.deleteOnExit();
		byte[] bytes = new byte[8 << 20];
		new Random(1).nextBytes(bytes);
		Files.write(big.toPath(), bytes);
		server.world.updateFile = big;

		tap(NEW);
		assertTrue(host.until(() -> notification(DOWNLOADING) != null));
		assertNull(notification(NEW));
		assertEquals(host.string("update_downloading_info"), says(DOWNLOADING));
		tap(DOWNLOADING);
		assertTrue(host.until(() -> notification(PAUSED) != null));
		assertEquals(host.string("update_download_paused_info"), says(PAUSED));
		host.settle();
		assertTrue(saved.length() < bytes.length);

		tap(PAUSED);
		assertTrue(host.until(() -> notification(END) != null));
		assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
	}

	private ShadowAlarmManager.ScheduledAlarm dailyCheck() {
		AlarmManager am = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (a.getIntervalMs() == AlarmManager.INTERVAL_DAY && "versioncheck".equals(shadowOf(a.operation).getSavedIntent().getAction()))
				return a;
		throw new AssertionError("no daily version check scheduled");
	}

	/** The daily check puts up a new notice only when the last one is at least 4 hours old. */
	@Test
	public void noticeAtMostEveryFourHours() throws Exception {
		ShadowAlarmManager.ScheduledAlarm daily = dailyCheck();
		assertTrue(host.until(() -> notification(NEW) != null));
		notifications.cancelAll();

		daily.operation.send();
		host.settle();
		assertNull(notification(NEW));

		AppUtil.savePreference("LAST_CHECK_TIME", System.currentTimeMillis() / 1000 - 14400);
		daily.operation.send();
		assertTrue(host.until(() -> notification(NEW) != null));
	}

	/** A download that fails says so in its notification; tapping it tries again. */
	@Test
	public void failedDownloadRetriedFromItsNotification() throws Exception {
		assertTrue(host.until(() -> notification(NEW) != null));
		File file = server.world.updateFile;
		server.world.updateFile = new File(file.getPath() + ".missing");
		tap(NEW);
		assertTrue(host.until(() -> notification(FAILED) != null));
		assertEquals(host.string("update_download_failed_info"), says(FAILED));

		server.world.updateFile = file;
		tap(FAILED);
		assertTrue(host.until(() -> notification(END) != null));
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(saved.toPath()));
	}
}
