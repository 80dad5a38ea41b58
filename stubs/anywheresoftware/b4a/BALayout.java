// Stand-in for B4A's runtime: the absolute-position layout that activities and panels use.
// A child's left/top are its left/top margins; width or height -1 fills the parent.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			leftMargin = left;
			topMargin = top;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, -2, -2);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
		int right = 0, bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
			c.measure(spec(lp.width, w - lp.leftMargin), spec(lp.height, h - lp.topMargin));
			right = Math.max(right, lp.leftMargin + c.getMeasuredWidth());
			bottom = Math.max(bottom, lp.topMargin + c.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : right,
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : bottom);
	}

	private static int spec(int size, int available) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
			c.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + c.getMeasuredWidth(), lp.topMargin + c.getMeasuredHeight());
		}
	}
}
