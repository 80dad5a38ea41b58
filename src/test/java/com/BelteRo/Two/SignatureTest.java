/*
 * Exercises the signature layout under native graphics, so the canvas bitmap holds real pixels.
 * The test checks that both buttons are fully on screen and apart, that a drag draws black, that
 * Clear whitens the pad and that Save goes back to the main layout.
 */
package com.BelteRo.Two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

/** The signature pad draws by touch, clears, and Save returns to the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest extends Host {
	@Test
	public void padDrawsClearsAndSaveReturnsToMainScreen() throws Exception {
		main m = Host.login();
		// Setting _loadlayout and then pausing and resuming is what makes the activity load the
		// Signature layout.
		main._loadlayout = "Signature";
		Host.activity.pause().resume();
		Host.pump();
		assertTrue(m._signpanel.getObject().isAttachedToWindow());
		Rect save = shownWhole(m._btnsave.getObject()), clear = shownWhole(m._btnclear.getObject());
		assertFalse(Rect.intersects(save, clear));
		// Pixel (30, 30) lies on the diagonal from (10, 10) to (50, 50) that the touch events
		// draw, so it is white before the drag and black after it.
		assertEquals(Common.Colors.White, m._cvs.Bitmap.getPixel(30, 30));

		// MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
		// a touch at (10, 10) followed by a move to (50, 50).
		m._signpanel.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		m._signpanel.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 50, 0));
		assertEquals(Common.Colors.Black, m._cvs.Bitmap.getPixel(30, 30));
		m._btnclear.getObject().performClick();
		assertEquals(Common.Colors.White, m._cvs.Bitmap.getPixel(30, 30));

		m._btnsave.getObject().performClick();
		Host.pump();
		assertFalse(m._signpanel.getObject().isAttachedToWindow());
		assertTrue(m._currenttaskpanel.getVisible());
		assertEquals("Main", main._loadlayout);
	}

	/** The view's rectangle in the window, failing unless all of it is on screen. */
	private static Rect shownWhole(View v) {
		Rect r = new Rect();
		assertTrue(v.isShown() && v.getGlobalVisibleRect(r));
		assertEquals(v.getWidth() + "x" + v.getHeight(), r.width() + "x" + r.height());
		return r;
	}
}
