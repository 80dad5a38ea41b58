// Stand-in for B4A's runtime: ListView. Rows take their look from SingleLineLayout /
// TwoLinesAndBitmap; itemclick(position, value) gives the row's value, which for a row added
// without one is its first line.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private SingleLineLayout singleLine;
	private TwoLinesAndBitmapLayout twoLines;
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[1];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return row(items.get(position));
		}
	};

	public static class SingleLineLayout {
		public LabelWrapper Label;
		public int ItemHeight;

		public void setItemHeight(int height) {
			ItemHeight = height;
		}
	}

	/**
	 * Only Label and ItemHeight exist here, while B4A's TwoLinesAndBitmap layout also has
	 * SecondLabel and ImageView.
	 */
	public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		singleLine = template(new SingleLineLayout(), 50);
		twoLines = template(new TwoLinesAndBitmapLayout(), 60);
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[1]);
			}
		});
	}

	private <L extends SingleLineLayout> L template(L layout, int heightDip) {
		layout.Label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(getObject().getContext()));
		layout.ItemHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent(heightDip);
		return layout;
	}

	private View row(Object[] item) {
		SingleLineLayout layout = (SingleLineLayout) item[0];
		TextView t = new TextView(getObject().getContext()), tmpl = layout.Label.getObject();
		t.setText((CharSequence) item[2]);
		t.setTextColor(tmpl.getCurrentTextColor());
		t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tmpl.getTextSize());
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(10, layout.Label.getTop(), 10, 0);
		LinearLayout l = new LinearLayout(getObject().getContext());
		if (item[3] != null) {
			ImageView iv = new ImageView(getObject().getContext());
			iv.setImageBitmap((Bitmap) item[3]);
			l.addView(iv, new LinearLayout.LayoutParams(layout.ItemHeight, layout.ItemHeight));
		}
		l.addView(t, new LinearLayout.LayoutParams(-1, -1));
		l.setLayoutParams(new AbsListView.LayoutParams(-1, layout.ItemHeight));
		return l;
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		items.add(new Object[] {singleLine, value, text, null});
		adapter.notifyDataSetChanged();
	}

	/**
	 * The row never shows text2: it shows text1 and the bitmap. B4A's ListView shows text2 in a
	 * second label under the first line.
	 */
	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		items.add(new Object[] {twoLines, text1.toString(), text1, bitmap});
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
