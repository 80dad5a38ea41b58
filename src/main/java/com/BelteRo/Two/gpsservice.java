/*
 * A background service that reports the device's position to a server roughly once a minute while
 * the user is logged in. Each start cancels any pending scheduled run, schedules the next one a
 * minute ahead when the "LoggedIn" setting is "YES", and restarts GNSS updates. The first location
 * fix stores the latitude, longitude, speed and bearing in shared static strings, stops GNSS and
 * posts them in a form-encoded HTTP request. When the job completes, the values and a timestamp
 * are saved to settings and the service stops itself. The static fields are shared by every
 * service instance in the process, and the handlers reach other modules through `mostCurrent`.
 */
package com.BelteRo.Two;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gpsservice extends  android.app.Service{
	/**
	 * Set in `onCreate` and cleared in `onDestroy`. The static handlers below reach statemanager
	 * and starter through it, so they depend on a live service instance.
	 */
	static gpsservice mostCurrent;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public main _main = null;
	public starter _starter = null;
	public tripsreader _tripsreader = null;
	public getsuggested _getsuggested = null;
	public object _object = null;
	public statemanager _statemanager = null;
	public httputils2service _httputils2service = null;
	public static StringBuilderWrapper _sb_gps = null;
	public static anywheresoftware.b4a.gnss.GNSS _ogps = null;
	/**
	 * `_ogps` is static and outlives each service instance, so this flag makes
	 * `Initialize("GPSDROID")` run only once per process however often the service is recreated.
	 */
	public static boolean _gps_init = false;
	public static String _postvars = "";
	public static String _gps_lat = "";
	public static String _gps_lon = "";
	public static String _gps_spd = "";
	public static String _gps_bearing = "";
/**
 * Forwards any broadcast to this service, carrying the original intent under the
 * "b4a_internal_intent" extra.
 */
public static class gpsservice_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (gpsservice) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, gpsservice.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gpsservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // `processBA` is static and built only on the first creation in a process. Later creations
        // reuse it and only rebind `processBA.service`. A failure in the reflective
        // `initializeProcessGlobals` call is rethrown unchecked, which aborts service creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.BelteRo.Two", "com.BelteRo.Two.gpsservice");
            if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.BelteRo.Two.gpsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // `service_create` is raised here only when the helper allows it. Otherwise the deferred
        // runnable in `onStartCommand` raises it just before `handleStart`, so create still comes
        // before start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (gpsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is queued until layout is ready.
    	// `START_NOT_STICKY` means the system does not recreate the service on its own; the repeat
    	// comes from the exact schedule set in `_service_start`.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (gpsservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        
    }
    /**
     * Looks up the `service_start` handler and passes the wrapped intent only if that handler
     * declares parameters. `_service_start` takes one, so the intent path is the one used.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (gpsservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
        
    }
	
	/**
	 * `service_destroy` is raised before `processBA.service` and `mostCurrent` are cleared, so the
	 * handler can still use them.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gpsservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}




/**
 * Speed is converted from m/s to km/h. For example, 10 m/s × 3.6 gives 36.0. GNSS is stopped after
 * the first fix, so each run sends at most one position.
 */
public static String  _gpsdroid_locationchanged(anywheresoftware.b4a.gnss.LocationWrapper _location) throws Exception{
_gps_lat = BA.NumberToString(_location.getLatitude());
_gps_lon = BA.NumberToString(_location.getLongitude());
 // speed from m/s to km/h
_gps_spd = BA.NumberToString(_location.getSpeed()*3.6);
_gps_bearing = BA.NumberToString(_location.getBearing());
_ogps.Stop();
_send_gps();
return "";
}
/**
 * Saves the position to settings whether or not the request succeeded. A failure is only logged.
 * The job is then released and the service stops until the next scheduled start.
 */
public static String  _jobdone(httpjob _job) throws Exception{
mostCurrent._statemanager._setsetting(processBA,"GPS_Lat",_gps_lat);
mostCurrent._statemanager._setsetting(processBA,"GPS_Lon",_gps_lon);
mostCurrent._statemanager._setsetting(processBA,"GPS_Spd",_gps_spd);
mostCurrent._statemanager._setsetting(processBA,"GPS_Bearing",_gps_bearing);
mostCurrent._statemanager._setsetting(processBA,"lat",_gps_lat);
mostCurrent._statemanager._setsetting(processBA,"lon",_gps_lon);
// The timestamp is the date and the time of day joined by a single space.
mostCurrent._statemanager._setsetting(processBA,"locdt",DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow()));
mostCurrent._statemanager._savesettings(processBA);
if (!_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("83670027","GpsService: Error-> "+_job._errormessage,0);
 };
_job._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,gpsservice.getObject());
return "";
}
/**
 * Resets each shared static, creating a fresh string builder and GNSS object and clearing the flag
 * and position strings.
 */
