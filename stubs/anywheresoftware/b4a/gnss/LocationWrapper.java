// Stand-in for B4A's GNSS library: a location fix (device stand-in).
package anywheresoftware.b4a.gnss;

import android.location.Location;

public class LocationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public float getSpeed() {
		return getObject().getSpeed();
	}

	public float getBearing() {
		return getObject().getBearing();
	}
}
