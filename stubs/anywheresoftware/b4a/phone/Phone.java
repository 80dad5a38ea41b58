// Stand-in for B4A's Phone library: device facts and the soft keyboard.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public static void HideKeyboard(ActivityWrapper activity) {
		InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
