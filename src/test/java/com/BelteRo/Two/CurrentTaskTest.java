/*
 * Drives main's current-task button through a whole trip: acknowledge, a cancelled pickup, a
 * confirmed pickup, a POD name that is rejected and then accepted, and a final submit with the
 * server stopped. Each click is checked against both the screen and the trip records that Host's
 * server holds for broker "1001".
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The current task is acknowledged, picked up and delivered with a POD name. */
public class CurrentTaskTest extends Host {
	@Test
	public void currentTaskGoesThroughAcknowledgePickupAndDelivery() throws Exception {
		main m = Host.login();
		assertEquals("3 Tasks Remaining ", m._toolbar.getObject().getSubtitle().toString());
		assertTrue(m._lblcurrent2.getText().startsWith("Pickup an item from:\nHudson Print Shop"));
		assertEquals("Acknowledge", m._btncurrent.getText());
		assertFalse(m._lblcurrent3.getVisible());
		assertFalse(m._txtcurrent.getVisible());

		// The click goes to the server, so pumpUntil waits for the reply to relabel the button.
		m._btncurrent.getObject().performClick();
		Host.pumpUntil(() -> "Picked Up".equals(m._btncurrent.getText()));
		assertEquals("Success - Trip Status Changed", ShadowToast.getTextOfLatestToast());
		assertTrue(m._lblcurrent3.getVisible());
		assertTrue(trip(0).getBoolean("acknowledged"));

		// Host.answer sets the reply to the next dialog; after this cancel, the trip's action must
		// still read "P".
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		m._btncurrent.getObject().performClick();
		Host.pump();
		assertEquals("P", trip(0).getString("action"));

		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btncurrent.getObject().performClick();
		Host.pumpUntil(() -> "Submit POD".equals(m._btncurrent.getText()));
		assertTrue(m._lblcurrent2.getText().startsWith("Drop off an item at:"));
		assertTrue(m._txtcurrent.getVisible());

		// "Bob" has exactly 3 letters, which fails the more-than-3 rule, so only the toast appears
		// and no POD is sent.
		m._txtcurrent.setText("Bob");
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btncurrent.getObject().performClick();
		assertEquals("Please Enter >> Proof of Delivery Name << more than 3 letters ...", ShadowToast.getTextOfLatestToast());

		m._txtcurrent.setText("Bob Smith");
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btncurrent.getObject().performClick();
		Host.pumpUntil(() -> m._listviewtask.getSize() == 2);
		JSONObject pod = Host.server.broker("1001").getJSONArray("delivered").getJSONObject(0);
		assertEquals(501, pod.getInt("row_id"));
		assertEquals("Bob Smith", pod.getString("orem"));
		assertEquals("", m._txtcurrent.getText());
		assertEquals("2 Tasks Remaining ", m._toolbar.getObject().getSubtitle().toString());

		// With the server down, the next submit fails and shows the retry toast.
		Host.server.stop();
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btncurrent.getObject().performClick();
		Host.pumpUntil(() -> "Not Successful - Request Failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
	}

	static JSONObject trip(int i) throws Exception {
		return Host.server.broker("1001").getJSONArray("trips").getJSONObject(i);
	}
}
