/*
 * Opens a task's detail from the list and returns with the up arrow. It then confirms Picked Up on
 * the second task, which the server turns into a drop-off, and confirms a delivery with a
 * recipient name, which removes that task from the list and records the name on the server.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

/** The task list opens a task's detail, whose button posts, and the up arrow returns. */
public class TaskListTest extends Host {
	@Test
	public void taskDetailPicksUpAndDeliversAndReturnsToList() throws Exception {
		main m = Host.login();
		Host.navigate(m);
		Host.tap(m._menulist, 1);
		// The list's items are the trips' row ids, so position 0 holds 501.
		assertEquals(501, m._listviewtask.getObject().getItemAtPosition(0));

		Host.tap(m._listviewtask, 1);
		assertTrue(m._taskdetailpanel.getVisible());
		assertEquals("Task Detail", m._toolbar.getTitle());
		assertEquals("70335 REGULAR", m._lbldetail1.getText());
		assertEquals("Picked Up", m._btndetail.getText());
		assertTrue(m._btndetail.getObject().isShown());
		Host.navigate(m);
		assertTrue(m._tripspanel.getVisible());
		assertEquals("Task List", m._toolbar.getTitle());

		Host.tap(m._listviewtask, 1);
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btndetail.getObject().performClick();
		Host.pumpUntil(() -> m._tripspanel.getVisible());
		// After the pickup the server reports this trip's action as D, so the same task now shows
		// the delivery form.
		assertEquals("D", CurrentTaskTest.trip(1).getString("action"));

		Host.tap(m._listviewtask, 2);
		assertEquals("Delivery To", m._btndetail.getText());
		assertTrue(m._txtdetail.getObject().isShown() && m._btndetail.getObject().isShown());
		m._txtdetail.setText("Ann Lee");
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		m._btndetail.getObject().performClick();
		// A confirmed delivery drops the task, so the list shrinks from three rows to two.
		Host.pumpUntil(() -> m._listviewtask.getSize() == 2);
		assertEquals("Ann Lee", Host.server.broker("1001").getJSONArray("delivered").getJSONObject(0).getString("orem"));
		assertFalse(m._taskdetailpanel.getVisible());
	}
}
