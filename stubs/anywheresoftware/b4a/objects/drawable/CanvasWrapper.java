// Stand-in for B4A's runtime: Canvas. Initialize(view) draws on a bitmap shown as the view's
// background, starting from the view's own background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public Bitmap Bitmap;
	private Canvas canvas;

	public void Initialize(View target) {
		// A zero-sized view gets a 1-pixel bitmap here, while B4A's Canvas fails, as Android's
		// Bitmap.createBitmap rejects a zero width or height.
		int w = Math.max(1, target.getWidth()), h = Math.max(1, target.getHeight());
		Bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
		canvas = new Canvas(Bitmap);
		Drawable bg = target.getBackground();
		if (bg != null) {
			bg.setBounds(0, 0, w, h);
			bg.draw(canvas);
		}
		target.setBackground(new android.graphics.drawable.BitmapDrawable(target.getResources(), Bitmap));
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, p);
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize2(java.io.InputStream in) {
			setObject(BitmapFactory.decodeStream(in));
		}
	}
}
