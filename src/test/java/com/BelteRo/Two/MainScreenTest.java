/*
 * Checks the drawer and panel switching after a sign-in where the server has Route Map switched
 * off for broker 1001, so the drawer holds only three entries.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The drawer's menu shows the enabled entries and switches panels. */
public class MainScreenTest extends Host {
	@Test
	public void drawerListsEnabledEntriesAndSwitchesPanels() throws Exception {
		Host.startServer();
		// Must run before signIn, because the enable flags are read from the server's login reply.
		Host.server.broker("1001").put("APP_RouteMap_Enable", false);
		main m = Host.signIn();
		assertFalse(m._sm._getleftpanel().getVisible());

		Host.navigate(m);
		assertTrue(m._sm._getleftpanel().getVisible());
		assertEquals("Maria Lopez", m._brokername.getText());
		assertEquals(3, m._menulist.getSize());

		// Entry 1 is Task List. Choosing it closes the drawer, and its subtitle counts the three
		// seeded tasks.
		Host.tap(m._menulist, 1);
		assertFalse(m._sm._getleftpanel().getVisible());
		assertEquals("Task List", m._toolbar.getTitle());
		assertTrue(m._tripspanel.getVisible());
		assertFalse(m._currenttaskpanel.getVisible());
		assertEquals("3 Tasks Remaining ", m._toolbar.getObject().getSubtitle().toString());

		Host.navigate(m);
		Host.tap(m._menulist, 2);
		// The suggested list loads from the server after the tap, so this waits for the subtitle
		// rather than asserting at once.
		Host.pumpUntil(() -> "2 Suggested Trips Assigned ...  ".equals(String.valueOf(m._toolbar.getObject().getSubtitle())));
		assertEquals("Suggested Tasks", m._toolbar.getTitle());
		assertTrue(m._suggestedtaskspanel.getVisible());
		assertEquals(2, m._listviewsuggested.getSize());
	}
}
