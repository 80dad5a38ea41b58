/*
 * Runs the app's main screen by passing Android lifecycle callbacks to a BA event runtime as named
 * events, such as activity_create and activity_resume, which the static underscore-prefixed
 * methods handle. Startup waits for the first layout pass, then runs the process globals once,
 * builds fresh per-instance view wrappers, and raises activity_create followed by activity_resume.
 * Content changes by loading whole layouts (login, info, main, signature) and, inside the main
 * layout, by showing one of six panels whose title is kept in _panelvisible. Server calls go
 * through _jobs, and their results come back to _jobdone, which branches on the job name. Handlers
 * reach views through the static mostCurrent, so they expect a live activity that has been laid
 * out.
 */
package com.BelteRo.Two;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that connects the Android lifecycle to the BA runtime. Static fields hold state for the
 * whole process and outlive any single instance, while instance fields belong to one window.
 */
public class main extends  AppCompatActivity implements B4AActivity{
	/**
	 * The instance now in front. It is set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set. Every static handler reads views through it, so those handlers expect it
	 * to be non-null.
	 */
	public static main mostCurrent;
	/**
	 * Turns true once WaitForLayout has seen a measured root view. onCreate resets it so that a
	 * recreated activity waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process. That event
	 * receives it as its firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the module-level defaults are set only once per
     * process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by every later instance. All
	 * events are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-window runtime bound to this instance's layout. It stays null until afterFirstLayout
     * runs, and onResume uses that to tell a first resume from a later one.
     */
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = false;   
	public static final boolean includeTitle = false;
    
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes it so
     * that only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

	/**
	 * Creates the process runtime on first use; otherwise it finishes a leftover earlier instance.
	 * It then installs an empty root layout and waits for it to be measured before raising any app
	 * events. The runtime stays marked paused until afterFirstLayout clears it. The no-title
	 * feature is requested before setContentView, because Android rejects requestFeature once
	 * content has been set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Built from the application context, not the activity, so the runtime does not hold
			// on to a window that may be destroyed.
			processBA = new BA(this.getApplicationContext(), null, null, "com.BelteRo.Two", "com.BelteRo.Two.main");
			processBA.loadHtSubs(this.getClass());
			// Device density is recorded once, together with the runtime, before any layout is
			// loaded.
			BALayout.setDeviceScale( getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this keeps a recreated instance that is still referenced from
			// finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }

        // Clears the weak link to the old per-window runtime until afterFirstLayout sets a new
        // one, so nothing reaches a window that is not ready yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here, 5 ms later, only when the starter helper returns
        // true. Otherwise this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size and continues startup once. It stops without action if the first layout
	 * was already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Retry until the root layout has been measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured pixel size keeps the root view's size stable, for
			// example at 1080 by 1920 on a phone, for layouts loaded later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Finishes startup in a fixed order: per-window runtime, process globals, instance globals,
     * activity_create, then activity_resume. The order matters because the handlers expect the
     * view wrappers from _globals and the defaults from _process_globals to already exist.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.BelteRo.Two", "com.BelteRo.Two.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this window are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first gets SHELL on the very first create, then CREATE with
        // the objects it needs, and the activity wrapper is rebound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.BelteRo.Two.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the event so that every later create in this process passes false as
		// firsttime.
		isFirst = false;
		// Checked again because the activity_create handler runs in between, and mostCurrent can
		// change before control returns here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection, and only on API 11 and later, so the options menu is
				// rebuilt after the app's create code may have added items.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Items added by app code through addMenuItem. The list is created lazily, so it stays null
	 * when no item was ever added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action bar home button by reflection only when an activity_actionbarhomeclick
	 * handler exists. A registered hook may take over the whole menu. Otherwise each stored item
	 * is added with its icon, shown in the bar if room allows when addToBar is set, and wired to
	 * raise an event. Returning false when there are no items means no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul, so an item named Logout raises
			// logout_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 /**
  * The home button is routed to activity_actionbarhomeclick. Every other item gets the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home is routed to activity_actionbarhomeclick; every other item gets the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Gives a hook the chance to change the menu. It always returns true, so the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raises the focus event only when the app defines activity_windowfocuschanged, so nothing is
 * queued for an absent handler.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName_click with the item's title as sender. It always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that other code uses to identify this module, for example as the
     * callback target passed to httpjob in _jobs.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answer to whether activity_keypress exists. It stays null until the first key press,
     * then keeps its value for the lifetime of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. When activity_keypress exists, Back on API 18 and later is
	 * consumed at once and handled on the next message-loop turn, while other keys go to the
	 * handler directly. Keys the handler declines fall through to the default Android handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Back is deferred through a posted HandleKeyDelayed, so the handler runs after
                // onKeyDown has returned true.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;

            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress for one key code. A null or true result consumes the key. A false
     * result for Back finishes the activity, and a false result for any other key returns false so
     * the caller applies default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        /**
         * Key code kept for the deferred run() call.
         */
        int kc;
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
    /**
     * Same pattern as onKeyDown, without any special Back case. A null or true result from
     * activity_keyup consumes the key, and anything else falls back to the default.
     */
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent, so later getIntent calls see it rather than the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout has created _activity, or for an instance that is no
     * longer current. Otherwise it dismisses any message box, raises activity_pause with the
     * finishing flag, and, unless dontPause is set, marks the runtime paused and clears
     * mostCurrent. An instance that is not finishing is remembered in previousOne so that the next
     * onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Clearing previousOne stops a later onCreate from trying to finish this destroyed instance.
	 */
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The activity_resume event is posted only once
     * afterFirstLayout has built activityBA, because on a first start that method raises resume
     * itself.
     */
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Deferred resume that only fires if its activity is still the current one when the message
     * runs. A quick pause in between therefore drops it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mostCurrent = main.mostCurrent;
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // Checked again after logging, because mostCurrent may have changed while the runtime
		    // was unpaused.
		    if (mostCurrent != main.mostCurrent)
		        return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes the result to the runtime first; the hook then receives only the request and result
	 * codes, without the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and gives the current instance fresh view
	 * wrappers.
	 */
	private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raised through raiseEventFromDifferentThread with a null sender, so each
 * activity_permissionresult handler call is queued separately rather than run inline.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission raises its own activity_permissionresult; the flag is true only
    // for a grant. The loop indexes both arrays with the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Fields below that are static live for the whole process and survive recreation of the activity.
 * Instance fields are view wrappers that _globals replaces for each new instance.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared buffer for request bodies. Each user of it calls Initialize first, so it starts empty
 * every time.
 */
public static StringBuilderWrapper _sb = null;
public static anywheresoftware.b4a.phone.Phone _myphone = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static CanvasWrapper.BitmapWrapper _smiley = null;
/**
 * Row, order and transaction ids of the task shown on the Current Task panel, set by _currenttask
 * and read by _btncurrent_click.
 */
public static int _currentrow = 0;
public static int _currentorder = 0;
/**
 * Row and order of the task on the Task Detail panel, set by _detailtask.
 */
public static int _detailrow = 0;
public static int _detailorder = 0;
/**
 * Row and order of the suggested trip on the Suggested Detail panel, set by _suggestedtask.
 */
public static int _suggestedrow = 0;
public static int _suggestedorder = 0;
/**
 * Id of the current task, sent when it is acknowledged from the Current Task panel.
 */
public static int _transid = 0;
/**
 * Row ids picked from the two lists. _loadmain uses them to refill the detail panels after the
 * layout is rebuilt.
 */
public static int _detailid = 0;
public static int _suggestedid = 0;
/**
 * Toolbar subtitle texts such as "3 Tasks Remaining " and "2 Suggested Trips Assigned ...  ",
 * rebuilt whenever a list is loaded.
 */
public static String _taskstatus = "";
public static String _suggestedstatus = "";
/**
 * Title of the panel shown inside the main layout. _loadmain reads it to restore the same panel,
 * and the navigation code updates it.
 */
public static String _panelvisible = "";
/**
 * Which whole layout _activity_resume loads: Login or Info when logged out, and Main, Login or
 * Signature when logged in.
 */
public static String _loadlayout = "";
public static String _suggesteddetailstatus = "";
public anywheresoftware.b4a.objects.ButtonWrapper _cmdlogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtloginname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblloginname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpassword = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblversion = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldomain = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public b4xdrawer _sm = null;
public anywheresoftware.b4a.objects.ListViewWrapper _menulist = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _mypicture = null;
public anywheresoftware.b4a.objects.LabelWrapper _brokernum = null;
public anywheresoftware.b4a.objects.LabelWrapper _brokername = null;
public anywheresoftware.b4a.objects.PanelWrapper _currenttaskpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _tripspanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _suggestedtaskspanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mappanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _taskdetailpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _suggesteddetailpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcurrent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncurrent = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcurrent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrent1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrent2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrent3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrent4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcurrentnote = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewtask = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewsuggested = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mf = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _polyroute = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svdetail = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndetail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtdetail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetail4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldetailnote = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svsuggested = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaccept = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsuggested1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsuggested2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsuggested3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsuggested4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsuggestednote = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustom1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcustom2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgps = null;
public anywheresoftware.b4a.objects.PanelWrapper _signpanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public object._signaturedata _sd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
public starter _starter = null;
public tripsreader _tripsreader = null;
public gpsservice _gpsservice = null;
public getsuggested _getsuggested = null;
public object _object = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;

/**
 * True exactly when an instance is current. That is false after a normal pause, because onPause
 * clears mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Loads the small bitmap only on the first create of the process. On every create it requests fine
 * location, records the device size in the starter module, and builds the main layout when the
 * LoggedIn setting is YES. Panel content is filled later by _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_smiley = Common.LoadBitmapResize(Common.File.getDirAssets(),"smiley.png",Common.DipToCurrent((int) (24)),Common.DipToCurrent((int) (24)),Common.False);
Common.LogImpl("8131076","First Time Create",0);
 };
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// Screen width and height are read from the device layout values once per create, so the starter
// module holds the size of the current window.
mostCurrent._starter._screenwidth = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
mostCurrent._starter._screenheight = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height;
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoggedIn")).equals("YES")) { 
_setmain();
 };
Common.LogImpl("8131099","Activity_Create in Main Finished",0);
return "";
}
/**
 * Rebuilds the menu with Logout (id 0) and Refresh (id 1), then adds an untitled item that the
 * toolbar always shows. Any exception is stored as the last exception and logged, so a failed menu
 * build does not stop the activity.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _item = null;
try { 
_menu.Clear();
_menu.Add((int) (0),(int) (0),(CharSequence)(BA.ObjectToCharSequence("Logout")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_menu.Add((int) (1),(int) (1),(CharSequence)(BA.ObjectToCharSequence("Refresh")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_item = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_item = mostCurrent._toolbar.getMenu().Add2((int) (0),(int) (0),(CharSequence)(BA.ObjectToCharSequence("")),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_item.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("8851978",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
Common.LogImpl("8262146","Pause",0);
return "";
}
/**
 * Only a denial of fine location matters here: it logs the user out and closes the activity.
 * Grants and other permissions are ignored.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION") && _result == false) { 
mostCurrent._object._logout(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Chooses the layout from LoggedIn and _loadlayout. When LoggedIn is NO, Login or Info is loaded
 * and any other value loads nothing. In every other case, Main or Login loads the main screen and
 * Signature loads the signature screen. For example, with LoggedIn YES and the initial _loadlayout
 * of Login, _loadmain runs.
 */
public static String  _activity_resume() throws Exception{
Common.LogImpl("8196610","Resume",0);
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoggedIn")).equals("NO")) { 
switch (BA.switchObjectToInt(_loadlayout,"Login","Info")) {
case 0: {
_loadlogin();
 break; }
case 1: {
_loadinfo();
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_loadlayout,"Main","Login","Signature")) {
case 0: 
case 1: {
_loadmain();
 break; }
case 2: {
_loadsignature();
 break; }
}
;
 };
return "";
}
/**
 * Finds the suggested entry whose row_id equals _suggestedid, asks for confirmation, and posts an
 * Acknowledge job. For _suggestedid 42 and a LoginName of "B 7", the body is
 * row_id=42&Broker_Suggested=B+7, because URLEncoder turns a space into a plus sign.
 */
