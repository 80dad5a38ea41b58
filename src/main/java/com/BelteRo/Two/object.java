/*
 * Shared helper routines for a driver app with login, trip maps and signature capture, all static
 * and reached through the single mostCurrent instance and the module references it holds. Settings
 * go through statemanager: _savelogin and _savesetting write them, _logout clears them, and the
 * map and login helpers read them back. Service control is paired: _servicestart first calls
 * _cancelservice, then starts the trip, suggestion and GPS services. The signature helpers share
 * one _signaturedata record and the static _px/_py touch point, so _signatureinit must run before
 * _panel_touch or _signclear. Map helpers turn lists of maps with lat/lon keys into markers, a
 * polyline or a camera move.
 */
package com.BelteRo.Two;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class object {
/**
 * Sole instance; every method reads the other modules (starter, statemanager, getsuggested, main
 * and the services) through its fields.
 */
private static object mostCurrent = new object();
/**
 * Last touch point of the signature stroke being drawn, shared by every signature pad;
 * _process_globals resets it to 0,0.
 */
public static int _px = 0;
public static int _py = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Module references used as mostCurrent._main and so on; the helpers below only read them.
 */
public main _main = null;
public starter _starter = null;
public tripsreader _tripsreader = null;
public gpsservice _gpsservice = null;
public getsuggested _getsuggested = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;

/**
 * Throws on every call, so there is no object to obtain from this module; callers use the static
 * methods directly.
 */
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Wraps the Bitmap inside the wrapper in a new BitmapDrawable, for places that need a drawable
 * rather than a bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmaptobitmapdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(_bitmap.getObject()));
return _bd;
}
/**
 * Removes any scheduled restart of each of the three services first, then stops any running
 * instance, so a stopped service is not brought back by an old schedule.
 */
public static String  _cancelservice(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.BA _module_ba = null;
// services must be addressed through the process BA when there is one
_module_ba = _ba;
if (_module_ba.processBA!= null) { 
_module_ba = _module_ba.processBA;};
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_module_ba,mostCurrent._tripsreader.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_module_ba,mostCurrent._getsuggested.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_module_ba,mostCurrent._gpsservice.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_module_ba,mostCurrent._tripsreader.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_module_ba,mostCurrent._getsuggested.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_module_ba,mostCurrent._gpsservice.getObject());
return "";
}
public static long  _datetimedifferent(anywheresoftware.b4a.BA _ba,String _date_created,String _time_created) throws Exception{
// times without seconds (HH:mm) get ":00" appended before parsing
if (_time_created.trim().length()==5) { 
_time_created = _time_created+":00";
 };
// Result is now minus the parsed creation time, in milliseconds, so it is positive for a past
// creation time. For example, a record created one minute ago gives about 60000. Only the length
// test uses the trimmed text; the untrimmed string is what gets parsed.
return anywheresoftware.b4a.keywords.Common.DateTime.getNow()-anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_date_created,_time_created);
}
/**
 * Base64 text of the UTF-8 bytes of _code; for example "ab" gives "YWI=".
 */
public static String  _encode(anywheresoftware.b4a.BA _ba,String _code) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _base64 = null;
_base64 = new anywheresoftware.b4a.agraham.encryption.Base64();
return _base64.EncodeStoS(_code,"UTF8");
}
/**
 * Reverses a Base64 image string: decodes it to bytes, reads them as a stream into a new bitmap,
 * then closes the stream. The bitmap is fully loaded before Close, so the result does not depend
 * on the stream.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(anywheresoftware.b4a.BA _ba,String _encodedstring) throws Exception{
byte[] _bytes = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
_bytes = new anywheresoftware.b4a.objects.StringUtils().DecodeBase64(_encodedstring);
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_res.Initialize2((java.io.InputStream)(_in.getObject()));
_in.Close();
return _res;
}
/**
 * Changes the text size of the label that the list's single-line layout uses, so it applies to the
 * rows that layout draws, not to one row.
 */
