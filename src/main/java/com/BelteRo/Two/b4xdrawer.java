package com.BelteRo.Two;

import anywheresoftware.b4a.BA;

/**
 * A left drawer: a panel over the parent, width wide and as high as the parent, shown when open.
 */
public class b4xdrawer {
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mleftpanel = null;
public boolean _mleftopen = false;
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.B4XViewWrapper _parent,int _width) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(_ba,"");
_mleftpanel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()));
_mleftpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Clickable, so touches on the open drawer do not reach the views under it.
_mleftpanel.getObject().setClickable(anywheresoftware.b4a.keywords.Common.True);
_parent.AddView((android.view.View)(_mleftpanel.getObject()),(int) (0),(int) (0),_width,_parent.getHeight());
_setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getleftpanel() throws Exception{
return _mleftpanel;
}
public String  _setleftopen(boolean _b) throws Exception{
_mleftopen = _b;
_mleftpanel.setVisible(_b);
if (_b) { 
_mleftpanel.getObject().bringToFront();};
return "";
}
}
