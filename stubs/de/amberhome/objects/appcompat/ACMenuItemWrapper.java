// Stand-in for the B4A AppCompat library's MenuItem wrapper.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

public class ACMenuItemWrapper extends anywheresoftware.b4a.AbsObjectWrapper<MenuItem> {
	public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

	public void setShowAsAction(int mode) {
		getObject().setShowAsAction(mode);
	}

	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}
}
