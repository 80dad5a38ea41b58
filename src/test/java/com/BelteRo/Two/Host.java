package com.BelteRo.Two;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import anywheresoftware.b4a.BA;
import courier.CourierServer;

/**
 * Android's part under Robolectric, which only records service starts: creates and starts each
 * service the app asks for, destroys the stopped ones, and runs the main looper's clock.
 */
public class Host {
	static final HashMap<String, ServiceController<? extends Service>> live = new HashMap<>();
	static CourierServer server;
	static int startId;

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
		ActivityController<?> c = Robolectric.buildActivity(cls, i).setup();
		pumpUntil(() -> main.mostCurrent != null && main.mostCurrent._activity != null);
		pump();
		return c;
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
		while ((i = shadowOf(app).getNextStoppedService()) != null) {
			work = true;
			ServiceController<? extends Service> c = live.remove(i.getComponent().getClassName());
			if (c != null)
				c.destroy();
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
