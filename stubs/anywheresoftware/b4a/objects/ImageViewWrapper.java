// Stand-in for B4A's runtime: ImageView.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper<android.widget.ImageView> {
}