public static String  _initlistview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _listview) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The new LabelWrapper from the line above is replaced here by the layout's own label; only this
// one is styled.
_lbl = _listview.getSingleLineLayout().Label;
_lbl.setTextSize((float) (16));
return "";
}
/**
 * Applies the three starter colours to the login screen, fills both fields from the starter's
 * stored name and password, and shows the version and the Domain setting. Nothing is saved here.
 */
public static String  _initlogin(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lblloginname,anywheresoftware.b4a.objects.EditTextWrapper _txtloginname,anywheresoftware.b4a.objects.LabelWrapper _lblpassword,anywheresoftware.b4a.objects.EditTextWrapper _txtpassword,anywheresoftware.b4a.objects.LabelWrapper _title,anywheresoftware.b4a.objects.LabelWrapper _version,anywheresoftware.b4a.objects.LabelWrapper _domain,anywheresoftware.b4a.objects.LabelWrapper _footer,String _app_version) throws Exception{
_lblloginname.setTextColor(mostCurrent._starter._labelcolour1);
_lblpassword.setTextColor(mostCurrent._starter._labelcolour1);
_title.setTextColor(mostCurrent._starter._labelcolour2);
_version.setTextColor(mostCurrent._starter._labelcolour2);
_domain.setTextColor(mostCurrent._starter._labelcolour3);
_footer.setTextColor(mostCurrent._starter._labelcolour2);
_txtloginname.setText(BA.ObjectToCharSequence(mostCurrent._starter._loginname));
_txtpassword.setText(BA.ObjectToCharSequence(mostCurrent._starter._password));
_version.setText(BA.ObjectToCharSequence("Version: "+_app_version));
_domain.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(_ba,"Domain")));
return "";
}
/**
 * Creates the five labels and styles them: title bold, 20 and centred, the others 16. Only label2
 * and label3 get an event name, _viewname plus "2" or "3" (for example "Trip" gives "Trip2"),
 * while the other three get an empty name.
 */
public static String  _initviews(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _title,anywheresoftware.b4a.objects.LabelWrapper _label2,anywheresoftware.b4a.objects.LabelWrapper _label3,anywheresoftware.b4a.objects.LabelWrapper _label4,anywheresoftware.b4a.objects.LabelWrapper _label5,String _viewname) throws Exception{
_title.Initialize(_ba,"");
_label2.Initialize(_ba,_viewname+"2");
_label3.Initialize(_ba,_viewname+"3");
_label4.Initialize(_ba,"");
_label5.Initialize(_ba,"");
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title.setTextSize((float) (20));
_label2.setTextSize((float) (16));
_label3.setTextSize((float) (16));
_label4.setTextSize((float) (16));
_label5.setTextSize((float) (16));
_title.setTextColor(mostCurrent._starter._labelcolour2);
_label2.setTextColor(mostCurrent._starter._labelcolour1);
_label3.setTextColor(mostCurrent._starter._labelcolour1);
_label4.setTextColor(mostCurrent._starter._labelcolour1);
_label5.setTextColor(mostCurrent._starter._labelcolour1);
return "";
}
/**
 * Places the labels in a fixed vertical stack in dip: title 0–50, label2 50–130, label3 139–219,
 * label4 228–278 and footer from 280, so there are 9 dip gaps around label3. Each width is the
 * starter's screen width as it stands, without dip conversion.
 */
