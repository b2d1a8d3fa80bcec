package com.brimemex.gamevoice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import server.GameServer;

/**
 * Starts the app as Android would, against the stand-in server (stubs/server) on loopback: the
 * Application of the manifest (Robolectric creates it), then the LAUNCHER activity through its
 * intent, running the main looper, the services and activities the app starts, until the screen
 * settles. Prints what the screen shows and saves it as a PNG. Given the system properties
 * "account" and "password", it types them into the login screen and presses login, and shows the
 * screen that follows. Run with: mvn -B -Pstart test [-Daccount=alice -Dpassword=alice123]
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private AppHost host;
	/** How many of the app's log entries were looked at. */
	private int logged;

	@Test
	public void start() throws Exception {
		GameServer server = AppHost.startServer();
		try {
			host = new AppHost();
			host.quietMillis = 3000;
			host.launchApp();
			show("start");

			String account = System.getProperty("account", "");
			String password = System.getProperty("password", "");
			if (account.length() > 0) {
				EditText user = AppHost.first(host.view("dropdown_login_username"), EditText.class);
				user.setText(account);
				((EditText) host.view("dropdown_login_password")).setText(password);
				host.view("_btnLogin").performClick();
				host.settle();
				show("login");
				// A security card asked for: given the card (-Dcard, its 8 rows of 10 numbers, columns A..J),
				// type the numbers at the three positions the screen shows and confirm.
				String card = System.getProperty("card", "").trim();
				Activity a = host.top();
				int t1 = a.getResources().getIdentifier("_t1", "id", a.getPackageName());
				if (card.length() > 0 && t1 != 0 && a.findViewById(t1) != null) {
					String[] cells = card.split("[\\s,]+");
					for (int i = 1; i <= 3; i++) {
						String at = ((TextView) AppHost.find(a, new String[] { "_first", "_second", "_third" }[i - 1])).getText().toString();
						int column = at.charAt(0) - 'A', row = Integer.parseInt(at.substring(1)) - 1;
						((EditText) AppHost.find(a, "_t" + i)).setText(cells[row * 10 + column]);
					}
					// The first button of the card screen confirms.
					AppHost.first(a.getWindow().getDecorView(), Button.class).performClick();
					host.settle();
					show("card");
				}
				// On a first login the welcome pages come first.
				if (host.top().getClass().getSimpleName().equals("WelcomeActivity")) {
					host.passWelcome();
					show("main");
				}
				// The contacts: the main screen's second tab.
				Activity main = host.top();
				int tab = main.getResources().getIdentifier("body_footer_02", "id", main.getPackageName());
				if (tab != 0 && main.findViewById(tab) != null) {
					main.findViewById(tab).performClick();
					host.settle();
					show("contacts");
				}
			}
		} finally {
			server.stop();
		}
	}

	/** Prints the screen and saves it as target/start-NAME.png (the dialog on top, if one shows). */
	private void show(String name) throws Exception {
		Activity a = host.top();
		System.out.println();
		System.out.println("=== " + name + ": " + a.getClass().getSimpleName() + " (" + a.getTitle() + ") ===");
		for (String line : host.screen())
			System.out.println(line);
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null)
			System.out.println("-- last toast: " + toast);
		// What the app logged with an exception since the last screen (a crash of one of its threads, say).
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (int i = logged; i < logs.size(); i++)
			if (logs.get(i).throwable != null)
				System.out.println("-- app log: " + logs.get(i).tag + " " + logs.get(i).msg + ": " + logs.get(i).throwable);
		logged = logs.size();
		View decor = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		Dialog d = host.dialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			canvas.save();
			canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
			canvas.restore();
		}
		File dir = new File(System.getProperty("start.out", "target"));
		dir.mkdirs();
		File png = new File(dir, "start-" + name + ".png");
		OutputStream os = new FileOutputStream(png);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		System.out.println("=== saved " + png.getPath());
	}
}
