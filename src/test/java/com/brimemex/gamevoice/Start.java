package com.brimemex.gamevoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class Start
{
	/** The activities, bottom first. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** For activities started for a result: the request code and the intent. */
	private final Map<Activity, ShadowActivity.IntentForResult> forResult = new HashMap<Activity, ShadowActivity.IntentForResult>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId;
	/** How many of the app's log entries were looked at. */
	private int logged;
	private Application app;

	@Test
	public void start() throws Exception
	{
		GameServer server = GameServer.start(new File(System.getProperty("user.dir")));
		try
		{
			app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			launch(launch, -1);
			settle();
			show("start");

			String account = System.getProperty("account", "");
			String password = System.getProperty("password", "");
			if (account.length() > 0)
			{
				Activity login = top();
				View user = find(login, "dropdown_login_username");
				EditText userEdit = first(user, EditText.class);
				EditText pass = (EditText) find(login, "dropdown_login_password");
				userEdit.setText(account);
				pass.setText(password);
				find(login, "_btnLogin").performClick();
				settle();
				show("login");
				// A security card asked for: given the card (-Dcard, its 8 rows of 10 numbers, columns A..J),
				// type the numbers at the three positions the screen shows and confirm.
				String card = System.getProperty("card", "").trim();
				int t1 = top().getResources().getIdentifier("_t1", "id", top().getPackageName());
				if (card.length() > 0 && t1 != 0 && top().findViewById(t1) != null)
				{
					String[] cells = card.split("[\\s,]+");
					Activity a = top();
					for (int i = 1; i <= 3; i++)
					{
						String at = ((TextView) find(a, new String[] { "_first", "_second", "_third" }[i - 1])).getText().toString();
						int column = at.charAt(0) - 'A', row = Integer.parseInt(at.substring(1)) - 1;
						((EditText) find(a, "_t" + i)).setText(cells[row * 10 + column]);
					}
					// The first button of the card screen confirms.
					first(a.getWindow().getDecorView(), Button.class).performClick();
					settle();
					show("card");
				}
				// On a first login the welcome pages come first: page to the last one and press its button.
				ViewPager pager = first(top().getWindow().getDecorView(), ViewPager.class);
				if (pager != null && pager.getAdapter() != null)
				{
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					settle();
					ImageButton enter = first(pager.getChildAt(pager.getChildCount() - 1), ImageButton.class);
					for (int i = 0; i < pager.getChildCount(); i++)
					{
						ImageButton b = first(pager.getChildAt(i), ImageButton.class);
						if (b != null && b.isShown())
							enter = b;
					}
					if (enter != null)
					{
						enter.performClick();
						settle();
						show("main");
					}
				}
				// The contacts: the main screen's second tab.
				Activity main = top();
				int tab = main.getResources().getIdentifier("body_footer_02", "id", main.getPackageName());
				if (tab != 0 && main.findViewById(tab) != null)
				{
					main.findViewById(tab).performClick();
					settle();
					show("contacts");
				}
			}
		}
		finally
		{
			server.stop();
		}
	}

	// ------------------------------------------------------------------ running the app

	private Activity top()
	{
		return stack.get(stack.size() - 1).get();
	}

	private ComponentName resolve(Intent intent, boolean service)
	{
		if (intent.getComponent() != null)
			return intent.getComponent();
		PackageManager pm = app.getPackageManager();
		ResolveInfo ri = service ? pm.resolveService(intent, 0) : pm.resolveActivity(intent, 0);
		if (ri == null)
			return null;
		return service ? new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name)
				: new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
	}

	/** Starts an activity as the system would for the intent's flags. */
	private void launch(Intent intent, int requestCode) throws Exception
	{
		ComponentName cn = resolve(intent, false);
		if (cn == null)
		{
			System.out.println("[start] no activity for " + intent);
			return;
		}
		intent.setComponent(cn);
		Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
		{
			while (!stack.isEmpty())
				close(stack.remove(stack.size() - 1));
		}
		else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
		{
			int at = -1;
			for (int i = 0; i < stack.size(); i++)
				if (stack.get(i).get().getClass() == cls)
					at = i;
			if (at >= 0)
			{
				while (stack.size() > at + 1)
					close(stack.remove(stack.size() - 1));
				if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)
				{
					System.out.println("[start] new intent for " + cls.getSimpleName());
					stack.get(at).newIntent(intent).restart().resume();
					return;
				}
				close(stack.remove(at));
			}
		}
		else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && top().getClass() == cls)
		{
			stack.get(stack.size() - 1).newIntent(intent);
			return;
		}
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();
		System.out.println("[start] activity " + cls.getSimpleName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		if (requestCode >= 0)
			forResult.put(c.get(), new ShadowActivity.IntentForResult(intent, requestCode));
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).stop();
		stack.add(c);
	}

	private void close(ActivityController<? extends Activity> c)
	{
		Activity a = c.get();
		if (!a.isFinishing())
			a.finish();
		c.pause().stop().destroy();
		forResult.remove(a);
	}

	/** Runs a started service in this process (services of other processes are left out). */
	private void startService(Intent intent) throws Exception
	{
		ComponentName cn = resolve(intent, true);
		if (cn == null)
		{
			System.out.println("[start] no service for " + intent);
			return;
		}
		ServiceInfo si = app.getPackageManager().getServiceInfo(cn, 0);
		if (si.processName != null && !si.processName.equals(app.getApplicationInfo().processName))
		{
			System.out.println("[start] service " + cn.getShortClassName() + " runs in process " + si.processName + ": not started here");
			return;
		}
		intent.setComponent(cn);
		System.out.println("[start] service " + cn.getShortClassName() + (intent.getAction() == null ? "" : " " + intent.getAction()));
		ServiceController<? extends Service> sc = services.get(cn.getClassName());
		if (sc == null)
		{
			Class<? extends Service> cls = Class.forName(cn.getClassName()).asSubclass(Service.class);
			sc = Robolectric.buildService(cls, intent).create();
			services.put(cn.getClassName(), sc);
		}
		sc.withIntent(intent).startCommand(0, ++startId);
	}

	/** Starts what the app asked for and removes finished activities; true if anything happened. */
	private boolean pump() throws Exception
	{
		boolean moved = false;
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null)
		{
			startService(service);
			moved = true;
		}
		ShadowActivity.IntentForResult started;
		while ((started = shadowOf(app).getNextStartedActivityForResult()) != null)
		{
			// Robolectric keeps every start in two lists: take it off the other one too.
			shadowOf(app).getNextStartedActivity();
			launch(started.intent, started.requestCode);
			moved = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--)
		{
			ActivityController<? extends Activity> c = stack.get(i);
			Activity a = c.get();
			if (!a.isFinishing())
				continue;
			ShadowActivity.IntentForResult asked = forResult.get(a);
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			close(c);
			System.out.println("[start] finished " + a.getClass().getSimpleName());
			if (wasTop && !stack.isEmpty())
			{
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
				if (asked != null)
					shadowOf(below.get()).receiveResult(asked.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
				below.restart().resume();
			}
			moved = true;
		}
		return moved;
	}

	/** Runs the main looper (its clock along with real time) until nothing changes for 3 s. */
	private void settle() throws Exception
	{
		String last = "";
		long quiet = System.currentTimeMillis();
		long end = quiet + 60000;
		while (System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			boolean moved = pump();
			Thread.sleep(100);
			String now = stack.isEmpty() ? "" : top().getClass().getName() + String.join("\n", screen());
			if (moved || !now.equals(last))
			{
				last = now;
				quiet = System.currentTimeMillis();
			}
			else if (System.currentTimeMillis() - quiet > 3000)
			{
				return;
			}
		}
	}

	// ------------------------------------------------------------------ what the screen shows

	private View find(Activity a, String idName)
	{
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		View v = a.findViewById(id);
		if (v == null)
			throw new IllegalStateException(a.getClass().getSimpleName() + " has no view " + idName);
		return v;
	}

	/** The first view of that class in the tree under v, v included. */
	private static <T extends View> T first(View v, Class<T> cls)
	{
		if (v == null)
			return null;
		if (cls.isInstance(v))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				T e = first(((ViewGroup) v).getChildAt(i), cls);
				if (e != null)
					return e;
			}
		return null;
	}

	private static void texts(View v, String indent, List<String> out)
	{
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
		{
			TextView t = (TextView) v;
			String s = t.getText() == null ? "" : t.getText().toString().trim();
			if (s.length() == 0 && t.getHint() != null)
				s = "(" + t.getHint() + ")";
			int variation = t.getInputType() & InputType.TYPE_MASK_VARIATION;
			if (v instanceof EditText && variation == InputType.TYPE_TEXT_VARIATION_PASSWORD && t.getText().length() > 0)
				s = "********";
			String kind = v instanceof CheckBox ? (((CheckBox) v).isChecked() ? "[x] " : "[ ] ")
					: v instanceof Button ? "[button] " : v instanceof EditText ? "[edit] " : "";
			if (s.length() > 0)
				out.add(indent + kind + s.replace('\n', ' '));
		}
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				texts(g.getChildAt(i), indent + " ", out);
		}
	}

	/** The latest dialog if it shows over the top activity, else null. */
	private Dialog dialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing())
			return null;
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity))
			c = ((ContextWrapper) c).getBaseContext();
		return c == top() ? d : null;
	}

	private List<String> screen()
	{
		List<String> out = new ArrayList<String>();
		texts(top().getWindow().getDecorView(), "", out);
		Dialog d = dialog();
		if (d != null)
		{
			out.add("-- dialog:");
			texts(d.getWindow().getDecorView(), " ", out);
		}
		return out;
	}

	/** Prints the screen and saves it as target/start-NAME.png (the dialog on top, if one shows). */
	private void show(String name) throws Exception
	{
		Activity a = top();
		System.out.println();
		System.out.println("=== " + name + ": " + a.getClass().getSimpleName() + " (" + a.getTitle() + ") ===");
		for (String line : screen())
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
		Dialog d = dialog();
		if (d != null)
		{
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