public static String  _layout(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1,anywheresoftware.b4a.objects.LabelWrapper _title,anywheresoftware.b4a.objects.LabelWrapper _label2,anywheresoftware.b4a.objects.LabelWrapper _label3,anywheresoftware.b4a.objects.LabelWrapper _label4,anywheresoftware.b4a.objects.LabelWrapper _footer) throws Exception{
// Clearing first lets this run again, for example after a rotation, without adding the same views
// twice.
_scrollview1.getPanel().RemoveAllViews();
_scrollview1.getPanel().AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (mostCurrent._starter._screenwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_scrollview1.getPanel().AddView((android.view.View)(_label2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (mostCurrent._starter._screenwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_scrollview1.getPanel().AddView((android.view.View)(_label3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (89+50)),(int) (mostCurrent._starter._screenwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_scrollview1.getPanel().AddView((android.view.View)(_label4.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (228)),(int) (mostCurrent._starter._screenwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_scrollview1.getPanel().AddView((android.view.View)(_footer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),(int) (mostCurrent._starter._screenwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (78)));
return "";
}
/**
 * Clears the login flag and credentials and saves them before the services are cancelled and the
 * process exits, so the next launch starts logged out.
 */
public static String  _logout(anywheresoftware.b4a.BA _ba) throws Exception{
mostCurrent._statemanager._setsetting(_ba,"LoggedIn","NO");
mostCurrent._statemanager._setsetting(_ba,"Password","");
mostCurrent._statemanager._setsetting(_ba,"LoginName","");
mostCurrent._statemanager._savesettings(_ba);
_cancelservice(_ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Adds one marker per trip entry at its lat/lon, titled with the pickup or drop-off street.
 * Entries whose action is neither "P" nor "D" get no marker.
 */
public static String  _mark(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap,anywheresoftware.b4a.objects.collections.List _trips) throws Exception{
int _counter = 0;
anywheresoftware.b4a.objects.collections.Map _task = null;
_task = new anywheresoftware.b4a.objects.collections.Map();
{
final int step4 = 1;
// An empty list gives a limit of -1, so the loop body never runs and no marker is added.
final int limit4 = (int) (_trips.getSize()-1);
_counter = (int) (0) ;
for (;_counter <= limit4 ;_counter = _counter + step4 ) {
_task = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_trips.Get(_counter)));
// "P" marks a pickup, "D" a drop off
if ((_task.Get((Object)("action"))).equals((Object)("P"))) { 
_gmap.AddMarker(BA.ObjectToNumber(_task.Get((Object)("lat"))),BA.ObjectToNumber(_task.Get((Object)("lon"))),BA.ObjectToString(_task.Get((Object)("frstreet")))+" [Pickup]");
 }else if((_task.Get((Object)("action"))).equals((Object)("D"))) { 
_gmap.AddMarker(BA.ObjectToNumber(_task.Get((Object)("lat"))),BA.ObjectToNumber(_task.Get((Object)("lon"))),BA.ObjectToString(_task.Get((Object)("tostreet")))+" [Drop off]");
 };
 }
};
return "";
}
/**
 * Shows the user's own stored position, from the lat and lon settings, with a vehicle icon from
 * the assets folder. The stored locdt setting becomes the snippet, and the info window opens at
 * once. A veh_type matching none of the four cases leaves _vehicle at its initial value.
 */
public static String  _markbroker(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap) throws Exception{
String _vehicle = "";
anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _broker = null;
// marker icon depends on the stored vehicle type
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting(_ba,"veh_type"),"B","C","V","W")) {
case 0:
_vehicle = "bike.png";
 break;
case 1:
_vehicle = "car.png";
 break;
case 2:
_vehicle = "van.png";
 break;
case 3:
_vehicle = "walk.png";
 break;
}
;
_broker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
// Double.parseDouble throws NumberFormatException if the stored lat or lon setting is not numeric.
_broker = _gmap.AddMarker3(Double.parseDouble(mostCurrent._statemanager._getsetting(_ba,"lat")),Double.parseDouble(mostCurrent._statemanager._getsetting(_ba,"lon")),"You are here.",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_vehicle).getObject());
_broker.setSnippet(mostCurrent._statemanager._getsetting(_ba,"locdt"));
_broker.setInfoWindowShown(true);
return "";
}
/**
 * Draws a signature stroke in short segments. For example, a down at (10,20) only stores the
 * point; a move to (15,25) then draws 10,20→15,25 and stores 15,25 as the start of the next
 * segment.
 */
public static String  _panel_touch(anywheresoftware.b4a.BA _ba,_signaturedata _data,int _x,int _y,int _action) throws Exception{
// touch down starts a new stroke, any other action continues it
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_px = _x;
_py = _y;
 }else {
// Invalidate makes the panel repaint, so the new segment drawn on its canvas becomes visible.
_data.Canvas.DrawLine((float) (_px),(float) (_py),(float) (_x),(float) (_y),_data.SignatureColor,(float) (_data.SignatureWidth));
_data.Panel.Invalidate();
_px = _x;
_py = _y;
 };
return "";
}
/**
 * Resets the shared touch point to the origin.
 */
public static String  _process_globals() throws Exception{
_px = 0;
_py = 0;
return "";
}
/**
 * Builds a gray polyline 8 wide through every point in _points, in list order. Each map must hold
 * lat and lon.
 */
public static String  _route(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap,anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _line,anywheresoftware.b4a.objects.collections.List _points) throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _ltlng = null;
anywheresoftware.b4a.objects.collections.List _pntlist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _pnt = null;
_ltlng = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_pntlist = new anywheresoftware.b4a.objects.collections.List();
_pntlist.Initialize();
_pnt = new anywheresoftware.b4a.objects.collections.Map();
_pnt.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_points.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_pnt = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_points.Get(_i)));
// The same LatLngWrapper is initialised again for each point, and the list stores the object it
// holds at that moment.
_ltlng.Initialize(BA.ObjectToNumber(_pnt.Get((Object)("lat"))),BA.ObjectToNumber(_pnt.Get((Object)("lon"))));
_pntlist.Add((Object)(_ltlng.getObject()));
 }
};
// The new polyline is assigned to the parameter only, so the caller's own _line variable is not
// changed by this call.
_line = _gmap.AddPolyline();
_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_line.setWidth((float) (8));
_line.setPoints(_pntlist);
return "";
}
/**
 * Writes name, password, encoded value and version to statemanager but does not call
 * _savesettings, unlike _savesetting and _logout.
 */
