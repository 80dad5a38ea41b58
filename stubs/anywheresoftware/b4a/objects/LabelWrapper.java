// Stand-in for B4A's runtime: Label (a TextView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected View newView(Context context) {
		return new TextView(context);
	}
}
