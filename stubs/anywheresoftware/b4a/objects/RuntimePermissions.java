// Stand-in for B4A's runtime: RuntimePermissions. A granted permission answers at once through
// activity_permissionresult; otherwise Android asks, and main.onRequestPermissionsResult answers.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
		else
			ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
	}
}
