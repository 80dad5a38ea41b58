// Stand-in for B4A's runtime: JSONParser on Android's org.json. Objects become maps and arrays
// lists; whole numbers that fit an int are Integer, JSON null is null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new Map(), convert(new JSONTokener(text).nextValue()));
	}

	public List NextArray() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new List(), convert(new JSONTokener(text).nextValue()));
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
				String k = keys.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		if (o == JSONObject.NULL)
			return null;
		if (o instanceof Long && (Long) o == ((Long) o).intValue())
			return ((Long) o).intValue();
		return o;
	}
}
