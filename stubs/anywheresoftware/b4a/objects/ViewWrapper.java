// Stand-in for B4A's runtime: the base of the view wrappers. Initialize(ba, eventName) makes the
// view and wires its events to the subs "<eventName>_click" etc. that exist; LoadLayout wires
// designer views the same way. Left/Top are margins in the parent, as BALayout lays them out.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		setObject((T) newView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	protected View newView(Context context) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Only a click listener is wired in this stub; B4A also wires <eventName>_longclick to the
	 * view's long-click listener when that sub exists.
	 */
	public void innerInitialize(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	private ViewGroup.MarginLayoutParams params() {
		if (getObject().getLayoutParams() == null)
			getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, -2, -2));
		return (ViewGroup.MarginLayoutParams) getObject().getLayoutParams();
	}

	private void changed() {
		getObject().requestLayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void SetBackgroundImageNew(android.graphics.Bitmap bitmap) {
		getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public void setLeft(int left) {
		params().leftMargin = left;
		changed();
	}

	public int getTop() {
		return params().topMargin;
	}

	public void setTop(int top) {
		params().topMargin = top;
		changed();
	}

	public int getWidth() {
		return params().width >= 0 ? params().width : getObject().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		changed();
	}

	public int getHeight() {
		return params().height >= 0 ? params().height : getObject().getHeight();
	}
}
