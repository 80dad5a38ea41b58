// Stand-in for the B4A AppCompat library's Menu wrapper.
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;

public class ACMenuWrapper {
	private final Menu menu;

	public ACMenuWrapper(Menu menu) {
		this.menu = menu;
	}

	public void Clear() {
		menu.clear();
	}

	public ACMenuItemWrapper Add(int itemId, int order, CharSequence title, Bitmap icon) {
		return Add2(itemId, order, title, icon == null ? null : new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), icon));
	}

	public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
		MenuItem item = menu.add(Menu.NONE, itemId, order, title);
		if (icon != null)
			item.setIcon(icon);
		ACMenuItemWrapper w = new ACMenuItemWrapper();
		w.setObject(item);
		return w;
	}
}
