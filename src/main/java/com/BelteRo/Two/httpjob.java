package com.BelteRo.Two;

import anywheresoftware.b4a.BA;

/**
 * One server request. The request goes out after the current event, so the caller can still set
 * its timeout; the result arrives in the target module's JobDone(job) on the main thread.
 */
public class httpjob {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpRequest _req = null;
public String _response = "";
public httputils2service _httputils2service = null;
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * GET with the name/value pairs URL-encoded as the query, e.g. {"id","7","pw","a b"} gives
 * "?id=7&pw=a+b".
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
int _i = 0;
{
final int step3 = 2;
final int limit3 = (int) (_parameters.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_sb.append(_i==0 ? "?" : "&").append(java.net.URLEncoder.encode(_parameters[_i],"UTF-8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i+1],"UTF-8"));
 }
};
_req = new anywheresoftware.b4h.okhttp.OkHttpRequest();
_req.InitializeGet(_sb.toString());
httputils2service._submitjob(this);
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
_req = new anywheresoftware.b4h.okhttp.OkHttpRequest();
_req.InitializePost2(_link,_data);
httputils2service._submitjob(this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return _response;
}
public String  _release() throws Exception{
_response = "";
return "";
}
}
