/*
 * Drives one login session against the stub server. Empty fields give toasts, and a wrong password
 * or an unreachable Domain gives a message in the login screen. The right password stores the
 * session and opens the main screen. A cold restart reopens that screen from saved settings, and
 * denying location logs out and finishes. Settings are read through get, which calls statemanager.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start, login, info screen. */
public class LoginTest extends Host {
	@Test
	public void loginValidatesAsksServerAndOpensMainScreen() throws Exception {
		Host.startServer();
		Host.launch();
		main m = main.mostCurrent;
		assertEquals("NO", statemanager._getsetting(null, "LoggedIn"));
		assertEquals(statemanager._getsetting(null, "Domain"), m._lbldomain.getText());
		assertEquals("Version: 1", m._lblversion.getText());
		// coming back to the front loads the login screen in place of the old one, not on top of it
		Host.activity.pause().resume();
		Host.pump();
		assertEquals(1, m._activity.getObject().getChildCount());

		m._cmdlogin.getObject().performClick();
		assertEquals("Please enter a broker # first.", ShadowToast.getTextOfLatestToast());
		m._txtloginname.setText("1001");
		assertEquals("1001", starter._loginname);
		m._cmdlogin.getObject().performClick();
		assertEquals("Please enter a password first.", ShadowToast.getTextOfLatestToast());

		m._txtpassword.setText("wrong");
		m._cmdlogin.getObject().performClick();
		Host.pumpUntil(() -> m._lblmessage.getText().length() > 0);
		assertEquals("Invalid Broker # or Password", m._lblmessage.getText());

		String domain = get("Domain");
		// Points Domain at port 1 on localhost, where the login request is expected to fail to
		// connect. Domain is restored right after the check so that the next login reaches the
		// stub server again.
		statemanager._setsetting(null, "Domain", "http://127.0.0.1:1/");
		m._cmdlogin.getObject().performClick();
		Host.pumpUntil(() -> m._lblmessage.getText().startsWith("Cannot"));
		assertEquals("Cannot Connect to Server, Please Try Again.", m._lblmessage.getText());
		statemanager._setsetting(null, "Domain", domain);

		m._txtpassword.setText("track9");
		m._cmdlogin.getObject().performClick();
		Host.pumpUntil(() -> "YES".equals(get("LoggedIn")));
		assertEquals("dHJhY2s5", get("Encode"));
		assertEquals("Maria Lopez", get("dname"));
		assertEquals("true", get("APP_TaskList_Enable"));
		// The stub server's seed for broker 1001 is expected to yield three trips, so the list is
		// waited on until all of them have arrived.
		Host.pumpUntil(() -> m._listviewtask.IsInitialized() && m._listviewtask.getSize() == 3);
		assertEquals("Current Task", m._toolbar.getTitle());
		assertTrue(m._currenttaskpanel.getVisible());
		assertEquals("1001", m._brokernum.getText());

		// a new start reads the saved settings back and opens the main screen without a login
		Host.activity.pause().stop().destroy();
		// Replaces the in-memory settings with an empty Map so that the relaunch has to read
		// LoggedIn, dname and the rest back from storage, as a new process would.
		statemanager._settings = new anywheresoftware.b4a.objects.collections.Map();
		Host.launch();
		assertTrue(main.mostCurrent != m);
		assertEquals("Maria Lopez", main.mostCurrent._brokername.getText());
		assertEquals("Current Task", main.mostCurrent._toolbar.getTitle());

		// denying the location permission that the start asks for logs out and closes
		main.mostCurrent.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
		Host.pump();
		assertEquals("NO", get("LoggedIn"));
		assertTrue(main.mostCurrent.isFinishing());
	}

	/**
	 * Wraps the checked exception of _getsetting so that the BooleanSupplier lambdas passed to
	 * pumpUntil, which cannot throw, can read settings.
	 */
	static String get(String key) {
		try {
			return statemanager._getsetting(null, key);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
