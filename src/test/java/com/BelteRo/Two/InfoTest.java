package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Job 3: the login screen's Domain opens the info screen, whose button logs out and closes. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	@After
	public void stopServer() {
		Host.server.stop();
	}

	@Test
	public void infoShowsDeviceDomainAndPositionAndKillLogsOut() throws Exception {
		Host.startServer();
		Host.launch();
		main m = main.mostCurrent;
		m._lbldomain.getObject().performClick();
		assertTrue(m._lblcustom1.getText().startsWith("Manufacturer: "));
		assertEquals("Domain: " + LoginTest.get("Domain") + "\nTimers:   Trips= Min(s)", m._lblcustom2.getText());
		assertEquals("Longitude:      Latitude: \nSpeed: \nDirection: \nBroker: ", m._lblgps.getText());
		assertEquals("Info", main._loadlayout);

		m.findViewById(R.id.btnKill).performClick();
		assertTrue(m.isFinishing());
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
