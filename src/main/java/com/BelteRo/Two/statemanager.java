/*
 * Keeps the app settings as one static Map backed by settings.txt in internal storage. Every
 * accessor calls _loadsettings first, so the file is read lazily and callers need no set order.
 * _process_globals must already have created the Map, though, because each call dereferences it.
 * _setsetting changes memory only, and _savesettings writes the Map out.
 */
package com.BelteRo.Two;

import anywheresoftware.b4a.BA;

public class statemanager {
private static statemanager mostCurrent = new statemanager();
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static String _settingsfile = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public starter _starter = null;

public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
	}
/**
 * The settings file is read once per process, on the first access.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
if (_settings.IsInitialized()) { 
if (true) return "";};
_settings.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile)) { 
// ReadMap replaces the empty map. With no file, the empty initialized map stays, and the first
// save creates the file.
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile);
 };
return "";
}
/**
 * A key that was never set reads as "".
 */
public static String  _getsetting(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
_loadsettings(_ba);
if (_settings.Get((Object)(_key))== null) { 
if (true) return "";};
return BA.ObjectToString(_settings.Get((Object)(_key)));
}
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
_loadsettings(_ba);
// Overwrites the file with the full map each time.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile,_settings);
return "";
}
public static String  _process_globals() throws Exception{
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settingsfile = "settings.txt";
return "";
}
}
