/*
 * Runs the gpsservice cycle under Robolectric. After login it checks that the next start is
 * scheduled, then feeds in a location fix and checks that it reaches Host's server, the settings
 * and lblgps. It then checks that the schedule is dropped once the user is logged out, and that a
 * disabled GPS provider logs the user out and opens the location settings screen.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

/** A fix is uploaded and stored, starts are rescheduled while logged in, GPS off logs out. */
public class GpsTest extends Host {
	@Test
	public void fixIsPostedStoredAndShownAndGpsOffLogsOut() throws Exception {
		main m = Host.login();
		Host.pump();
		long scheduled = gpsAlarm();
		// The next start is expected about 60000 ms from now, within 5000 ms either way.
		assertTrue(Math.abs(scheduled - (System.currentTimeMillis() + 60000)) < 5000);

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.75);
		fix.setLongitude(-73.99);
		fix.setSpeed(10);
		fix.setBearing(90);
		shadowOf(locationManager()).simulateLocation(fix);
		Host.pumpUntil(() -> "40.75".equals(LoginTest.get("lat")));
		JSONObject broker = Host.server.broker("1001");
		assertEquals(40.75, broker.getDouble("lat"), 0);
		assertEquals(-73.99, broker.getDouble("lon"), 0);
		// The fix's 10 m/s is stored as km/h: 10 × 3.6 = 36, written as "36.".
		assertEquals("36.", broker.getString("spd"));
		assertEquals("90.", LoginTest.get("GPS_Bearing"));
		// The first 10 characters of locdt must equal today's date as DateTime.Date formats it.
		assertEquals(Common.DateTime.Date(Common.DateTime.getNow()), LoginTest.get("locdt").substring(0, 10));
		main._lbldomain_click();
		assertTrue(m._lblgps.getText().startsWith("Longitude: -73.99     Latitude: 40.75\nSpeed: 36."));

		statemanager._setsetting(null, "LoggedIn", "NO");
		Common.StartService(gpsservice.processBA, gpsservice.class);
		Host.pump();
		// With LoggedIn set to "NO", a fresh start leaves no gpsservice alarm, so the helper
		// returns -1.
		assertEquals(-1, gpsAlarm());

		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		statemanager._setsetting(null, "LoggedIn", "YES");
		Common.StartService(gpsservice.processBA, gpsservice.class);
		Host.pump();
		assertEquals("Please enable the GPS device.", ShadowToast.getTextOfLatestToast());
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** When gpsservice's receiver is next due, or -1. */
	static long gpsAlarm() {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			// Matches an alarm by the class name of its saved intent's component, and the first
			// match wins.
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(gpsservice.gpsservice_BR.class.getName()))
				return a.triggerAtTime;
		}
		return -1;
	}
}
