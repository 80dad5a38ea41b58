// Stand-in for B4A's runtime: ScrollView, whose Panel holds the views placed inside it.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(-1, -2));
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), sv.getChildAt(0));
	}
}
