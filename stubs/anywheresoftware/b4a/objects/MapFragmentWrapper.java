// Stand-in for B4A's Google Maps library (MapFragmentWrapper and its map, marker, polyline, LatLng
// and camera wrappers). Google Maps and Play Services can't run here: the map keeps what was drawn
// (markers, polylines, camera) and lists it as text in the MF view, so it stays readable.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MapFragmentWrapper extends ViewWrapper<FrameLayout> {
	private final GoogleMapWrapper map = new GoogleMapWrapper();

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		map.text = new TextView(getObject().getContext());
		getObject().addView(map.text);
		ba.raiseEventFromUI(this, eventName + "_ready");
	}

	/** The stand-in is always there. */
	public boolean IsGooglePlayServicesAvailable(BA ba) {
		return true;
	}

	public GoogleMapWrapper GetMap() {
		return map;
	}

	public static class LatLng {
		public final double Latitude, Longitude;

		LatLng(double latitude, double longitude) {
			Latitude = latitude;
			Longitude = longitude;
		}

		@Override
		public String toString() {
			return Latitude + "," + Longitude;
		}
	}

	public static class LatLngWrapper extends AbsObjectWrapper<LatLng> {
		public void Initialize(double latitude, double longitude) {
			setObject(new LatLng(latitude, longitude));
		}
	}

	public static class CameraPosition {
		public LatLng Target;
		public float Zoom;
	}

	public static class CameraPositionWrapper extends AbsObjectWrapper<CameraPosition> {
		public void Initialize(double latitude, double longitude, float zoom) {
			CameraPosition cp = new CameraPosition();
			cp.Target = new LatLng(latitude, longitude);
			cp.Zoom = zoom;
			setObject(cp);
		}
	}

	public static class MarkerWrapper {
		public LatLng Position;
		public String Title, Snippet = "";
		public float Hue = -1;
		public Bitmap Icon;
		public boolean InfoWindowShown;

		public void setSnippet(String snippet) {
			Snippet = snippet;
		}

		/**
		 * The value is only stored, and no info window opens or closes, unlike Google Maps, where
		 * showing it pops up the marker's title and snippet.
		 */
		public void setInfoWindowShown(boolean shown) {
			InfoWindowShown = shown;
		}
	}

	public static class PolylineWrapper {
		public int Color;
		public float Width;
		public java.util.List<Object> Points = new ArrayList<Object>();

		public void setColor(int color) {
			Color = color;
		}

		public void setWidth(float width) {
			Width = width;
		}

		public void setPoints(anywheresoftware.b4a.objects.collections.List points) {
			Points = points.getObject();
		}
	}

	public static class GoogleMapWrapper {
		public final ArrayList<MarkerWrapper> Markers = new ArrayList<MarkerWrapper>();
		public final ArrayList<PolylineWrapper> Polylines = new ArrayList<PolylineWrapper>();
		public CameraPosition Camera;
		TextView text;

		public void Clear() {
			Markers.clear();
			Polylines.clear();
			show();
		}

		public MarkerWrapper AddMarker(double lat, double lng, String title) {
			MarkerWrapper m = new MarkerWrapper();
			m.Position = new LatLng(lat, lng);
			m.Title = title;
			Markers.add(m);
			show();
			return m;
		}

		public MarkerWrapper AddMarker2(double lat, double lng, String title, float hue) {
			MarkerWrapper m = AddMarker(lat, lng, title);
			m.Hue = hue;
			return m;
		}

		public MarkerWrapper AddMarker3(double lat, double lng, String title, Bitmap icon) {
			MarkerWrapper m = AddMarker(lat, lng, title);
			m.Icon = icon;
			return m;
		}

		/**
		 * The new polyline is not listed until the next Clear, AddMarker or AnimateCamera call,
		 * and setPoints does not refresh the text either, whereas Google Maps draws a polyline and
		 * its new points at once.
		 */
		public PolylineWrapper AddPolyline() {
			PolylineWrapper p = new PolylineWrapper();
			Polylines.add(p);
			return p;
		}

		/**
		 * The camera is replaced at once with no animation, unlike Google Maps' animateCamera,
		 * which moves it over time.
		 */
		public void AnimateCamera(CameraPosition camera) {
			Camera = camera;
			show();
		}

		private void show() {
			if (text == null)
				return;
			StringBuilder sb = new StringBuilder();
			if (Camera != null)
				sb.append("Camera ").append(Camera.Target).append(" zoom ").append(Camera.Zoom).append('\n');
			for (PolylineWrapper p : Polylines)
				sb.append("Route ").append(p.Points).append('\n');
			for (MarkerWrapper m : Markers)
				sb.append("Marker ").append(m.Title).append(" at ").append(m.Position).append('\n');
			text.setText(sb);
		}
	}
}