public static String  _btnaccept_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
int _result = 0;
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._getsuggested._listsuggested.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._getsuggested._listsuggested.Get(_i)));
// The match needs equal boxed types. An Integer row_id of 42 equals _suggestedid 42, but a Double
// 42.0 would not match.
if ((_item.Get((Object)("row_id"))).equals((Object)(_suggestedid))) { 
if (true) break;};
 }
};
// A negative date-time difference for ofodte/ofotim asks for confirmation first. NO aborts;
// any other answer goes on to the second prompt.
if (mostCurrent._object._datetimedifferent(mostCurrent.activityBA,BA.ObjectToString(_item.Get((Object)("ofodte"))),BA.ObjectToString(_item.Get((Object)("ofotim"))))<0) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("This trip is not ready. Do you want to continue anyway?"),BA.ObjectToCharSequence("Trip Not Ready"),"YES","","NO",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.jpg").getObject(),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
if (true) return "";};
 };
// Only a YES answer to this second prompt sends the request. NO or dismissing the prompt returns
// without any server call.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("This action CANNOT be undone !!!"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Are you sure you want to be assigned this trip?"),BA.ObjectToCharSequence("Assignment"),"YES","","NO",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.jpg").getObject(),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sb.Initialize();
_sb.Append("row_id=").Append(BA.NumberToString(_suggestedid));
_sb.Append("&Broker_Suggested=").Append(java.net.URLEncoder.encode(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName"),"UTF-8"));
_jobs("Acknowledge",_sb.ToString());
 };
return "";
}
/**
 * Passes the signature state to the object module's clear routine.
 */
public static String  _btnclear_click() throws Exception{
mostCurrent._object._signclear(mostCurrent.activityBA,mostCurrent._sd);
return "";
}
/**
 * The Current Task and Task Detail buttons share _click; each passes its own button, text box and
 * stored row and order ids.
 */
public static String  _btncurrent_click() throws Exception{
_click(mostCurrent._btncurrent,mostCurrent._txtcurrent,_currentrow,_currentorder);
return "";
}
public static String  _btndetail_click() throws Exception{
_click(mostCurrent._btndetail,mostCurrent._txtdetail,_detailrow,_detailorder);
return "";
}
/**
 * Logs out and then finishes the activity, in that order, so the logout runs while the activity
 * still exists.
 */