public static String  _savelogin(anywheresoftware.b4a.BA _ba,String _loginname,String _password,String _encoded,String _version) throws Exception{
mostCurrent._statemanager._setsetting(_ba,"LoginName",_loginname);
mostCurrent._statemanager._setsetting(_ba,"Password",_password);
mostCurrent._statemanager._setsetting(_ba,"Encode",_encoded);
mostCurrent._statemanager._setsetting(_ba,"Version",_version);
return "";
}
/**
 * Marks the user as logged in and copies the server-provided values from _map1 into settings under
 * the names used elsewhere (veh_type, lat, lon, locdt are read by the map helpers), then saves
 * once at the end.
 */
public static String  _savesetting(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
mostCurrent._statemanager._setsetting(_ba,"LoggedIn","YES");
mostCurrent._statemanager._setsetting(_ba,"Timer_Trips",BA.ObjectToString(_map1.Get((Object)("timer_trips"))));
mostCurrent._statemanager._setsetting(_ba,"veh_type",BA.ObjectToString(_map1.Get((Object)("veh_type"))));
mostCurrent._statemanager._setsetting(_ba,"lat",BA.ObjectToString(_map1.Get((Object)("lat"))));
mostCurrent._statemanager._setsetting(_ba,"lon",BA.ObjectToString(_map1.Get((Object)("lon"))));
mostCurrent._statemanager._setsetting(_ba,"locdt",BA.ObjectToString(_map1.Get((Object)("locdt"))));
mostCurrent._statemanager._setsetting(_ba,"dname",BA.ObjectToString(_map1.Get((Object)("dname"))));
mostCurrent._statemanager._setsetting(_ba,"mypicture",BA.ObjectToString(_map1.Get((Object)("mypicture"))));
mostCurrent._statemanager._setsetting(_ba,"APP_TaskList_Enable",BA.ObjectToString(_map1.Get((Object)("APP_TaskList_Enable"))));
mostCurrent._statemanager._setsetting(_ba,"APP_SuggestedTasks_Enable",BA.ObjectToString(_map1.Get((Object)("APP_SuggestedTasks_Enable"))));
mostCurrent._statemanager._setsetting(_ba,"APP_RouteMap_Enable",BA.ObjectToString(_map1.Get((Object)("APP_RouteMap_Enable"))));
mostCurrent._statemanager._savesettings(_ba);
return "";
}
public static String  _servicestart(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.BA _module_ba = null;
// make sure all services are stopped before starting them again
_cancelservice(_ba);
_module_ba = _ba;
if (_module_ba.processBA!= null) { 
_module_ba = _module_ba.processBA;};
// Starts the trip reader, then the suggestion service, then the GPS service, addressed through the
// same BA that _cancelservice uses.
anywheresoftware.b4a.keywords.Common.StartService(_module_ba,mostCurrent._tripsreader.getObject());
anywheresoftware.b4a.keywords.Common.StartService(_module_ba,mostCurrent._getsuggested.getObject());
anywheresoftware.b4a.keywords.Common.StartService(_module_ba,mostCurrent._gpsservice.getObject());
return "";
}
/**
 * Binds the canvas to the signature panel, then puts the canvas, the panel, black ink and a 5 dip
 * width into _data. _data.Initialize runs first, so the wrappers it creates are replaced by the
 * ones passed in.
 */
