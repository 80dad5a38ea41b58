// Stand-in for B4A's runtime: Map, a wrapper around a java.util.Map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map extends anywheresoftware.b4a.AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}
}
