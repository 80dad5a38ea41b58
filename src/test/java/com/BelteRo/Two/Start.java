package com.BelteRo.Two;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (README): the stub courier server on a free localhost port, Domain pointed at
 * it, then main from the launcher intent, with the app's log printed to the console.
 */
public class Start extends Host {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Host.startServer();
		Host.launch();
	}
}