public static String  _btnkill_click() throws Exception{
mostCurrent._object._logout(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the map instead of the suggested detail, then asks the server for the Route job. _jobdone
 * draws it once the response arrives.
 */
public static String  _btnmap_click() throws Exception{
mostCurrent._mappanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._suggesteddetailpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_jobs("Route","");
return "";
}
/**
 * Rebuilds the main layout and restores the panel, and stores Main so that a later resume reloads
 * the same screen.
 */
public static String  _btnsave_click() throws Exception{
_setmain();
_loadmain();
_loadlayout = "Main";
return "";
}
/**
 * The button's text decides the action. Acknowledge sends Acknowledged with _transid and needs no
 * prompt. Picked Up sends Pickup with the broker login. Submit POD and Delivery To send Delivery
 * with the driver and the typed name. All of them except Acknowledge need an OK on a prompt first.
 * The keyboard is hidden at the end, unless the name check returns early.
 */
public static String  _click(anywheresoftware.b4a.objects.ButtonWrapper _btn,anywheresoftware.b4a.objects.EditTextWrapper _txt,int _row_id,int _ordno) throws Exception{
int _result = 0;
// _sb is shared and static, so it is emptied here before any part of the body is appended.
_sb.Initialize();
if ((_btn.getText()).equals("Acknowledge")) { 
_sb.Append("row_id=").Append(BA.NumberToString(_transid));
_jobs("Acknowledged",_sb.ToString());
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Please confirm to "+_btn.getText().toUpperCase()+"."),BA.ObjectToCharSequence(_btn.getText().toUpperCase()),"OK","","CANCEL",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.jpg").getObject(),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sb.Append("row_id=").Append(BA.NumberToString(_row_id));
_sb.Append("&ordno=").Append(BA.NumberToString(_ordno));
switch (BA.switchObjectToInt(_btn.getText(),"Picked Up","Submit POD","Delivery To")) {
case 0: {
_sb.Append("&broker=").Append(java.net.URLEncoder.encode(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName"),"UTF-8"));
_jobs("Pickup",_sb.ToString());
 break; }
case 1: 
case 2: {
// The length is checked before trimming, while the trimmed text is what gets sent. So "Ann" (3) is
// rejected and "Anna" (4) is accepted.
if (_txt.getText().length()<4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please Enter >> Proof of Delivery Name << more than 3 letters ..."),Common.True);
if (true) return "";
 };
_sb.Append("&odriver=").Append(java.net.URLEncoder.encode(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName"),"UTF-8"));
_sb.Append("&orem=").Append(java.net.URLEncoder.encode(_txt.getText().trim(),"UTF-8"));
_jobs("Delivery",_sb.ToString());
 break; }
}
;
 };
 };
anywheresoftware.b4a.phone.Phone.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Hides the keyboard and rejects an empty broker number or password, each with a toast and focus
 * on the empty field. Otherwise it saves the login with the encoded password and this package's
 * version code, then starts the Login job.
 */
public static String  _cmdlogin_click() throws Exception{
String _loginname = "";
String _password = "";
anywheresoftware.b4a.phone.Phone.HideKeyboard(mostCurrent._activity);
_loginname = mostCurrent._txtloginname.getText().trim();
_password = mostCurrent._txtpassword.getText().trim();
if (_loginname.trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter a broker # first."),Common.True);
mostCurrent._txtloginname.RequestFocus();
 }else if(_password.trim().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enter a password first."),Common.True);
mostCurrent._txtpassword.RequestFocus();
 }else {
// Runs before _jobs, which builds the Login query from the LoginName, Password, Encode and Version
// settings.
mostCurrent._object._savelogin(mostCurrent.activityBA,_loginname,_password,mostCurrent._object._encode(mostCurrent.activityBA,_password),BA.NumberToString(mostCurrent._pm.GetVersionCode("com.BelteRo.Two")));
_jobs("Login","");
 };
return "";
}
/**
 * Clears the labels, then fills them from the first listtrip entry whose row_id equals _row_id and
 * stores _currentrow, _transid and _currentorder. Each address is name and street on their own
 * lines, then "city, contact, zip".
 */
public static String  _currenttask(int _row_id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
String _frm = "";
String _to = "";
// All five labels are cleared first, so a row_id that matches nothing leaves them blank instead of
// showing the previous task.
mostCurrent._lblcurrent1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrentnote.setText(BA.ObjectToCharSequence(""));
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_frm = "";
_to = "";
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._tripsreader._listtrip.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._tripsreader._listtrip.Get(_i)));
// Uses the same boxed-type comparison as the other lookups. The loop stops at the first match.
if ((_item.Get((Object)("row_id"))).equals((Object)(_row_id))) { 
_currentrow = (int) (BA.ObjectToNumber(_item.Get((Object)("row_id"))));
_transid = (int) (BA.ObjectToNumber(_item.Get((Object)("id"))));
_currentorder = (int) (BA.ObjectToNumber(_item.Get((Object)("ordno"))));
mostCurrent._lblcurrent1.setText(BA.ObjectToCharSequence("Your Current Task is..."));
_frm = BA.ObjectToString(_item.Get((Object)("frname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frstreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcity")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcontact")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frzip")));
_to = BA.ObjectToString(_item.Get((Object)("toname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tostreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tocity")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tocontact")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tozip")));
// For example, piece 3, weight 12, ordno 501 and prior RUSH give "Pieces: 3 Weight: 12 lb(s)"
// followed by a new line and "501 RUSH".
mostCurrent._lblcurrent4.setText(BA.ObjectToCharSequence("Pieces: "+BA.ObjectToString(_item.Get((Object)("piece")))+" Weight: "+BA.ObjectToString(_item.Get((Object)("weight")))+" lb(s)\n"+BA.NumberToString(_currentorder)+" "+BA.ObjectToString(_item.Get((Object)("prior")))));
mostCurrent._lblcurrentnote.setText(BA.ObjectToCharSequence(_item.Get((Object)("status"))));
if (true) break;
 };
 }
};
// An action of P makes this a pickup (from, then to, with a Picked Up button and no text box). Any
// other action is treated as a drop-off that shows the name box for Submit POD.
if ((_item.Get((Object)("action"))).equals((Object)("P"))) { 
mostCurrent._lblcurrent2.setText(BA.ObjectToCharSequence("Pickup an item from:"+anywheresoftware.b4a.keywords.Common.CRLF+_frm));
mostCurrent._lblcurrent3.setText(BA.ObjectToCharSequence("The Item is Going to:"+anywheresoftware.b4a.keywords.Common.CRLF+_to));
mostCurrent._btncurrent.setText(BA.ObjectToCharSequence("Picked Up"));
mostCurrent._txtcurrent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblcurrent2.setText(BA.ObjectToCharSequence("Drop off an item at:"+anywheresoftware.b4a.keywords.Common.CRLF+_to));
mostCurrent._lblcurrent3.setText(BA.ObjectToCharSequence("The Item is Coming From:"+anywheresoftware.b4a.keywords.Common.CRLF+_frm));
mostCurrent._btncurrent.setText(BA.ObjectToCharSequence("Submit POD"));
mostCurrent._txtcurrent.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Matches only a Boolean false value. In that case the detail labels are hidden and the button
// becomes Acknowledge, which overrides the text chosen above.
if ((_item.Get((Object)("acknowledged"))).equals((Object)(Common.False))) { 
mostCurrent._lblcurrent3.setVisible(Common.False);
mostCurrent._lblcurrent4.setVisible(Common.False);
mostCurrent._btncurrent.setText(BA.ObjectToCharSequence("Acknowledge"));
mostCurrent._txtcurrent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblcurrent3.setVisible(Common.True);
mostCurrent._lblcurrent4.setVisible(Common.True);
 };
return "";
}
/**
 * Shows only the Task Detail panel and clears its labels, then fills them from the first listtrip
 * entry whose row_id equals the argument. The button offers Picked Up for a P action and Delivery
 * To otherwise. When the trip list is uninitialized or empty it returns with the button and text
 * box hidden.
 */
public static String  _detailtask(int _row_id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
String _frm = "";
String _to = "";
mostCurrent._lbldetail1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbldetail2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbldetail3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbldetail4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbldetailnote.setText(BA.ObjectToCharSequence(""));
mostCurrent._btndetail.setVisible(Common.False);
mostCurrent._txtdetail.setVisible(Common.False);
// Background colours are reset to transparent every time, so nothing set earlier on these labels
// carries over.
mostCurrent._lbldetail2.setColor(Common.Colors.Transparent);
mostCurrent._lbldetail3.setColor(Common.Colors.Transparent);
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.True);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Task Detail"));
// Passing null as the up indicator drawable removes the icon that _setmain set while the detail
// panel is shown.
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
if (mostCurrent._tripsreader._listtrip.IsInitialized()==Common.False || mostCurrent._tripsreader._listtrip.getSize()==0) { 
if (true) return "";
 };
