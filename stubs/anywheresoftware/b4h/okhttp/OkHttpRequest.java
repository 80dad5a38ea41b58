// Stand-in for B4A's OkHttp library request wrapper, on the real OkHttp: a GET or form POST with
// its own timeout.
package anywheresoftware.b4h.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequest {
	public final Request.Builder builder = new Request.Builder();
	public int timeout = 30000;

	public void InitializeGet(String url) {
		builder.url(url);
	}

	public void InitializePost2(String url, byte[] data) {
		builder.url(url).post(RequestBody.create(data, MediaType.get("application/x-www-form-urlencoded")));
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
