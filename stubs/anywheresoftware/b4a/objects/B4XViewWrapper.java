// Stand-in for B4A's runtime: B4XView, a view seen through the cross-platform wrapper.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void LoadLayout(String layoutFile, BA ba) throws ReflectiveOperationException {
		PanelWrapper.loadLayout((ViewGroup) getObject(), layoutFile, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		PanelWrapper.addView((ViewGroup) getObject(), view, left, top, width, height);
	}
}
