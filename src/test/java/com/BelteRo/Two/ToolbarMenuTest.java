package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Job 9: Refresh restarts the services; Logout tells the server, clears the login and exits. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMenuTest {
	@After
	public void stopServer() {
		Host.server.stop();
	}

	@Test
	public void refreshRestartsServicesAndLogoutEndsTheSession() throws Exception {
		main m = Host.login();
		Host.pump();
		assertTrue(Host.server.broker("1001").getBoolean("loggedIn"));
		Host.menu(m, "Refresh");
		assertEquals(tripsreader.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Host.pump();

		Host.menu(m, "Logout");
		Host.pumpUntil(() -> m.isFinishing());
		assertFalse(Host.server.broker("1001").getBoolean("loggedIn"));
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertEquals("", LoginTest.get("LoginName"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