mostCurrent._btndetail.setVisible(Common.True);
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_frm = "";
_to = "";
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent._tripsreader._listtrip.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._tripsreader._listtrip.Get(_i)));
if ((_item.Get((Object)("row_id"))).equals((Object)(_row_id))) { 
_detailrow = (int) (BA.ObjectToNumber(_item.Get((Object)("row_id"))));
_detailorder = (int) (BA.ObjectToNumber(_item.Get((Object)("ordno"))));
mostCurrent._lbldetail1.setText(BA.ObjectToCharSequence(BA.NumberToString(_detailorder)+" "+BA.ObjectToString(_item.Get((Object)("prior")))));
_frm = "Pickup: "+BA.ObjectToString(_item.Get((Object)("frname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frstreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcity")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcontact")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frzip")));
mostCurrent._lbldetail2.setText(BA.ObjectToCharSequence(_frm));
_to = "Drop off: "+BA.ObjectToString(_item.Get((Object)("toname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tostreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tocity")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tocontact")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tozip")));
mostCurrent._lbldetail3.setText(BA.ObjectToCharSequence(_to));
mostCurrent._lbldetail4.setText(BA.ObjectToCharSequence("Pieces: "+BA.ObjectToString(_item.Get((Object)("piece")))+" Weight: "+BA.ObjectToString(_item.Get((Object)("weight")))+" lb(s)"));
mostCurrent._lbldetailnote.setText(BA.ObjectToCharSequence(_item.Get((Object)("status"))));
if (true) break;
 };
 }
};
if ((_item.Get((Object)("action"))).equals((Object)("P"))) { 
mostCurrent._btndetail.setText(BA.ObjectToCharSequence("Picked Up"));
mostCurrent._txtdetail.setVisible(Common.False);
 }else {
mostCurrent._btndetail.setText(BA.ObjectToCharSequence("Delivery To"));
mostCurrent._txtdetail.setVisible(Common.True);
 };
return "";
}
/**
 * Creates a new, unbound wrapper for each instance view field. It runs once per activity instance,
 * before any layout is loaded, so an instance never reuses the previous window's views.
 */
public static String  _globals() throws Exception{
mostCurrent._cmdlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtloginname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblloginname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpassword = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblversion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldomain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._sm = new b4xdrawer();
mostCurrent._menulist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._mypicture = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._brokernum = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._brokername = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._currenttaskpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tripspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._suggestedtaskspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mappanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._taskdetailpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._suggesteddetailpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svcurrent = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btncurrent = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtcurrent = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcurrent1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcurrent2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcurrent3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcurrent4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcurrentnote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listviewtask = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listviewsuggested = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._gmap = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._mf = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._polyroute = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
mostCurrent._svdetail = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btndetail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtdetail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbldetail1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldetail2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldetail3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldetail4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldetailnote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svsuggested = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnmap = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnaccept = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblsuggested1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsuggested2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsuggested3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsuggested4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsuggestednote = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustom1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcustom2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblgps = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._signpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._sd = new object._signaturedata();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
return "";
}
/**
 * Handles each finished HTTP job by name. Successful results update settings, maps or lists.
 * Failures show a message for Login and for the status-changing jobs, and nothing for Route,
 * RouteCurrent and Acknowledge. In every case the progress dialog opened by _jobs is hidden and
 * the job is released.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _jomap = null;
anywheresoftware.b4a.objects.collections.List _daroute = null;
anywheresoftware.b4a.objects.collections.List _datrip = null;
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"Login","Route","RouteCurrent","Acknowledged","Pickup","Delivery","Acknowledge","Logout")) {
case 0: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_jomap = new anywheresoftware.b4a.objects.collections.Map();
_jomap = _json.NextObject();
// Only a status of OK counts as a login. Any other status text is shown as is in the message
// label, and the login screen stays.
if ((_jomap.Get((Object)("status"))).equals((Object)("OK"))) { 
mostCurrent._object._savesetting(mostCurrent.activityBA,_jomap);
_setmain();
_loadmain();
_loadlayout = "Main";
 }else {
mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(_jomap.Get((Object)("status"))));
 };
 break; }
// Route draws the returned route together with markers for all trips.
case 1: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_daroute = new anywheresoftware.b4a.objects.collections.List();
_daroute.Initialize();
_daroute = _json.NextArray();
_mapshow(_daroute,mostCurrent._tripsreader._listtrip);
 break; }
// RouteCurrent draws the route with a marker for the first trip only, the one _load_tasklist made
// current.
case 2: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_daroute = new anywheresoftware.b4a.objects.collections.List();
_daroute.Initialize();
_daroute = _json.NextArray();
_datrip = new anywheresoftware.b4a.objects.collections.List();
_datrip.Initialize();
// Expects at least one trip in the list, since index 0 is read.
_datrip.Add(mostCurrent._tripsreader._listtrip.Get((int) (0)));
_mapshow(_daroute,_datrip);
 break; }
// Acknowledged, Pickup and Delivery all clear both text boxes and restart the trips service so the
// list refreshes. If the detail panel was open, they go back to the Task List.
case 3: 
case 4: 
case 5: {
mostCurrent._txtcurrent.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtdetail.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.StartService(processBA,tripsreader.getObject());
if (mostCurrent._taskdetailpanel.getVisible()==Common.True) { 
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Task List"));
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.True);
_panelvisible = "Task List";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Success - Trip Status Changed"),Common.True);
 break; }
case 6: {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_jomap = new anywheresoftware.b4a.objects.collections.Map();
_jomap = _json.NextObject();
// A missing Pay_Status counts as success. Values 1 and 2 must be Integers to match, so a Double
// 1.0 would give no toast at all.
if (_jomap.Get((Object)("Pay_Status"))== null) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Success - Suggested Status Changed"),Common.True);
 }else 
if ((_jomap.Get((Object)("Pay_Status"))).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not Success - Segment Status Changed"),Common.True);
 }else 
if ((_jomap.Get((Object)("Pay_Status"))).equals((Object)(2))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not Success - Error"),Common.True);
 };
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Suggested Tasks"));
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.True);
_panelvisible = "Suggested Tasks";
// The suggested list is cleared before reloading, so _load_suggested shows an empty list and "No
// Suggested Trips Assigned ... " until the service fills it again.
mostCurrent._getsuggested._listsuggested.Clear();
_load_suggested();
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_job._jobname,"Login","Acknowledged","Pickup","Delivery","Acknowledge","Logout")) {
case 0: {
mostCurrent._lblmessage.setText(BA.ObjectToCharSequence("Cannot Connect to Server, Please Try Again."));
 break; }
case 1: 
case 2: 
case 3: 
case 4: 
case 5: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Not Successful - Request Failed. Please try again."),Common.True);
 break; }
}
;
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
return "";
}
/**
 * Opens a progress dialog that the user cannot cancel, then starts an HTTP job named after the
 * action; _jobdone hides the dialog. An empty or blank body means a GET with id, pw, encode and
 * Version parameters from the settings; otherwise the UTF-8 body is posted. Either way the URL is
 * the Domain setting followed by the job name and a slash, for example Domain + "Pickup/".
 */
