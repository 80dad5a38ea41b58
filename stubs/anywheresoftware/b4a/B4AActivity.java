// Stand-in for B4A's runtime: the marker type that a compiled B4A activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
}
