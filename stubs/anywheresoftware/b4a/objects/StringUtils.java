// Stand-in for B4A's runtime: StringUtils.
package anywheresoftware.b4a.objects;

public class StringUtils {
	public byte[] DecodeBase64(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
