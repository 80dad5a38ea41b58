/*
 * Refresh is checked by the service start it queues, and Logout by the server's session flag, the
 * cleared settings and the killed process.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Refresh restarts the services; Logout tells the server, clears the login and exits. */
public class ToolbarMenuTest extends Host {
	@Test
	public void refreshRestartsServicesAndLogoutEndsTheSession() throws Exception {
		main m = Host.login();
		Host.pump();
		assertTrue(Host.server.broker("1001").getBoolean("loggedIn"));
		Host.menu(m, "Refresh");
		// getNextStartedService takes this intent off Robolectric's queue, so the pump that
		// follows does not run this start.
		assertEquals(tripsreader.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Host.pump();

		Host.menu(m, "Logout");
		// Logout waits for the server's reply before finishing, so this polls instead of asserting
		// at once.
		Host.pumpUntil(() -> m.isFinishing());
		assertFalse(Host.server.broker("1001").getBoolean("loggedIn"));
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertEquals("", LoginTest.get("LoginName"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
