/*
 * Runs first in the process and holds the process-wide values that the other modules read: the
 * request and sleep times, the zoom, three label colours, the screen size and the login fields.
 * Its create event fills in defaults for LoggedIn and Domain when they are missing, then writes
 * the settings file. Unlike the other services, it raises Service_Start directly and never defers
 * its own create.
 */
package com.BelteRo.Two;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{
	static starter mostCurrent;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public main _main = null;
	public statemanager _statemanager = null;
	/**
	 * Read by getsuggested and tripsreader as each job's timeout.
	 */
	public static int _time_request = 0;
	public static int _time_sleep = 0;
	public static float _zoom = 0f;
	public static int _labelcolour1 = 0;
	public static int _labelcolour2 = 0;
	public static int _labelcolour3 = 0;
	public static int _screenwidth = 0;
	public static int _screenheight = 0;
	public static String _loginname = "";
	public static String _password = "";
public static class starter_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, starter.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.BelteRo.Two", "com.BelteRo.Two.starter");
		    try {
                // main's initializeProcessGlobals is found by package name and run by reflection;
                // any failure is rethrown unchecked and aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // The starter is the first module to run, so its create event is never deferred.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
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
    	// Runs Service_Start, then releases whatever waited for the starter.
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (starter) Start **");
                processBA.raiseEvent(null, "service_start");
            }
        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not restart a killed starter.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
/**
 * Timeouts are in ms. The label colours are dark, for the light layout backgrounds.
 */
public static String  _process_globals() throws Exception{
// 30000 ms is 30 s for each HTTP job; 1000 ms is 1 s.
_time_request = (int) (30000);
_time_sleep = (int) (1000);
_zoom = (float) (14);
_labelcolour1 = anywheresoftware.b4a.keywords.Common.Colors.Black;
_labelcolour2 = (int) (0xff1a237e);
_labelcolour3 = (int) (0xff00695c);
// Both start at 0 and are not set anywhere in this file.
_screenwidth = (int) (0);
_screenheight = (int) (0);
_loginname = "";
_password = "";
return "";
}
/**
 * A fresh install has no LoggedIn and no Domain: LoggedIn becomes "NO" and Domain the shipped
 * default.
 */
public static String  _service_create() throws Exception{
// _getsetting returns "" for a missing key, so this test catches an absent key as well as one
// stored empty.
if ((mostCurrent._statemanager._getsetting(processBA,"LoggedIn")).equals("")) { 
mostCurrent._statemanager._setsetting(processBA,"LoggedIn","NO");
 };
if ((mostCurrent._statemanager._getsetting(processBA,"Domain")).equals("")) { 
// The default comes from the app's string resource named domain.
mostCurrent._statemanager._setsetting(processBA,"Domain",processBA.context.getString(R.string.domain));
 };
// Saved even when neither key changed, so the settings file exists once the first create has run.
mostCurrent._statemanager._savesettings(processBA);
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}

 @Override
 public android.os.IBinder onBind(android.content.Intent intent) {
  // Returns null, so the service can only be started, never bound.
  return null;
 }
}