public static String  _process_globals() throws Exception{
_sb_gps = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_ogps = new anywheresoftware.b4a.gnss.GNSS();
_gps_init = false;
_postvars = "";
_gps_lat = "";
_gps_lon = "";
_gps_spd = "";
_gps_bearing = "";
return "";
}
/**
 * Sends only when both "LoginName" and the latitude are non-empty. Otherwise it shows a toast and
 * sends nothing.
 */
public static String  _send_gps() throws Exception{
if (mostCurrent._statemanager._getsetting(processBA,"LoginName").length()==0 || _gps_lat.length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NOT GOOD"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Speed and bearing are cut to their first three characters. For example, "36.0" becomes "36." and
// "123.45" becomes "123".
if (_gps_spd.length()>3) { 
_gps_spd = _gps_spd.substring((int) (0),(int) (3));};
if (_gps_bearing.length()>3) { 
_gps_bearing = _gps_bearing.substring((int) (0),(int) (3));};
 // turn hemisphere letters into signed coordinates
if (_gps_lat.indexOf("S")>=0) { 
_gps_lat = _gps_lat.replace("S","");
_gps_lat = "-"+_gps_lat;
 }else if(_gps_lat.indexOf("N")>=0) { 
_gps_lat = _gps_lat.replace("N","");
 };
if (_gps_lon.indexOf("W")>=0) { 
_gps_lon = _gps_lon.replace("W","");
_gps_lon = "-"+_gps_lon;
 }else if(_gps_lon.indexOf("E")>=0) { 
_gps_lon = _gps_lon.replace("E","");
 };
_sb_gps.Initialize();
// Only the login name is URL-encoded; the numeric fields are appended as they are. The body looks
// like "emdriver=…&lat=…&lon=…&spd=…&drctn=…".
_sb_gps.Append("emdriver=").Append(java.net.URLEncoder.encode(mostCurrent._statemanager._getsetting(processBA,"LoginName"),"UTF-8"));
_sb_gps.Append("&lat=").Append(_gps_lat);
_sb_gps.Append("&lon=").Append(_gps_lon);
_sb_gps.Append("&spd=").Append(_gps_spd);
_sb_gps.Append("&drctn=").Append(_gps_bearing);
_postvars = _sb_gps.ToString();
httpjob _job = new httpjob();
// Passing this service as the job's target is what routes completion to `_jobdone`.
_job._initialize(processBA,"Job",gpsservice.getObject());
// The endpoint is the "Domain" setting with "GPSLocation/" appended, so "Domain" needs to end with
// a separator. The request timeout comes from starter.
_job._postbytes(mostCurrent._statemanager._getsetting(processBA,"Domain")+"GPSLocation/",_postvars.getBytes("UTF8"));
_job._getrequest().setTimeout(mostCurrent._starter._time_request);
 };
return "";
}
/**
 * Initializes GNSS once. If GPS is off, it marks the user logged out, saves settings, stops and
 * opens the location settings screen.
 */
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
if (_gps_init==anywheresoftware.b4a.keywords.Common.False) { 
_ogps.Initialize("GPSDROID");
_gps_init = anywheresoftware.b4a.keywords.Common.True;
 };
if (_ogps.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._setsetting(processBA,"LoggedIn","NO");
mostCurrent._statemanager._savesettings(processBA);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ogps.getLocationSettingsIntent()));
 };
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("83866628","GpsService: Service_Destroy",0);
_ogps.Stop();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("83473409","GpsService: Starting at "+DateTime.Time(DateTime.getNow()),0);
// Cancelling first leaves at most one pending exact start, even when starts overlap.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,gpsservice.getObject());
if ((mostCurrent._statemanager._getsetting(processBA,"LoggedIn")).equals("YES")) { 
 // run again in one minute while logged in
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(processBA,gpsservice.getObject(),DateTime.getNow()+DateTime.TicksPerMinute,anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("83473417","GpsService: Not Logged In, Stopping Service",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,gpsservice.getObject());
 };
if (_ogps.getGNSSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._statemanager._setsetting(processBA,"LoggedIn","NO");
mostCurrent._statemanager._savesettings(processBA);
anywheresoftware.b4a.keywords.Common.StopService(processBA,gpsservice.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ogps.getLocationSettingsIntent()));
 }else {
// Stopping before starting avoids stacking a second listener from an earlier run. Updates use a
// 1000 ms minimum interval and a zero distance threshold.
_ogps.Stop();
_ogps.Start(processBA,(long) (1000),(float) (0));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("83473433","GpsService: Finished Service_Start",0);
// Ends the automatic foreground state once start handling is finished.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _gpsdroid_gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
return "";
}
public static String  _gpsdroid_userenabled(boolean _userenabled) throws Exception{
return "";
}

 /**
  * Returns null, so the service is only started and cannot be bound.
  */
 @Override
 public android.os.IBinder onBind(android.content.Intent intent) {
  return null;
 }
}
