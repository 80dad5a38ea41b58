// Stand-in for B4A's runtime: service support. StarterHelper makes the starter service run first:
// main's layout wait and other services' create/start are held until the starter has started.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public int AutomaticForegroundMode;
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean starterDone;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		private static boolean isStarter(BA ba) {
			return ba.className.endsWith(".starter");
		}

		private static void startStarter(Context context) {
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		/** True when the activity may wait for its layout now; else wl runs after the starter. */
		public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable wl, boolean always) {
			if (starterDone)
				return true;
			waiting.add(wl);
			startStarter(activity.getApplicationContext());
			return false;
		}

		/** True when the service may raise Service_Create now. */
		public static boolean startFromServiceCreate(BA processBA, boolean always) {
			if (starterDone || isStarter(processBA))
				return true;
			startStarter(processBA.context);
			return false;
		}

		/** Runs handleStart now and returns true, or returns false while the starter has not run. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterDone && !isStarter(processBA))
				return false;
			handleStart.run();
			if (!starterDone) {
				starterDone = true;
				while (!waiting.isEmpty())
					waiting.remove(0).run();
			}
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			if (starterDone)
				r.run();
			else
				waiting.add(r);
		}

		public static void removeWaitForLayout() {
			// the runnable was taken off the waiting list when it ran
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}
	}
}
