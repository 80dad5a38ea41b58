// Stand-in for B4A's runtime keywords (anywheresoftware.b4a.keywords.Common): the built-in
// constants and functions that compiled B4A code calls, done on Android's own APIs.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Density stays 1 unless something sets it, so DipToCurrent(50) returns 50 here, while B4A
	 * reads the device's scale, so on a screen of scale 2 the same call gives 100.
	 */
	public static float Density = 1;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, Transparent = 0;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Gravity {
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class LayoutValues {
		public int Width, Height;
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.vg.getHeight());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		java.io.InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			bw.Initialize2(in);
		} finally {
			in.close();
		}
		return bw;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = LoadBitmap(dir, fileName);
		Bitmap b = bw.getObject();
		if (keepAspectRatio) {
			float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
			width = Math.round(b.getWidth() * scale);
			height = Math.round(b.getHeight() * scale);
		}
		bw.setObject(Bitmap.createScaledBitmap(b, width, height, true));
		return bw;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Modal: returns only after a press, -1 positive, -2 negative, -3 cancel. "" hides a button. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Resumes the sub after the delay; the caller returns at once. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	/** Ends this process the Android way. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	/** "" stops the calling service. */
	public static void StopService(BA ba, Object service) {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).cancel(receiverIntent(ba, service));
	}

	/** An exact alarm that reaches the service's "_BR" receiver at time. */
	public static void StartServiceAtExact(BA ba, Object service, long time, boolean duringSleep) {
		((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).setExact(
				duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, receiverIntent(ba, service));
	}

	private static PendingIntent receiverIntent(BA ba, Object service) {
		Class<?> cls = (Class<?>) service;
		try {
			Intent i = new Intent(ba.context, Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR"));
			return PendingIntent.getBroadcast(ba.context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls a sub of another module; an activity that is not current gets nothing. */
	public static Object CallSubNew(BA mine, Object component, String sub) {
		return CallSubNew2(mine, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA mine, Object component, String sub, Object... args) {
		Class<?> cls = (Class<?>) component;
		try {
			if (android.app.Activity.class.isAssignableFrom(cls) && cls.getField("mostCurrent").get(null) == null)
				return null;
			BA target = (BA) cls.getField("processBA").get(null);
			return target == null ? null : target.raiseEvent2(null, true, sub, false, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