public static String  _signatureinit(anywheresoftware.b4a.BA _ba,_signaturedata _data,anywheresoftware.b4a.objects.drawable.CanvasWrapper _signature,anywheresoftware.b4a.objects.PanelWrapper _panelsignature) throws Exception{
_signature.Initialize((android.view.View)(_panelsignature.getObject()));
_data.Initialize();
_data.Canvas = _signature;
_data.Panel = _panelsignature;
_data.SignatureColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_data.SignatureWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}
/**
 * Paints the whole canvas white and repaints the panel, which wipes every stroke. The _px/_py
 * point is left as it is.
 */
public static String  _signclear(anywheresoftware.b4a.BA _ba,_signaturedata _data) throws Exception{
_data.Canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_data.Panel.Invalidate();
return "";
}
/**
 * Portrait is chosen when width is not greater than height, so a square screen counts as portrait.
 */
public static String  _signlayout(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelsignature,anywheresoftware.b4a.objects.ButtonWrapper _buttonsave,anywheresoftware.b4a.objects.ButtonWrapper _buttonclear) throws Exception{
// portrait: pad spans the screen, buttons at both edges below it; landscape: fixed-width pad centred
if (mostCurrent._starter._screenwidth<=mostCurrent._starter._screenheight) { 
// Example at a scale of one dip per pixel: a 1080 wide screen gives a 1060 wide pad at left 10,
// leaving 10 on each side.
_panelsignature.setWidth((int) (mostCurrent._starter._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_panelsignature.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_panelsignature.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_buttonsave.setTop(_panelsignature.getTop()+_panelsignature.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_buttonsave.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_buttonclear.setTop(_buttonsave.getTop());
// Right-aligns Clear 10 dip from the screen edge: with a 1080 wide screen and a 200 wide button,
// left is 1080-10-200 = 870.
_buttonclear.setLeft((int) (mostCurrent._starter._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-_buttonclear.getWidth()));
 }else {
_panelsignature.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
_panelsignature.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Centres the pad: a 1920 wide screen and a 350 wide pad give left (1920-350)/2 = 785.
_panelsignature.setLeft((int) ((mostCurrent._starter._screenwidth-_panelsignature.getWidth())/(double)2));
_buttonsave.setTop(_panelsignature.getTop()+_panelsignature.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_buttonsave.setLeft(_panelsignature.getLeft());
_buttonclear.setTop(_buttonsave.getTop());
_buttonclear.setLeft(_panelsignature.getLeft()+_panelsignature.getWidth()-_buttonclear.getWidth());
 };
return "";
}
/**
 * Finds the suggestion whose row_id equals main's _suggestedid and adds its pickup and drop-off
 * markers, with the streets as snippets. A point is skipped when both its coordinates equal 0.
 */
public static String  _suggestedmark(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap) throws Exception{
anywheresoftware.b4a.objects.collections.Map _task = null;
int _counter = 0;
anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker = null;
_task = new anywheresoftware.b4a.objects.collections.Map();
{
final int step3 = 1;
// The suggestions are read from getsuggested's shared list, so its contents at the moment of the
// call decide what is drawn.
final int limit3 = (int) (mostCurrent._getsuggested._listsuggested.getSize()-1);
_counter = (int) (0) ;
for (;_counter <= limit3 ;_counter = _counter + step3 ) {
_task = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._getsuggested._listsuggested.Get(_counter)));
// only the currently selected suggestion is marked; zero coordinates are skipped
if ((_task.Get((Object)("row_id"))).equals((Object)(mostCurrent._main._suggestedid))) { 
if ((_task.Get((Object)("fr_lat"))).equals((Object)(0)) == false && (_task.Get((Object)("fr_lon"))).equals((Object)(0)) == false) { 
_marker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_marker = _gmap.AddMarker2(BA.ObjectToNumber(_task.Get((Object)("fr_lat"))),BA.ObjectToNumber(_task.Get((Object)("fr_lon"))),"Pickup",(float) (123));
_marker.setSnippet(BA.ObjectToString(_task.Get((Object)("frstreet"))));
 };
if ((_task.Get((Object)("to_lat"))).equals((Object)(0)) == false && (_task.Get((Object)("to_lon"))).equals((Object)(0)) == false) { 
_marker = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_marker = _gmap.AddMarker2(BA.ObjectToNumber(_task.Get((Object)("to_lat"))),BA.ObjectToNumber(_task.Get((Object)("to_lon"))),"Drop off",(float) (246));
_marker.setSnippet(BA.ObjectToString(_task.Get((Object)("tostreet"))));
 };
// Stops at the first matching row, so any later rows with the same id are not marked.
break;
 };
 }
};
return "";
}
/**
 * Moves the camera, with animation, to the stored lat/lon at the starter's zoom level. Non-numeric
 * settings make parseDouble throw before the camera moves.
 */
public static String  _zoomcenter(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap) throws Exception{
anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper _cw = null;
_cw = new anywheresoftware.b4a.objects.MapFragmentWrapper.CameraPositionWrapper();
_cw.Initialize(Double.parseDouble(mostCurrent._statemanager._getsetting(_ba,"lat")),Double.parseDouble(mostCurrent._statemanager._getsetting(_ba,"lon")),mostCurrent._starter._zoom);
_gmap.AnimateCamera(_cw.getObject());
return "";
}
/**
 * Record of a map point: latitude, longitude and an iPassed counter. Initialize sets all three to
 * zero and marks the record initialised.
 */
public static class _mappointitem{
public boolean IsInitialized;
public double dLatitude;
public double dLongitude;
public int iPassed;
public void Initialize() {
IsInitialized = true;
dLatitude = 0;
dLongitude = 0;
iPassed = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * State for one signature pad: the canvas strokes are drawn on, the panel that shows it, and the
 * ink colour and width. _signatureinit fills it, _panel_touch draws with it and _signclear wipes
 * it.
 */
public static class _signaturedata{
public anywheresoftware.b4a.objects.drawable.CanvasWrapper Canvas;
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper Panel;
public int SignatureColor;
public int SignatureWidth;
public void Initialize() {
IsInitialized = true;
// Creates placeholder wrappers so the fields are not null; _signatureinit replaces them with the
// real canvas and panel.
Canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
Panel = new anywheresoftware.b4a.objects.PanelWrapper();
SignatureColor = 0;
SignatureWidth = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
