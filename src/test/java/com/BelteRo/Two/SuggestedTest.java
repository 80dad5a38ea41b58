/*
 * Uses the two seeded suggested trips. For the second, one yes and one no leaves its detail open,
 * and two yeses accept it and move row 602 into the trips. Accepting the first trip after the
 * server has already handed it to the broker is answered with the failure toast.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A suggested trip is opened and accepted; a later one asks twice; a taken one fails. */
public class SuggestedTest extends Host {
	@Test
	public void acceptingSuggestedTripsAsksAndReportsPayStatus() throws Exception {
		main m = Host.login();
		Host.navigate(m);
		Host.tap(m._menulist, 2);
		Host.pumpUntil(() -> m._listviewsuggested.getSize() == 2);

		Host.tap(m._listviewsuggested, 1);
		assertEquals("Suggested Detail", m._toolbar.getTitle());
		assertTrue(m._lblsuggested1.getText().startsWith("70422 REGULAR 10:00:00"));
		// answer must be queued before the click, because it polls for dialogs that the click
		// opens. Here it says yes to the first dialog and no to the second.
		Host.answer(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE);
		m._btnaccept.getObject().performClick();
		Host.pump();
		assertTrue(m._suggesteddetailpanel.getVisible());

		Host.answer(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE);
		m._btnaccept.getObject().performClick();
		Host.pumpUntil(() -> m._suggestedtaskspanel.getVisible());
		assertEquals("Success - Suggested Status Changed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, m._listviewsuggested.getSize());
		// The accepted row 602 is expected as the fourth of the broker's trips, at index 3.
		assertEquals(602, CurrentTaskTest.trip(3).getInt("row_id"));

		Host.navigate(m);
		Host.tap(m._menulist, 2);
		Host.pumpUntil(() -> m._listviewsuggested.getSize() == 1);
		Host.tap(m._listviewsuggested, 0);
		// Posts the acknowledge form for row 601 straight to the stub server, outside the app, so
		// that the app's own accept then finds the trip already taken. A null media type sends the
		// body without a Content-Type.
		okhttp3.Request taken = new okhttp3.Request.Builder().url("http://127.0.0.1:" + Host.server.getPort() + "/Acknowledge/")
				.post(okhttp3.RequestBody.create("row_id=601&Broker_Suggested=1001".getBytes(), null)).build();
		new okhttp3.OkHttpClient().newCall(taken).execute().close();
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btnaccept.getObject().performClick();
		Host.pumpUntil(() -> m._suggestedtaskspanel.getVisible());
		assertEquals("Not Success - Segment Status Changed", ShadowToast.getTextOfLatestToast());
	}
}