public static String  _jobs(String _jobname,String _body) throws Exception{
httpjob _job = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Please Wait, Attempting to connect to server"),Common.False);
_job = new httpjob();
_job._initialize(processBA,_jobname,main.getObject());
if (_body.trim().length()==0) { 
_job._download2(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Domain")+_jobname+"/",new String[]{"id",mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName"),"pw",mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Password"),"encode",mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Encode"),"Version",mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Version")});
 }else {
_job._postbytes(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Domain")+_jobname+"/",_body.getBytes("UTF8"));
 };
// The timeout comes from the starter module, and it is set on the request after it has been built.
_job._getrequest().setTimeout(mostCurrent._starter._time_request);
return "";
}
/**
 * Opens the map only when the pickup or drop-off label has text, so a blank current task does not
 * request a route.
 */
public static String  _lblcurrent2_click() throws Exception{
if (mostCurrent._lblcurrent2.getText().trim().length()>0) { 
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.True);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_jobs("RouteCurrent","");
 };
return "";
}
/**
 * Opens the info screen and stores Info so that a resume while logged out shows it again.
 */
public static String  _lbldomain_click() throws Exception{
_loadinfo();
_loadlayout = "Info";
return "";
}
/**
 * The clicked value is the row_id stored by _load_suggested with AddSingleLine2. It is kept in
 * _suggestedid so that _btnaccept_click and _loadmain can find the same entry.
 */
public static String  _listviewsuggested_itemclick(int _position,Object _value) throws Exception{
_suggestedid = (int) (BA.ObjectToNumber(_value));
_suggestedtask((int) (BA.ObjectToNumber(_value)));
mostCurrent._object._layout(mostCurrent.activityBA,mostCurrent._svsuggested,mostCurrent._lblsuggested1,mostCurrent._lblsuggested2,mostCurrent._lblsuggested3,mostCurrent._lblsuggested4,mostCurrent._lblsuggestednote);
_suggesteddetailstatus = "Info";
mostCurrent._svsuggested.setVisible(Common.True);
mostCurrent._btnmap.setText(BA.ObjectToCharSequence("Map"));
return "";
}
/**
 * Same as the suggested click: the row_id is kept in _detailid and Task Detail becomes the panel
 * to restore.
 */
public static String  _listviewtask_itemclick(int _position,Object _value) throws Exception{
_detailid = (int) (BA.ObjectToNumber(_value));
_detailtask((int) (BA.ObjectToNumber(_value)));
mostCurrent._object._layout(mostCurrent.activityBA,mostCurrent._svdetail,mostCurrent._lbldetail1,mostCurrent._lbldetail2,mostCurrent._lbldetail3,mostCurrent._lbldetail4,mostCurrent._lbldetailnote);
_panelvisible = "Task Detail";
return "";
}
/**
 * Rebuilds the suggested list from the suggested module, one entry per trip, each tagged with its
 * row_id, and updates _suggestedstatus. It returns early, with a log line, if either the data or
 * the list view is not initialized.
 */
public static String  _load_suggested() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
String _text = "";
String _details = "";
if (mostCurrent._getsuggested._listsuggested.IsInitialized()==Common.False) { 
Common.LogImpl("81703938","GetSuggested.ListTrip is not initialized. Returning",0);
if (true) return "";
 };
if (mostCurrent._listviewsuggested.IsInitialized()==Common.False) { 
Common.LogImpl("81703943","ListViewSuggested is not initialized. Returning",0);
if (true) return "";
 };
mostCurrent._listviewsuggested.Clear();
_item = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listviewsuggested.getSingleLineLayout().Label.setTextColor(mostCurrent._starter._labelcolour1);
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._getsuggested._listsuggested.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_item.Initialize();
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._getsuggested._listsuggested.Get(_i)));
_text = "";
_details = "";
_text = BA.ObjectToString(_item.Get((Object)("ordno")))+" "+BA.ObjectToString(_item.Get((Object)("oprior")))+" "+BA.ObjectToString(_item.Get((Object)("ofotim")))+" "+BA.ObjectToString(_item.Get((Object)("ofocsnm")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+"Pickup: "+BA.ObjectToString(_item.Get((Object)("frname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+BA.ObjectToString(_item.Get((Object)("frstreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+BA.ObjectToString(_item.Get((Object)("frcity")));
_text = _text+", ";
_text = _text+BA.ObjectToString(_item.Get((Object)("frcontact")));
_text = _text+", ";
_text = _text+BA.ObjectToString(_item.Get((Object)("frzip")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+"Drop off: "+BA.ObjectToString(_item.Get((Object)("toname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+BA.ObjectToString(_item.Get((Object)("tostreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_text = _text+BA.ObjectToString(_item.Get((Object)("tocity")));
// An empty tocontact or tozip is left out together with its comma. For example, tocity "Austin",
// tocontact "" and tozip "78701" give "Austin, 78701".
if ((_item.Get((Object)("tocontact"))).equals((Object)("")) == false) { 
_text = _text+", ";};
if ((_item.Get((Object)("tocontact"))).equals((Object)("")) == false) { 
_text = _text+BA.ObjectToString(_item.Get((Object)("tocontact")));};
if ((_item.Get((Object)("tozip"))).equals((Object)("")) == false) { 
_text = _text+", "+BA.ObjectToString(_item.Get((Object)("tozip")));};
_text = _text+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_details = "Pieces: "+BA.ObjectToString(_item.Get((Object)("onbrpcs")))+" Weight: "+BA.ObjectToString(_item.Get((Object)("otoweig")))+" lb(s)\n";
_details = _details+BA.ObjectToString(_item.Get((Object)("orem")));
mostCurrent._listviewsuggested.AddSingleLine2(BA.ObjectToCharSequence(_text+_details),_item.Get((Object)("row_id")));
 }
};
if (mostCurrent._listviewsuggested.getSize()==0) { 
_suggestedstatus = "No Suggested Trips Assigned ... ";
 }else {
_suggestedstatus = BA.NumberToString(mostCurrent._listviewsuggested.getSize())+" Suggested Trips Assigned ...  ";
 };
// The subtitle changes only while a suggested panel is showing. Otherwise the new text waits in
// _suggestedstatus for _menulist_itemclick.
if (mostCurrent._suggestedtaskspanel.getVisible()==Common.True || mostCurrent._suggesteddetailpanel.getVisible()==Common.True) { 
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_suggestedstatus));
 };
return "";
}
/**
 * Rebuilds the task list from the trips module: pickup rows show the from address and drop-off
 * rows show the to address. It then fills the Current Task panel from the first entry and sets
 * _taskstatus. It returns early, with a log line, when the data or the list view is not
 * initialized.
 */
public static String  _load_tasklist() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
String _address = "";
if (mostCurrent._tripsreader._listtrip.IsInitialized()==Common.False) { 
Common.LogImpl("81048578","TripsReader.ListTrip is not initialized. Returning",0);
if (true) return "";
 };
if (mostCurrent._listviewtask.IsInitialized()==Common.False) { 
Common.LogImpl("81048583","ListViewTask is not initialized. Returning",0);
if (true) return "";
 };
mostCurrent._listviewtask.Clear();
_item = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._listviewtask.getSingleLineLayout().Label.setTextColor(mostCurrent._starter._labelcolour1);
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._tripsreader._listtrip.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_item.Initialize();
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._tripsreader._listtrip.Get(_i)));
// Entries whose action is neither P nor D are not listed, so the count shown in _taskstatus can be
// lower than the trip list's size.
if ((_item.Get((Object)("action"))).equals((Object)("P"))) { 
_address = "";
_address = "Pickup: "+BA.ObjectToString(_item.Get((Object)("frname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_address = _address+BA.ObjectToString(_item.Get((Object)("frstreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_address = _address+BA.ObjectToString(_item.Get((Object)("frcity")));
_address = _address+", ";
_address = _address+BA.ObjectToString(_item.Get((Object)("frcontact")));
_address = _address+", ";
_address = _address+BA.ObjectToString(_item.Get((Object)("frzip")));
mostCurrent._listviewtask.AddSingleLine2(BA.ObjectToCharSequence(_address),_item.Get((Object)("row_id")));
 };
if ((_item.Get((Object)("action"))).equals((Object)("D"))) { 
_address = "";
_address = "Drop off: "+BA.ObjectToString(_item.Get((Object)("toname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_address = _address+BA.ObjectToString(_item.Get((Object)("tostreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_address = _address+BA.ObjectToString(_item.Get((Object)("tocity")));
_address = _address+", ";
_address = _address+BA.ObjectToString(_item.Get((Object)("tocontact")));
_address = _address+", ";
_address = _address+BA.ObjectToString(_item.Get((Object)("tozip")));
mostCurrent._listviewtask.AddSingleLine2(BA.ObjectToCharSequence(_address),_item.Get((Object)("row_id")));
 };
// The first trip, at index 0, always becomes the current task, whatever its action.
if (_i==0) { 
_currenttask((int) (BA.ObjectToNumber(_item.Get((Object)("row_id")))));};
 }
};
// With no listed rows the current panel is blanked and its button and text box are hidden.
// Otherwise the header and button are shown again, for example "3 Tasks Remaining ".
if (mostCurrent._listviewtask.getSize()==0) { 
mostCurrent._lblcurrent1.setText(BA.ObjectToCharSequence("No Shipment Assigned, Please Standby..."));
mostCurrent._lblcurrent2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrentnote.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcurrent1.setVisible(Common.False);
mostCurrent._btncurrent.setVisible(Common.False);
mostCurrent._txtcurrent.setVisible(Common.False);
_taskstatus = "No Tasks Assigned";
 }else {
mostCurrent._lblcurrent1.setVisible(Common.True);
mostCurrent._btncurrent.setVisible(Common.True);
_taskstatus = BA.NumberToString(mostCurrent._listviewtask.getSize())+" Tasks Remaining ";
 };
if (mostCurrent._currenttaskpanel.getVisible()==Common.True || mostCurrent._tripspanel.getVisible()==Common.True || mostCurrent._taskdetailpanel.getVisible()==Common.True) { 
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_taskstatus));
 };
return "";
}
/**
 * Replaces the whole screen with the info layout and fills it with device, domain, timer, GPS and
 * broker details from the settings.
 */
public static String  _loadinfo() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("info",mostCurrent.activityBA);
mostCurrent._lblcustom1.setText(BA.ObjectToCharSequence("Manufacturer: "+anywheresoftware.b4a.phone.Phone.getManufacturer()+"\n"+"Model: "+anywheresoftware.b4a.phone.Phone.getModel()+"\n"+"Product: "+anywheresoftware.b4a.phone.Phone.getProduct()+"\n"+"SDK Version: "+BA.NumberToString(anywheresoftware.b4a.phone.Phone.getSdkVersion())));
mostCurrent._lblcustom2.setText(BA.ObjectToCharSequence("Domain: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Domain")+"\n"+"Timers:   Trips="+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"Timer_Trips")+" Min(s)"));
// The GPS_Lat and GPS_Lon settings are used only when both are non-empty. Otherwise the lat and
// lon settings are shown, with blank speed and direction.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Lat")).equals("") == false && (mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Lon")).equals("") == false) { 
mostCurrent._lblgps.setText(BA.ObjectToCharSequence("Longitude: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Lon")+"     "+"Latitude: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Lat")+"\n"+"Speed: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Spd")+"\n"+"Direction: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"GPS_Bearing")+"\n"+"Broker: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName")));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lblgps.setText(BA.ObjectToCharSequence("Longitude: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"lon")+"     "+"Latitude: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"lat")+"\n"+"Speed: "+"\n"+"Direction: "+"\n"+"Broker: "+mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName")));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Replaces the screen with the login layout and lets the object module set up its views, passing
 * this package's version code as text.
 */
