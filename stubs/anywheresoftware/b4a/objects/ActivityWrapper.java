// Stand-in for B4A's runtime: Activity, the wrapper around the activity's root BALayout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}
