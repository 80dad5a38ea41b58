// Stand-in for the B4A AppCompat library's ActionBar helper, on the activity's support action bar.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private ActionBar bar;

	public void Initialize(BA ba) {
		bar = ((AppCompatActivity) ba.activity).getSupportActionBar();
	}

	public void setShowUpIndicator(boolean show) {
		bar.setDisplayHomeAsUpEnabled(show);
	}

	/** null shows the default up arrow. */
	public void setUpIndicatorDrawable(android.graphics.drawable.Drawable drawable) {
		bar.setHomeAsUpIndicator(drawable);
	}
}
