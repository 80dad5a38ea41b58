// Stand-in for B4A's runtime: Panel (a BALayout) with AddView, LoadLayout and <event>_touch.
// LoadLayout inflates res/layout/<name lower-cased>, lays it out at once at the panel's size, and
// binds each view whose id matches a field "_<id lower-cased>" of the activity to that wrapper;
// every view's events are wired to the subs of the same name.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected View newView(Context context) {
		return new BALayout(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (!ba.subExists(eventName + "_touch"))
			return;
		getObject().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			}
		});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addView(getObject(), view, left, top, width, height);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void LoadLayout(String layoutFile, BA ba) throws ReflectiveOperationException {
		loadLayout(getObject(), layoutFile, ba);
	}

	static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
		parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	static void loadLayout(ViewGroup parent, String layoutFile, BA ba) throws ReflectiveOperationException {
		Resources res = ba.context.getResources();
		int id = res.getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
		parent.addView(root, new BALayout.LayoutParams(0, 0, -1, -1));
		int w = size(parent, parent.getWidth(), true), h = size(parent, parent.getHeight(), false);
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		bind(root, ba);
	}

	private static int size(View v, int actual, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (actual > 0 || lp == null)
			return actual;
		return Math.max(0, width ? lp.width : lp.height);
	}

	@SuppressWarnings("unchecked")
	private static void bind(View v, BA ba) throws ReflectiveOperationException {
		if (v.getId() != View.NO_ID && v.getResources().getResourcePackageName(v.getId()).equals(ba.context.getPackageName())) {
			String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			ViewWrapper<View> w;
			try {
				w = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity);
			} catch (NoSuchFieldException e) {
				w = new ViewWrapper<View>(); // a view with events but no global
			}
			w.setObject(v);
			w.innerInitialize(ba, name);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
		}
	}
}
