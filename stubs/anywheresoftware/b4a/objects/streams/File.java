// Stand-in for B4A's runtime: the File object (assets, the app's internal folder, maps saved as
// text) and its InputStream wrapper.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/**
	 * For the assets folder this checks a relative path named AssetsDir on the file system, so a
	 * file in the assets is not found; B4A's File.Exists looks in the assets.
	 */
	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	public Map ReadMap(String dir, String fileName) throws IOException {
		Properties p = new Properties();
		InputStream in = OpenInput(dir, fileName).getObject();
		try {
			p.load(new java.io.InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		Map m = new Map();
		m.Initialize();
		for (String key : p.stringPropertyNames())
			m.Put(key, p.getProperty(key));
		return m;
	}

	public void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			p.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
		} finally {
			out.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
