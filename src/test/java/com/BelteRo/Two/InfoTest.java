package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/**
 * Start and info screen on a fresh install: the starter's defaults show the login screen with
 * the shipped Domain, which opens the info screen, whose button logs out and closes.
 */
public class InfoTest extends Host {
	@Test
	public void infoShowsDeviceDomainAndPositionAndKillLogsOut() throws Exception {
		Host.launch();
		main m = main.mostCurrent;
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertEquals("http://127.0.0.1:8080/", m._lbldomain.getText());
		m._lbldomain.getObject().performClick();
		assertTrue(m._lblcustom1.getText().startsWith("Manufacturer: "));
		assertEquals("Domain: http://127.0.0.1:8080/\nTimers:   Trips= Min(s)", m._lblcustom2.getText());
		assertEquals("Longitude:      Latitude: \nSpeed: \nDirection: \nBroker: ", m._lblgps.getText());
		assertEquals("Info", main._loadlayout);

		m.findViewById(R.id.btnKill).performClick();
		assertTrue(m.isFinishing());
		assertEquals("NO", LoginTest.get("LoggedIn"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
