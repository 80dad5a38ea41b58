// Stand-in for B4A's runtime: modal dialogs. The main thread keeps handling its messages until the
// dialog closes, so the caller gets the answer as a return value.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	public static void showAndWait(Dialog d) {
		final boolean[] closed = {false};
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				closed[0] = true;
			}
		});
		visible = d;
		d.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Field target = Message.class.getDeclaredField("target");
			target.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			while (!closed[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				((Handler) target.get(m)).dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		visible = null;
	}

	public static void dismiss(boolean closeOnly) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}
