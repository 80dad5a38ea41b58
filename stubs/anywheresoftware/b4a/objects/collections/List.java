// Stand-in for B4A's runtime: List, a wrapper around a java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List extends anywheresoftware.b4a.AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}
}
