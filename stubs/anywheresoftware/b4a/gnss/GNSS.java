// Stand-in for B4A's GNSS library (the GPS device), on Android's LocationManager GPS provider:
// raises <event>_locationchanged(LocationWrapper), <event>_userenabled(enabled) and
// <event>_gpsstatus(satellites) on the BA given to Start.
package anywheresoftware.b4a.gnss;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class GNSS {
	private String eventName;
	private LocationListener listener;
	private GnssStatus.Callback status;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean getGNSSEnabled() {
		return getGPSEnabled();
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper lw = new LocationWrapper();
				lw.setObject(location);
				ba.raiseEvent(null, eventName + "_locationchanged", lw);
			}

			public void onStatusChanged(String provider, int s, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
				ba.raiseEvent(null, eventName + "_userenabled", true);
			}

			public void onProviderDisabled(String provider) {
				ba.raiseEvent(null, eventName + "_userenabled", false);
			}
		};
		status = new GnssStatus.Callback() {
			public void onSatelliteStatusChanged(GnssStatus s) {
				List satellites = new List();
				satellites.Initialize();
				// Each list item is only the satellite's svid as an Integer, while B4A's GNSS
				// library hands over satellite objects that carry further details.
				for (int i = 0; i < s.getSatelliteCount(); i++)
					satellites.Add(s.getSvid(i));
				ba.raiseEvent(null, eventName + "_gpsstatus", satellites);
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
		manager().registerGnssStatusCallback(status, BA.handler);
	}

	public void Stop() {
		if (listener != null) {
			manager().removeUpdates(listener);
			manager().unregisterGnssStatusCallback(status);
		}
		listener = null;
	}
}