public static String  _loadlogin() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("login",mostCurrent.activityBA);
mostCurrent._object._initlogin(mostCurrent.activityBA,mostCurrent._lblloginname,mostCurrent._txtloginname,mostCurrent._lblpassword,mostCurrent._txtpassword,mostCurrent._lbltitle,mostCurrent._lblversion,mostCurrent._lbldomain,mostCurrent._lblmessage,BA.NumberToString(mostCurrent._pm.GetVersionCode("com.BelteRo.Two")));
return "";
}
/**
 * Starts the LoadMain state machine with no parent, so it works only through the static fields and
 * mostCurrent.
 */
public static void  _loadmain() throws Exception{
ResumableSub_LoadMain rsub = new ResumableSub_LoadMain(null);
rsub.resume(processBA, null);
}
// State machine for LoadMain; returns at each Sleep and continues in the next state when resumed.
public static class ResumableSub_LoadMain extends BA.ResumableSub {
public ResumableSub_LoadMain(main parent) {
this.parent = parent;
}
main parent;

/**
 * States run in a loop until one returns. State 1 checks map support and goes to 3 (toast, logout,
 * finish) or 4 (set up labels, lists and services). State 5 chooses the panel from _panelvisible,
 * and the Route Map and Suggested Detail branches return at Sleep and continue in states 19 and
 * 20. A _panelvisible value that matches none of the six goes straight to the end state, leaving
 * the panels as they are.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (mostCurrent._mf.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please install Google Play Services."),Common.True);
mostCurrent._object._logout(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 if (true) return;
if (true) break;

case 4:
this.state = 5;
mostCurrent._object._initviews(mostCurrent.activityBA,mostCurrent._lblcurrent1,mostCurrent._lblcurrent2,mostCurrent._lblcurrent3,mostCurrent._lblcurrent4,mostCurrent._lblcurrentnote,"lblCurrent");
mostCurrent._object._initviews(mostCurrent.activityBA,mostCurrent._lbldetail1,mostCurrent._lbldetail2,mostCurrent._lbldetail3,mostCurrent._lbldetail4,mostCurrent._lbldetailnote,"lblDetail");
mostCurrent._object._initviews(mostCurrent.activityBA,mostCurrent._lblsuggested1,mostCurrent._lblsuggested2,mostCurrent._lblsuggested3,mostCurrent._lblsuggested4,mostCurrent._lblsuggestednote,"lblSuggested");
// Item heights are 80dip for tasks and 230dip for suggested trips, the latter tall enough for the
// multi-line text built in _load_suggested.
mostCurrent._listviewtask.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._listviewsuggested.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (230)));
mostCurrent._object._initlistview(mostCurrent.activityBA,mostCurrent._listviewtask);
mostCurrent._object._initlistview(mostCurrent.activityBA,mostCurrent._listviewsuggested);
mostCurrent._object._servicestart(mostCurrent.activityBA);
mostCurrent._object._layout(mostCurrent.activityBA,mostCurrent._svcurrent,mostCurrent._lblcurrent1,mostCurrent._lblcurrent2,mostCurrent._lblcurrent3,mostCurrent._lblcurrent4,mostCurrent._lblcurrentnote);
 if (true) break;

case 5:
this.state = 18;
switch (BA.switchObjectToInt(_panelvisible,"Current Task","Task List","Suggested Tasks","Route Map","Task Detail","Suggested Detail")) {
case 0: {
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
case 4: {
this.state = 15;
if (true) break;
}
case 5: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.True);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
 if (true) break;

case 9:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.True);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
 if (true) break;

case 11:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.True);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
 if (true) break;

case 13:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.True);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
// Sleep saves this object and returns. The runtime later calls resume again, which enters state 19
// after the starter module's _time_sleep delay.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,mostCurrent._starter._time_sleep);
this.state = 19;
return;
case 19:
this.state = 18;
;
 if (true) break;

case 15:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.True);
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
// The detail panel is refilled from _detailid because the layout it lives in was rebuilt.
_detailtask(_detailid);
mostCurrent._object._layout(mostCurrent.activityBA,mostCurrent._svdetail,mostCurrent._lbldetail1,mostCurrent._lbldetail2,mostCurrent._lbldetail3,mostCurrent._lbldetail4,mostCurrent._lbldetailnote);
 if (true) break;

case 17:
this.state = 18;
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.True);
_suggestedtask(_suggestedid);
mostCurrent._object._layout(mostCurrent.activityBA,mostCurrent._svsuggested,mostCurrent._lblsuggested1,mostCurrent._lblsuggested2,mostCurrent._lblsuggested3,mostCurrent._lblsuggested4,mostCurrent._lblsuggestednote);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,mostCurrent._starter._time_sleep);
this.state = 20;
return;
case 20:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Replaces the screen with the signature layout, then prepares its drawing state and button
 * positions through the object module.
 */
public static String  _loadsignature() throws Exception{
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Signature",mostCurrent.activityBA);
mostCurrent._object._signatureinit(mostCurrent.activityBA,mostCurrent._sd,mostCurrent._cvs,mostCurrent._signpanel);
mostCurrent._object._signlayout(mostCurrent.activityBA,mostCurrent._signpanel,mostCurrent._btnclear,mostCurrent._btnsave);
return "";
}
/**
 * Clears the map, then draws the route, the trip markers and the broker marker, and centres the
 * view. An extra suggested-trip marker is added only when the toolbar title is Suggested Detail.
 */
public static String  _mapshow(anywheresoftware.b4a.objects.collections.List _route,anywheresoftware.b4a.objects.collections.List _trip) throws Exception{
mostCurrent._gmap = mostCurrent._mf.GetMap();
mostCurrent._gmap.Clear();
mostCurrent._object._route(mostCurrent.activityBA,mostCurrent._gmap,mostCurrent._polyroute,_route);
mostCurrent._object._mark(mostCurrent.activityBA,mostCurrent._gmap,_trip);
mostCurrent._object._markbroker(mostCurrent.activityBA,mostCurrent._gmap);
mostCurrent._object._zoomcenter(mostCurrent.activityBA,mostCurrent._gmap);
if ((mostCurrent._toolbar.getTitle()).equals("Suggested Detail")) { 
mostCurrent._object._suggestedmark(mostCurrent.activityBA,mostCurrent._gmap);
 };
return "";
}
/**
 * Hides the current, trips, suggested and map panels and leaves the two detail panels as they are.
 * It then shows the chosen panel, remembers its title and refreshes its data: the trips or
 * suggested service is started, or the Route job is requested. The toolbar takes the item text as
 * its title.
 */
public static String  _menulist_itemclick(int _position,Object _value) throws Exception{
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(_value));
// Suggested Tasks shows the suggested count. Every other choice shows the task count.
if ((_value).equals((Object)("Suggested Tasks"))) { 
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_suggestedstatus));
 }else {
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_taskstatus));
 };
