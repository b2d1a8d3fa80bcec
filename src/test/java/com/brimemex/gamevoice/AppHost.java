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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimemex.gamevoice.app.GTPushService;
import com.brimemex.gamevoice.dao.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.GameServer;

/**
 * Plays Android's part for the app under Robolectric: starts activities and services the app asks
 * for as the system would for their intents' flags, delivers results, runs the main looper along
 * with real time, and reads what the screen shows. The start command and the tests run the app
 * through it, against the stand-in server (stubs/server) on loopback; the tests take the steps a
 * user takes on the screen and read what the app stored through it too.
 */
public class AppHost {
	/** The activities, bottom first. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** For activities started for a result: the request code and the intent. */
	private final Map<Activity, ShadowActivity.IntentForResult> forResult = new HashMap<Activity, ShadowActivity.IntentForResult>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId;
	public final Application app = RuntimeEnvironment.getApplication();
	/** How long nothing may change before the screen counts as settled. */
	public long quietMillis = 1000;
	/** The application whose files the app's database helper was left on. */
	private static Application dataOf;

	/**
	 * Robolectric gives each test a new application with empty files, but the app's database helper
	 * is a static singleton that would keep the previous test's database: the first host of a test
	 * drops it (a second host in the same test, an app started again, keeps the data).
	 */
	public AppHost() {
		if (dataOf != app) {
			try {
				java.lang.reflect.Field db = com.brimemex.gamevoice.dao.DatabaseHelper.class.getDeclaredField("mInstance");
				db.setAccessible(true);
				db.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			dataOf = app;
		}
	}

	/** Starts the stand-in server of this project on loopback, with the world of its data file. */
	public static GameServer startServer() throws Exception {
		return GameServer.start(new File(System.getProperty("user.dir")));
	}

	/** Starts the LAUNCHER activity through its intent and settles. */
	public Activity launchApp() throws Exception {
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
		settle();
		return top();
	}

	/**
	 * Types the account and password into the login screen on top, presses login and settles; pages
	 * through the first-run welcome pages to the main screen when they come.
	 */
	public Activity login(String account, String password) throws Exception {
		first(view("dropdown_login_username"), EditText.class).setText(account);
		((EditText) view("dropdown_login_password")).setText(password);
		view("_btnLogin").performClick();
		settle();
		passWelcome();
		return top();
	}

	/** On the welcome pages: page to the last one and press its button. */
	public void passWelcome() throws Exception {
		ViewPager pager = first(top().getWindow().getDecorView(), ViewPager.class);
		if (pager == null || pager.getAdapter() == null || !top().getClass().getSimpleName().equals("WelcomeActivity"))
			return;
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		settle();
		ImageButton enter = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageButton b = first(pager.getChildAt(i), ImageButton.class);
			if (b != null && b.isShown())
				enter = b;
		}
		if (enter != null) {
			enter.performClick();
			settle();
		}
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The running service of that class, or null. */
	public <T extends Service> T service(Class<T> cls) {
		ServiceController<? extends Service> sc = services.get(cls.getName());
		return sc == null ? null : cls.cast(sc.get());
	}

	private ComponentName resolve(Intent intent, boolean service) {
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
	public void launch(Intent intent, int requestCode) throws Exception {
		ComponentName cn = resolve(intent, false);
		if (cn == null) {
			System.out.println("[host] no activity for " + intent);
			return;
		}
		intent.setComponent(cn);
		Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			while (!stack.isEmpty())
				close(stack.remove(stack.size() - 1));
		} else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			int at = -1;
			for (int i = 0; i < stack.size(); i++)
				if (stack.get(i).get().getClass() == cls)
					at = i;
			if (at >= 0) {
				while (stack.size() > at + 1)
					close(stack.remove(stack.size() - 1));
				if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
					stack.get(at).newIntent(intent).restart().resume();
					return;
				}
				close(stack.remove(at));
			}
		} else if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !stack.isEmpty() && top().getClass() == cls) {
			stack.get(stack.size() - 1).newIntent(intent);
			return;
		}
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause();
		System.out.println("[host] activity " + cls.getSimpleName());
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		if (requestCode >= 0)
			forResult.put(c.get(), new ShadowActivity.IntentForResult(intent, requestCode));
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).stop();
		stack.add(c);
	}

	private void close(ActivityController<? extends Activity> c) {
		Activity a = c.get();
		if (!a.isFinishing())
			a.finish();
		// Through the lifecycle from the state it is in (a stopped activity is not paused again).
		c.close();
		forResult.remove(a);
	}

	/** Runs a started service in this process (services of other processes are left out). */
	private void startService(Intent intent) throws Exception {
		ComponentName cn = resolve(intent, true);
		if (cn == null) {
			System.out.println("[host] no service for " + intent);
			return;
		}
		ServiceInfo si = app.getPackageManager().getServiceInfo(cn, 0);
		if (si.processName != null && !si.processName.equals(app.getApplicationInfo().processName)) {
			System.out.println("[host] service " + cn.getShortClassName() + " runs in process " + si.processName + ": not started here");
			return;
		}
		intent.setComponent(cn);
		System.out.println("[host] service " + cn.getShortClassName() + (intent.getAction() == null ? "" : " " + intent.getAction()));
		ServiceController<? extends Service> sc = services.get(cn.getClassName());
		if (sc == null) {
			Class<? extends Service> cls = Class.forName(cn.getClassName()).asSubclass(Service.class);
			sc = Robolectric.buildService(cls, intent).create();
			services.put(cn.getClassName(), sc);
		}
		sc.withIntent(intent).startCommand(0, ++startId);
	}

	/** Starts what the app asked for and removes finished activities; true if anything happened. */
	public boolean pump() throws Exception {
		boolean moved = false;
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			startService(service);
			moved = true;
		}
		ShadowActivity.IntentForResult started;
		while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
			// Robolectric keeps every start in two lists: take it off the other one too.
			shadowOf(app).getNextStartedActivity();
			launch(started.intent, started.requestCode);
			moved = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			Activity a = c.get();
			if (!a.isFinishing())
				continue;
			ShadowActivity.IntentForResult asked = forResult.get(a);
			boolean wasTop = i == stack.size() - 1;
			stack.remove(i);
			close(c);
			System.out.println("[host] finished " + a.getClass().getSimpleName());
			if (wasTop && !stack.isEmpty()) {
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
				if (asked != null)
					shadowOf(below.get()).receiveResult(asked.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
				below.restart().resume();
			}
			moved = true;
		}
		return moved;
	}

	/** Runs the main looper (its clock along with real time) until nothing changes for quietMillis. */
	public void settle() throws Exception {
		String last = "";
		long quiet = System.currentTimeMillis();
		long end = quiet + 60000;
		while (System.currentTimeMillis() < end) {
			step();
			boolean moved = pump();
			String now = stack.isEmpty() ? "" : top().getClass().getName() + String.join("\n", screen());
			if (moved || !now.equals(last)) {
				last = now;
				quiet = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quiet > quietMillis) {
				return;
			}
		}
	}

	/** Runs the app until the condition holds; false if it did not within 20 s. */
	public boolean until(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			step();
			pump();
			if (done.getAsBoolean())
				return true;
		}
		return false;
	}

	private void step() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(50);
	}

	/** Ends the app's activities and services; the push service logs out first, closing its link. */
	public void finish() throws Exception {
		while (!stack.isEmpty())
			close(stack.remove(stack.size() - 1));
		GTPushService push = service(GTPushService.class);
		if (push != null)
			push.logout();
		for (ServiceController<? extends Service> sc : services.values())
			sc.destroy();
		services.clear();
	}

	// ------------------------------------------------------------------ what the screen shows

	/** The view of that id name on the top activity; fails if there is none. */
	public View view(String idName) {
		return find(top(), idName);
	}

	public static View find(Activity a, String idName) {
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		View v = a.findViewById(id);
		if (v == null)
			throw new IllegalStateException(a.getClass().getSimpleName() + " has no view " + idName);
		return v;
	}

	/** The first view of that class in the tree under v, v included. */
	public static <T extends View> T first(View v, Class<T> cls) {
		return first(v, cls, e -> true);
	}

	/** The first view of that class that passes the test, in the tree under v, v included. */
	public static <T extends View> T first(View v, Class<T> cls, Predicate<? super T> which) {
		if (v == null)
			return null;
		if (cls.isInstance(v) && which.test(cls.cast(v)))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T e = first(((ViewGroup) v).getChildAt(i), cls, which);
				if (e != null)
					return e;
			}
		return null;
	}

	/** The simple class name of the top activity. */
	public String topName() {
		return top().getClass().getSimpleName();
	}

	/** The text the view of that id name on the top activity shows. */
	public String shown(String idName) {
		return ((TextView) view(idName)).getText().toString();
	}

	/** The list of that id name on the top activity. */
	public AdapterView<?> list(String idName) {
		return (AdapterView<?>) view(idName);
	}

	/** The string of that name in the app's resources. */
	public String string(String name) {
		return app.getString(resource(name, "string"));
	}

	/** The id of that name in the app's resources. */
	public int id(String name) {
		return resource(name, "id");
	}

	/** The drawable of that name in the app's resources. */
	public int drawable(String name) {
		return resource(name, "drawable");
	}

	private int resource(String name, String type) {
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}

	private static void texts(View v, String indent, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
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
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				texts(g.getChildAt(i), indent + " ", out);
		}
	}

	/** The latest dialog if it shows over the top activity, else null. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing())
			return null;
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity))
			c = ((ContextWrapper) c).getBaseContext();
		return c == top() ? d : null;
	}

	/** The texts the top activity shows, then those of a dialog over it. */
	public List<String> screen() {
		List<String> out = new ArrayList<String>();
		if (top() == null)
			return out;
		texts(top().getWindow().getDecorView(), "", out);
		Dialog d = dialog();
		if (d != null) {
			out.add("-- dialog:");
			texts(d.getWindow().getDecorView(), " ", out);
		}
		return out;
	}

	// ------------------------------------------------------------------ what a user does on the screen

	/** Taps the main screen's bottom tab n (1 sessions, 2 contacts, 3 settings) and settles. */
	public void tab(int n) throws Exception {
		view("body_footer_0" + n).performClick();
		settle();
	}

	/** Presses back on the top activity and settles. */
	public void back() throws Exception {
		top().onBackPressed();
		settle();
	}

	/** The first shown view of that class showing that text, on the dialog over the top activity, else on the activity. */
	private <T extends TextView> T showing(Class<T> cls, String text) {
		Predicate<T> which = t -> t.isShown() && text.equals(t.getText().toString());
		Dialog d = dialog();
		T found = d == null ? null : first(d.getWindow().getDecorView(), cls, which);
		return found != null ? found : first(top().getWindow().getDecorView(), cls, which);
	}

	/** The button showing that text on the dialog over the top activity, else on the activity; fails if none does. */
	public Button button(String text) {
		Button b = showing(Button.class, text);
		if (b == null)
			throw new AssertionError(topName() + " has no button " + text + ": " + screen());
		return b;
	}

	/** Presses the button showing that text (see button) and settles. */
	public void press(String text) throws Exception {
		button(text).performClick();
		settle();
	}

	/**
	 * Taps what shows that text on the dialog over the top activity, else on the activity: the view
	 * itself or the first clickable one around it; settles.
	 */
	public void tap(String text) throws Exception {
		View v = showing(TextView.class, text);
		if (v == null)
			throw new AssertionError("no \"" + text + "\" on " + screen());
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
		settle();
	}

	// ------------------------------------------------------------------ lists

	/** The texts shown under v, in order. */
	public static List<String> textsOf(View v) {
		List<String> out = new ArrayList<String>();
		textsOf(v, out);
		return out;
	}

	private static void textsOf(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				textsOf(((ViewGroup) v).getChildAt(i), out);
	}

	/** The texts of each row the list shows on the screen, one string a row (texts joined by " | "). */
	public static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(String.join(" | ", textsOf(list.getChildAt(i))));
		return out;
	}

	/** The first text of each row the list shows on the screen. */
	public static List<String> titles(AdapterView<?> list) {
		return rows(list).stream().map(r -> r.split(" \\| ")[0]).toList();
	}

	/** The row on the screen showing that text; fails if none does. */
	public static View row(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (textsOf(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError("no row " + text + " in " + rows(list));
	}

	/** Taps the row on the screen showing that text, as the list does on a click. */
	public static void tapRow(AdapterView<?> list, String text) {
		View row = row(list, text);
		int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** The texts each row of the list shows, all rows (not only those on the screen), joined by " | ". */
	public static List<String> allRows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		Adapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			out.add(String.join(" | ", textsOf(a.getView(i, null, list))));
		return out;
	}

	/** The position of the first row of the list (of all rows) whose texts contain that text; -1 if none. */
	public static int positionOf(AdapterView<?> list, String text) {
		List<String> rows = allRows(list);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).contains(text))
				return i;
		return -1;
	}

	/** Taps the list row at position, as a finger on it would, and settles. */
	public void click(AbsListView list, int position) throws Exception {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		settle();
	}

	// ------------------------------------------------------------------ what the app stored

	/**
	 * Rows of an SQL query on the app's database, columns joined by "|" (blobs read as UTF-16LE
	 * text); as the app's DAOs do, under the helper's lock, closing after use.
	 */
	public List<String> query(String sql, String... args) {
		List<String> out = new ArrayList<String>();
		DatabaseHelper helper = DatabaseHelper.getInstance(app);
		synchronized (helper) {
			SQLiteDatabase db = helper.getReadableDatabase();
			try (Cursor c = db.rawQuery(sql, args)) {
				while (c.moveToNext()) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < c.getColumnCount(); i++) {
						if (i > 0)
							sb.append('|');
						sb.append(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? new String(c.getBlob(i), StandardCharsets.UTF_16LE) : c.getString(i));
					}
					out.add(sb.toString());
				}
			} finally {
				db.close();
			}
		}
		return out;
	}
}
