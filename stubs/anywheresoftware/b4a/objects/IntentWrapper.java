// Stand-in for B4A's runtime: the Intent wrapper handed to Service_Start.
package anywheresoftware.b4a.objects;

public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.content.Intent> {
}