switch (BA.switchObjectToInt(_value,"Current Task","Task List","Suggested Tasks","Route Map","Task Detail")) {
case 0: {
mostCurrent._currenttaskpanel.setVisible(Common.True);
_panelvisible = "Current Task";
anywheresoftware.b4a.keywords.Common.StartService(processBA,tripsreader.getObject());
 break; }
case 1: {
mostCurrent._tripspanel.setVisible(Common.True);
_panelvisible = "Task List";
anywheresoftware.b4a.keywords.Common.StartService(processBA,tripsreader.getObject());
 break; }
case 2: {
mostCurrent._suggestedtaskspanel.setVisible(Common.True);
_panelvisible = "Suggested Tasks";
anywheresoftware.b4a.keywords.Common.StartService(processBA,mostCurrent._getsuggested.getObject());
 break; }
case 3: {
mostCurrent._mappanel.setVisible(Common.True);
_panelvisible = "Route Map";
_jobs("Route","");
 break; }
}
;
mostCurrent._sm._setleftopen(Common.False);
return "";
}
/**
 * Sets each module's defaults exactly once per process, in a fixed order starting with this
 * module. Any checked exception is rethrown unchecked, which stops startup.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
tripsreader._process_globals();
gpsservice._process_globals();
getsuggested._process_globals();
object._process_globals();
statemanager._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Defaults for the process: no ids chosen, Current Task as the panel to show and Login as the
 * layout to load.
 */
public static String  _process_globals() throws Exception{
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_myphone = new anywheresoftware.b4a.phone.Phone();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_currentrow = (int) (0);
_currentorder = (int) (0);
_detailrow = (int) (0);
_detailorder = (int) (0);
_suggestedrow = (int) (0);
_suggestedorder = (int) (0);
_transid = (int) (0);
_detailid = (int) (0);
_suggestedid = (int) (0);
_taskstatus = "";
_suggestedstatus = "";
_panelvisible = "Current Task";
_loadlayout = "Login";
_suggesteddetailstatus = "Info";
_smiley = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Loads the main layout and sets up the toolbar with a hamburger up icon and the current panel
 * title. It builds the left menu and loads each panel's own layout into it. Menu entries other
 * than Current Task appear only when their setting equals the string "true".
 */
public static String  _setmain() throws Exception{
int _navpanelwidth = 0;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(_panelvisible));
_navpanelwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95));
// _sm is initialized with this module's class, event prefix "sm", the activity view and a width of
// 300dip converted to pixels.
mostCurrent._sm._initialize(mostCurrent.activityBA,getObject(),"sm",(B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
mostCurrent._sm._getleftpanel().LoadLayout("SliderMenu",mostCurrent.activityBA);
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
// The inner panel starts 95dip down, is as wide as the activity minus 95dip and as tall as the
// activity. At density 2 on a 720-pixel-wide screen that is 720 - 190 = 530 pixels wide, placed
// 190 pixels down.
mostCurrent._sm._getleftpanel().AddView(_p1.getObject(),(int) (0),_navpanelwidth,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_navpanelwidth),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_p1.LoadLayout("SliderMenu",mostCurrent.activityBA);
mostCurrent._menulist.Clear();
mostCurrent._menulist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Current Task"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"trans.png").getObject());
// The enabled check compares with BA.ObjectToString(True), so only the exact text "true" adds the
// item.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"APP_TaskList_Enable")).equals(BA.ObjectToString(Common.True))) { 
mostCurrent._menulist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Task List"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"trips.png").getObject());
 };
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"APP_SuggestedTasks_Enable")).equals(BA.ObjectToString(Common.True))) { 
mostCurrent._menulist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Suggested Tasks"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"acknowledge.png").getObject());
 };
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"APP_RouteMap_Enable")).equals(BA.ObjectToString(Common.True))) { 
mostCurrent._menulist.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Route Map"),BA.ObjectToCharSequence(""),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png").getObject());
 };
mostCurrent._menulist.getTwoLinesAndBitmap().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11)));
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"mypicture")).equals("") == false) { 
mostCurrent._mypicture.SetBackgroundImageNew(mostCurrent._object._getbitmap(mostCurrent.activityBA,mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"mypicture")).getObject());
 };
mostCurrent._brokernum.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName")));
mostCurrent._brokername.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"dname")));
// Each panel is emptied before its layout is loaded, so calling _setmain again does not stack a
// second copy of the views.
mostCurrent._currenttaskpanel.RemoveAllViews();
mostCurrent._tripspanel.RemoveAllViews();
mostCurrent._suggestedtaskspanel.RemoveAllViews();
mostCurrent._mappanel.RemoveAllViews();
mostCurrent._taskdetailpanel.RemoveAllViews();
mostCurrent._suggesteddetailpanel.RemoveAllViews();
mostCurrent._currenttaskpanel.LoadLayout("CurrentTask",mostCurrent.activityBA);
mostCurrent._tripspanel.LoadLayout("trips",mostCurrent.activityBA);
mostCurrent._suggestedtaskspanel.LoadLayout("SuggestedTasks",mostCurrent.activityBA);
mostCurrent._mappanel.LoadLayout("Map",mostCurrent.activityBA);
mostCurrent._taskdetailpanel.LoadLayout("TaskDetail",mostCurrent.activityBA);
mostCurrent._suggesteddetailpanel.LoadLayout("SuggestedDetail",mostCurrent.activityBA);
return "";
}
/**
 * Forwards the touch action and coordinates, cut to whole pixels, to the object module. Clear and
 * Save are enabled after any touch.
 */
