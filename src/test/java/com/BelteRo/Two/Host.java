package com.BelteRo.Two;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;
import courier.CourierServer;

/**
 * Android's part under Robolectric, which only records service starts: creates and starts each
 * service the app asks for, destroys the stopped ones, and runs the main looper's clock. The tests
 * and the start launcher run on it.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
	static final HashMap<String, ServiceController<? extends Service>> live = new HashMap<>();
	static CourierServer server;
	static ActivityController<?> activity;
	static int startId;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** The stub courier server on a free port, with Domain pointed at it. */
	static CourierServer startServer() throws Exception {
		server = CourierServer.start(new File("stubs/courier/seed.json"), 0);
		BA.applicationContext = RuntimeEnvironment.getApplication();
		main.initializeProcessGlobals();
		statemanager._setsetting(null, "Domain", "http://127.0.0.1:" + server.getPort() + "/");
		statemanager._savesettings(null);
		return server;
	}

	/** Opens the app from its launcher intent, as the user does, with location allowed. */
	static ActivityController<?> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends android.app.Activity> cls = (Class<? extends android.app.Activity>) Class.forName(i.getComponent().getClassName());
		ActivityController<?> c = activity = Robolectric.buildActivity(cls, i).setup();
		pumpUntil(() -> main.mostCurrent != null && main.mostCurrent._activity != null);
		pump();
		return c;
	}

	/** Logs broker 1001 in through the login screen and waits for the main screen's trips. */
	static main login() throws Exception {
		startServer();
		return signIn();
	}

	/** Opens the app and logs broker 1001 in against the server already started. */
	static main signIn() throws Exception {
		launch();
		main m = main.mostCurrent;
		m._txtloginname.setText("1001");
		m._txtpassword.setText("track9");
		m._cmdlogin.getObject().performClick();
		pumpUntil(() -> m._listviewtask.IsInitialized() && m._listviewtask.getSize() > 0);
		return m;
	}

	/** Presses the given buttons of the next modal dialogs, in turn, once each shows. */
	static void answer(int... buttons) {
		Handler h = new Handler(Looper.getMainLooper());
		ArrayList<Dialog> answered = new ArrayList<>();
		h.post(new Runnable() {
			int tries;

			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d instanceof AlertDialog && d.isShowing() && !answered.contains(d)) {
					answered.add(d);
					((AlertDialog) d).getButton(buttons[answered.size() - 1]).performClick();
				}
				if (answered.size() < buttons.length && tries++ < 10000)
					h.post(this);
			}
		});
	}

	/** Taps the toolbar's navigation button (hamburger or up arrow). */
	static void navigate(main m) {
		Toolbar t = m._toolbar.getObject();
		for (int i = 0; i < t.getChildCount(); i++) {
			if (t.getChildAt(i) instanceof ImageButton) {
				t.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no navigation button");
	}

	/** Chooses the toolbar menu item with this title. */
	static void menu(main m, String title) {
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = m._toolbar.getObject().getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Chooses a row of a list view, as a tap does. */
	static void tap(anywheresoftware.b4a.objects.ListViewWrapper list, int position) {
		list.getObject().performItemClick(null, position, position);
	}

	/** Runs services and the main looper until nothing is left to do now. */
	static void pump() {
		for (int n = 0; n < 100 && services(); n++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		services();
	}

	/** Pumps until the condition holds, waiting for the server's replies; fails after 10 s. */
	static void pumpUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			pump();
			Thread.sleep(5);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static boolean services() {
		Application app = RuntimeEnvironment.getApplication();
		boolean work = false;
		Intent i;
		// stops first: the app stops a service before it starts it again
		while ((i = shadowOf(app).getNextStoppedService()) != null) {
			work = true;
			ServiceController<? extends Service> c = live.remove(i.getComponent().getClassName());
			if (c != null)
				c.destroy();
		}
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			work = true;
			String name = i.getComponent().getClassName();
			ServiceController c = live.get(name);
			try {
				if (c == null)
					live.put(name, c = Robolectric.buildService((Class) Class.forName(name), i).create());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			c.withIntent(i).startCommand(0, ++startId);
		}
		for (String name : live.keySet().toArray(new String[0])) {
			if (shadowOf(live.get(name).get()).isStoppedBySelf()) {
				work = true;
				live.remove(name).destroy();
			}
		}
		return work;
	}
}
