/*
 * Fetches the suggested list for a logged-in user once per start and hands it to main.
 * Service_Start reads LoggedIn through statemanager; on "YES" it builds an httpjob that GETs
 * Domain + "Suggested/" with the stored credentials and version, and any other value stops the
 * service straight away. The job's reply comes back into _jobdone, which swaps in the parsed JSON
 * array, calls main's Load_Suggested, releases the job and stops the service. The Android
 * lifecycle methods only route into these subs through the shared processBA, deferring them while
 * the starter is not ready.
 */
package com.BelteRo.Two;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class getsuggested extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy. _service_start reads settings through it, so it
	 * must be set when that sub runs. The _statemanager field itself may stay null, because
	 * _getsetting is static.
	 */
	static getsuggested mostCurrent;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public main _main = null;
	public starter _starter = null;
	public statemanager _statemanager = null;
	/**
	 * Begins as the list made in _process_globals and is replaced whole, never appended to, by
	 * each successful reply.
	 */
	public static anywheresoftware.b4a.objects.collections.List _listsuggested = null;
public static class getsuggested_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (getsuggested) OnReceive **");
		// The broadcast that woke the receiver travels to the service inside an extra.
		android.content.Intent in = new android.content.Intent(context, getsuggested.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
    /**
     * Static and created only by the first onCreate, so every instance and all the static subs
     * share the one BA.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return getsuggested.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA and process globals are built only for the first instance in the process. Later
        // instances reuse them.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.BelteRo.Two", "com.BelteRo.Two.getsuggested");
            if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
		    try {
                // main's initializeProcessGlobals is found by package name and run by reflection;
                // any failure is rethrown unchecked and aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
            }
            // Registers this class's subs by name, which is what lets raiseEvent and the htSubs
            // lookup in handleStart find _service_start and the others.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.BelteRo.Two.getsuggested", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (getsuggested) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old entry point forwards here with flags and start id both 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter service isn't ready yet, the create and start events are deferred until
    	// it is. The create event then fires here, just before the start event.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (getsuggested) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so a killed service is not restarted by the system; main starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (getsuggested) Start **");
    	// _service_start takes one IntentWrapper parameter here, so the branch that wraps the
    	// intent is the one taken.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start event gets the starting intent only when its handler declares a parameter.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
        
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (getsuggested) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Static handlers reach settings through mostCurrent, so they need a live instance after
        // this point.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * On failure the old list is kept. main gets the list only while it is the current activity.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
// A successful reply must hold a JSON array as its whole body, and that array becomes the new
// list.
if (_job._success) { 
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_listsuggested = _json.NextArray();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("84120011","getsuggested: Error-> "+_job._errormessage,0);
 };
// Runs after both outcomes, so main is called even when the request failed.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"Load_Suggested");
// Clears the stored response text once it has been parsed.
_job._release();
// Each start makes at most one request, and the service stops after its reply.
anywheresoftware.b4a.keywords.Common.StopService(processBA,getsuggested.getObject());
return "";
}
public static String  _process_globals() throws Exception{
_listsuggested = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
httpjob _job = null;
// Only the exact text "YES" counts; "NO" and the "" of an unset key both take the stop branch.
if ((mostCurrent._statemanager._getsetting(processBA,"LoggedIn")).equals("YES")) { 
_job = new httpjob();
_job._initialize(processBA,"Suggested",getsuggested.getObject());
// The query pairs go in this order. With LoginName "7" the URL begins Domain +
// "Suggested/?id=7&pw=" and continues with the encoded password.
_job._download2(mostCurrent._statemanager._getsetting(processBA,"Domain")+"Suggested/",new String[]{"id",mostCurrent._statemanager._getsetting(processBA,"LoginName"),"pw",mostCurrent._statemanager._getsetting(processBA,"Password"),"encode",mostCurrent._statemanager._getsetting(processBA,"Encode"),"Version",mostCurrent._statemanager._getsetting(processBA,"Version")});
// This is starter's request timeout, 30000 ms as set in its _process_globals.
_job._getrequest().setTimeout(mostCurrent._starter._time_request);
 }else {
// No job is made on this branch, so _jobdone never runs and the stop has to happen here.
anywheresoftware.b4a.keywords.Common.StopService(processBA,getsuggested.getObject());
 };
return "";
}

 @Override
 public android.os.IBinder onBind(android.content.Intent intent) {
  // Returns null, so the service can only be started, never bound.
  return null;
 }
}