public static String  _signpanel_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._object._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);
mostCurrent._btnclear.setEnabled(Common.True);
mostCurrent._btnsave.setEnabled(Common.True);
return "";
}
/**
 * Shows the Suggested Detail panel and its title before the lookup, then fills the labels from the
 * first entry whose row_id equals _row_id.
 */
public static String  _suggestedtask(int _row_id) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
String _frm = "";
String _to = "";
mostCurrent._lblsuggested1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblsuggested2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblsuggested3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblsuggested4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblsuggestednote.setText(BA.ObjectToCharSequence(""));
mostCurrent._currenttaskpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.False);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.True);
_panelvisible = "Suggested Detail";
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Suggested Detail"));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_suggestedstatus));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// When the suggested list is uninitialized or empty, the detail panel stays visible with blank
// labels.
if (mostCurrent._getsuggested._listsuggested.IsInitialized()==Common.False || mostCurrent._getsuggested._listsuggested.getSize()==0) { 
if (true) return "";
 };
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.Initialize();
_frm = "";
_to = "";
{
final int step30 = 1;
final int limit30 = (int) (mostCurrent._getsuggested._listsuggested.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._getsuggested._listsuggested.Get(_i)));
if ((_item.Get((Object)("row_id"))).equals((Object)(_row_id))) { 
_suggestedrow = (int) (BA.ObjectToNumber(_item.Get((Object)("row_id"))));
_suggestedorder = (int) (BA.ObjectToNumber(_item.Get((Object)("ordno"))));
// The header joins order number, priority, time and name with spaces, for example "501 RUSH 14:30
// ACME".
mostCurrent._lblsuggested1.setText(BA.ObjectToCharSequence(BA.NumberToString(_suggestedorder)+" "+BA.ObjectToString(_item.Get((Object)("oprior")))+" "+BA.ObjectToString(_item.Get((Object)("ofotim")))+" "+BA.ObjectToString(_item.Get((Object)("ofocsnm")))));
_frm = "Pickup: "+BA.ObjectToString(_item.Get((Object)("frname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frstreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcity")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frcontact")))+", ";
_frm = _frm+BA.ObjectToString(_item.Get((Object)("frzip")));
mostCurrent._lblsuggested2.setText(BA.ObjectToCharSequence(_frm));
_to = "Drop off: "+BA.ObjectToString(_item.Get((Object)("toname")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tostreet")))+anywheresoftware.b4a.keywords.Common.CRLF;
_to = _to+BA.ObjectToString(_item.Get((Object)("tocity")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tocontact")))+", ";
_to = _to+BA.ObjectToString(_item.Get((Object)("tozip")));
mostCurrent._lblsuggested3.setText(BA.ObjectToCharSequence(_to));
mostCurrent._lblsuggested4.setText(BA.ObjectToCharSequence("Pieces: "+BA.ObjectToString(_item.Get((Object)("onbrpcs")))+" Weight: "+BA.ObjectToString(_item.Get((Object)("otoweig")))+" lb(s)"));
mostCurrent._lblsuggestednote.setText(BA.ObjectToCharSequence(_item.Get((Object)("orem"))));
if (true) break;
 };
 }
};
return "";
}
/**
 * Starts the menu-click state machine for the clicked item, with no parent.
 */
public static void  _toolbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
ResumableSub_ToolBar_MenuItemClick rsub = new ResumableSub_ToolBar_MenuItemClick(null,_item);
rsub.resume(processBA, null);
}
// State machine for the toolbar menu click; the logout branch waits with Sleep before finishing.
public static class ResumableSub_ToolBar_MenuItemClick extends BA.ResumableSub {
public ResumableSub_ToolBar_MenuItemClick(main parent,de.amberhome.objects.appcompat.ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
main parent;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item;

/**
 * State 1 branches on the item title. Logout posts emdriver with the encoded login, sleeps for the
 * starter module's _time_sleep, then logs out and finishes whether or not the job succeeded.
 * Refresh restarts the services. Any other title goes straight to the end.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_item.getTitle(),"Logout","Refresh")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 6;
_sb.Initialize();
_sb.Append("emdriver=").Append(java.net.URLEncoder.encode(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"LoginName"),"UTF-8"));
_jobs("Logout",_sb.ToString());
// The pause gives the Logout request time to be sent before the activity finishes.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,mostCurrent._starter._time_sleep);
this.state = 7;
return;
case 7:
this.state = 6;
;
mostCurrent._object._logout(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 if (true) break;

case 5:
this.state = 6;
mostCurrent._object._servicestart(mostCurrent.activityBA);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Steps back through the screens in a fixed order of priority: task detail to task list, suggested
 * detail to the suggested list, then a map shown over Current Task or Suggested Detail back to
 * that screen. When none of these applies, the left side panel is opened.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
if (mostCurrent._taskdetailpanel.getVisible()==Common.True) { 
mostCurrent._taskdetailpanel.setVisible(Common.False);
mostCurrent._tripspanel.setVisible(Common.True);
_panelvisible = "Task List";
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Task List"));
mostCurrent._sm._setleftopen(Common.False);
 }else if(mostCurrent._suggesteddetailpanel.getVisible()==Common.True) { 
mostCurrent._suggesteddetailpanel.setVisible(Common.False);
mostCurrent._suggestedtaskspanel.setVisible(Common.True);
_panelvisible = "Suggested Tasks";
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("Suggested Tasks"));
mostCurrent._sm._setleftopen(Common.False);
 }else if(mostCurrent._toolbar.getTitle().equals("Current Task") && mostCurrent._mappanel.getVisible()==Common.True) { 
mostCurrent._currenttaskpanel.setVisible(Common.True);
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._toolbarhelper.setUpIndicatorDrawable(mostCurrent._object._bitmaptobitmapdrawable(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hamburger.png")).getObject());
mostCurrent._sm._setleftopen(Common.False);
 }else if(mostCurrent._toolbar.getTitle().equals("Suggested Detail") && mostCurrent._mappanel.getVisible()==Common.True) { 
mostCurrent._mappanel.setVisible(Common.False);
mostCurrent._suggesteddetailpanel.setVisible(Common.True);
mostCurrent._sm._setleftopen(Common.False);
 }else {
mostCurrent._sm._setleftopen(Common.True);
 };
return "";
}
/**
 * Keeps the trimmed login name in the starter module while the user types. The password handler
 * below does the same for the password.
 */
public static String  _txtloginname_textchanged(String _old,String _new) throws Exception{
mostCurrent._starter._loginname = mostCurrent._txtloginname.getText().trim();
return "";
}
public static String  _txtpassword_textchanged(String _old,String _new) throws Exception{
mostCurrent._starter._password = mostCurrent._txtpassword.getText().trim();
return "";
}

/**
 * Raises activity_createmenu with the menu wrapped for the toolbar library when that handler
 * exists. It returns false when there is no handler.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
	if (processBA.subExists("activity_createmenu")) {
		processBA.raiseEvent2(null, true, "activity_createmenu",false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
		return true;
	}
	return false;
}

/**
 * Handler for the map fragment's ready event; it does nothing.
 */
public static String  _mf_ready() throws Exception{
return "";
}
}
