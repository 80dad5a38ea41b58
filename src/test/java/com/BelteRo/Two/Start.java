package com.BelteRo.Two;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (README): the stub courier server on a free localhost port, Domain pointed at
 * it, then main from the launcher intent, with the app's log printed to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Host.startServer();
		try {
			Host.launch();
		} finally {
			Host.server.stop();
		}
	}
}
