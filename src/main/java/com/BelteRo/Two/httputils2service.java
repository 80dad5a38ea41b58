package com.BelteRo.Two;

import anywheresoftware.b4a.BA;

/**
 * Holds the shared HTTP client and runs each httpjob off the main thread. The result goes back to
 * the main thread and on to the job's target module's JobDone.
 */
public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
public static okhttp3.OkHttpClient _hc = null;
public static java.util.concurrent.ExecutorService _pool = null;
public anywheresoftware.b4a.keywords.Common __c = null;

public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
_hc = new okhttp3.OkHttpClient();
_pool = java.util.concurrent.Executors.newCachedThreadPool();
return "";
}
/**
 * Posted, so a timeout set right after Download2 or PostBytes still applies.
 */
public static String  _submitjob(final httpjob _job) throws Exception{
BA.handler.post(new Runnable() {
public void run() {
_pool.execute(new Runnable() {
public void run() {
_execute(_job);
}});
}});
return "";
}
public static void  _execute(final httpjob _job) {
okhttp3.OkHttpClient _client = _hc.newBuilder().callTimeout(_job._req.timeout,java.util.concurrent.TimeUnit.MILLISECONDS).build();
try (okhttp3.Response _res = _client.newCall(_job._req.builder.build()).execute()) {
_job._response = _res.body().string();
_job._success = _res.isSuccessful();
if (!_job._success) { 
_job._errormessage = _res.code()+" "+_res.message();};
} catch (java.io.IOException _e) {
_job._success = false;
_job._errormessage = String.valueOf(_e);
}
BA.handler.post(new Runnable() {
public void run() {
anywheresoftware.b4a.keywords.Common.CallSubNew2(_job.ba,_job._target,"JobDone",_job);
}});
}
}
