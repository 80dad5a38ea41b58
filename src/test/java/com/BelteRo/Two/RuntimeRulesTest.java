/*
 * Pins how the JSON parser types numbers, nulls, booleans and nested values, which main's
 * comparisons depend on.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/** The runtime rule that main's comparisons rest on: the types of JSON values. */
public class RuntimeRulesTest {
	@Test
	public void jsonValuesKeepTheTypesThatMainComparesWith() throws Exception {
		JSONParser json = new JSONParser();
		json.Initialize("{\"row_id\":601,\"fr_lat\":0,\"lat\":40.5,\"orem\":null,\"ok\":false,\"big\":5000000000,\"a\":[{\"x\":1}]}");
		Map m = json.NextObject();
		// Whole numbers that fit in an int come back as Integer, so they equal the int literal 601
		// and 0 does not become a Double.
		assertEquals(601, m.Get("row_id"));
		assertEquals(0, m.Get("fr_lat"));
		assertEquals(40.5, m.Get("lat"));
		assertNull(m.Get("orem"));
		assertEquals(false, m.Get("ok"));
		// 5000000000 exceeds the int range, so it comes back as Long instead.
		assertEquals(5000000000L, m.Get("big"));
		assertEquals(1, ((java.util.Map<?, ?>) ((java.util.List<?>) m.Get("a")).get(0)).get("x"));
	}
}
