// Stand-in for B4A's Encryption library: Base64.
package anywheresoftware.b4a.agraham.encryption;

public class Base64 {
	public String EncodeStoS(String data, String charset) throws java.io.UnsupportedEncodingException {
		return java.util.Base64.getEncoder().encodeToString(data.getBytes(charset));
	}
}
