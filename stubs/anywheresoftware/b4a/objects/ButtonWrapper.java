// Stand-in for B4A's runtime: Button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
