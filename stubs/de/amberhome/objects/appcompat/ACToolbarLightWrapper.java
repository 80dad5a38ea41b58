// Stand-in for the B4A AppCompat library's Toolbar wrapper, on androidx.appcompat's Toolbar. The
// bound toolbar becomes the activity's action bar; its items raise <event>_menuitemclick and its
// navigation button <event>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	private BA ba;
	private String eventName;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		this.ba = ba;
		this.eventName = eventName;
		((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
	}

	public void InitMenuListener() {
		getObject().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				ACMenuItemWrapper w = new ACMenuItemWrapper();
				w.setObject(item);
				ba.raiseEvent(getObject(), eventName + "_menuitemclick", w);
				return true;
			}
		});
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}

	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setSubTitle(CharSequence subTitle) {
		getObject().setSubtitle(subTitle);
	}

	public ACMenuWrapper getMenu() {
		return new ACMenuWrapper(getObject().getMenu());
	}
}
