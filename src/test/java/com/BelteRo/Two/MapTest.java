/*
 * Walks through three maps on the single map fragment: the Route Map with the trips' line and
 * markers plus the broker's position, then a suggested trip's map, which adds its pickup marker,
 * then the current task's map. The GoogleMapWrapper is fetched once and reread after each screen.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MapFragmentWrapper;

/** Route Map, the suggested trip's map and the current task's map. */
public class MapTest extends Host {
	@Test
	public void mapsShowRouteTripsBrokerAndSuggestedMarkers() throws Exception {
		main m = Host.login();
		MapFragmentWrapper.GoogleMapWrapper map = m._mf.GetMap();
		Host.navigate(m);
		// With every entry enabled, entry 3 of the drawer opens Route Map.
		Host.tap(m._menulist, 3);
		Host.pumpUntil(() -> map.Camera != null);
		assertTrue(m._mappanel.getVisible());
		// Four points and three trip markers plus the broker's marker are expected from the seeded
		// trips.
		assertEquals(4, map.Polylines.get(0).Points.size());
		assertEquals(Common.Colors.Gray, map.Polylines.get(0).Color);
		assertEquals(4, map.Markers.size());
		assertTrue(map.Markers.get(0).Title.endsWith(" [Pickup]"));
		assertTrue(map.Markers.get(2).Title.endsWith(" [Drop off]"));
		MapFragmentWrapper.MarkerWrapper broker = map.Markers.get(3);
		assertEquals("You are here.", broker.Title);
		assertEquals("03/02/2026 08:15:00", broker.Snippet);
		assertTrue(broker.Icon != null);
		assertEquals(40.7128, map.Camera.Target.Latitude, 1e-9);
		assertEquals(starter._zoom, map.Camera.Zoom, 0);

		Host.navigate(m);
		Host.tap(m._menulist, 2);
		Host.pumpUntil(() -> m._listviewsuggested.getSize() == 2);
		Host.tap(m._listviewsuggested, 1);
		// Clearing Camera before the click makes the following pumpUntil wait for this screen's
		// camera move, not for the one left from the previous map.
		map.Camera = null;
		m._btnmap.getObject().performClick();
		Host.pumpUntil(() -> map.Camera != null);
		// The suggested pickup marker is added after the four existing ones, so it sits at index
		// 4.
		assertEquals("Pickup", map.Markers.get(4).Title);
		assertEquals(5, map.Markers.size());

		Host.navigate(m);
		Host.navigate(m);
		Host.navigate(m);
		Host.tap(m._menulist, 0);
		map.Camera = null;
		m._lblcurrent2.getObject().performClick();
		Host.pumpUntil(() -> map.Camera != null);
		assertEquals(2, map.Markers.size());
		assertEquals(2, map.Polylines.get(0).Points.size());
	}
}
