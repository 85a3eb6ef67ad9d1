/*
 * Shows a compact status screen: the battery level, updated from battery-change broadcasts while
 * the screen is in front, and labels for four saving modes coloured by whether each is enabled.
 * Its buttons open the main screen, open Android's battery usage screen, or switch everything off
 * by stopping srv_battery and cancelling the scheduled services. On its first-ever opening,
 * flagged in widget.dat, it starts widget_preview. The lifecycle code drives the same event flow
 * as the other screens, and the static underscore handlers act through mostCurrent, which must
 * point at the live instance.
 */
package tornefen.optimusfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class widget extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers work through. It is null between onPause and the next
	 * onResume.
	 */
	public static widget mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Marks the first creation in the process. It decides whether onCreate builds processBA and is
	 * passed as the first-time argument of activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = false;
    /**
     * Weak link to a paused, unfinished instance, which the next onCreate finishes so only one
     * stays alive.
     */
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation builds the process-wide BA and loads its subs. Later creations finish
        // a leftover paused instance instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.widget");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (widget).");
				p.finish();
			}
		}
        // Must come before setContentView, since Android rejects requestFeature once content is
        // set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Building the BA objects waits until the layout has a size; WaitForLayout checks every 5
		// ms.
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params at the measured size before the layout is filled.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.widget");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Globals must exist before activity_create: _globals creates phoneEvents and the label
        // wrappers that activity_create and activity_resume use.
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (widget) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Stops here if another instance took over while activity_create ran.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (widget) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and later; failures are only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The menu is not shown when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	public static Class<?> getObject() {
		return widget.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key; a false result for
			// Back finishes the activity.
			if (res == null || res)
				return true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the pause event when afterFirstLayout has not yet built _activity.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (widget) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembers this instance only if it stays alive, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume comes from afterFirstLayout. Later ones are posted so they run after
        // onResume returns.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume if the activity was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (widget) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Runs main's initializeProcessGlobals by reflection; any failure becomes an unchecked
			// exception.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Battery broadcast listener. It is created in _globals, started on resume and stopped on pause.
 */
public anywheresoftware.b4a.phone.PhoneEvents phoneEvents = null;
/**
 * Wrappers created in _globals and bound to views by LoadLayout.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_widget = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_optimus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_porcentaje = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nocturno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_super_ahorro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_finde = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_horapico = null;
public main _main = null;
public general _general = null;
public nocturno _nocturno = null;
public horapico _horapico = null;
public finde _finde = null;
public superahorro _superahorro = null;
public srv_battery _srv_battery = null;
public myfunctions _myfunctions = null;
public srv_noche _srv_noche = null;
public srv_horapico _srv_horapico = null;
public srv_checkconnectivity _srv_checkconnectivity = null;
public srv_checkboot _srv_checkboot = null;
public srv_finde _srv_finde = null;
public srv_findenoche _srv_findenoche = null;
public srv_widget _srv_widget = null;
public widget_preview _widget_preview = null;
public settings _settings = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("widget",mostCurrent.activityBA);
// Runs when no other screen has loaded the settings map. If Configuration.dat exists, it is read
// and applied; otherwise only the language and translations are loaded, and the map stays
// uninitialized.
if (Common.Not(main._configmap.IsInitialized())) { 
if (File.Exists(File.getDirInternal(),"Configuration.dat")) { 
main._configmap = File.ReadMap(File.getDirInternal(),"Configuration.dat");
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
 }else {
myfunctions._language = main._getlanguagefile();
myfunctions._loadtranslations(mostCurrent.activityBA);
 };
 };
// widget.dat holds a FirstTime flag. When it is true, it is written back as false before
// widget_preview starts, so the preview opens only once. A missing file skips this step.
if (File.Exists(File.getDirInternal(),"widget.dat")) { 
anywheresoftware.b4a.objects.collections.Map _map1 = File.ReadMap(File.getDirInternal(),"widget.dat");
if (BA.ObjectToBoolean(_map1.Get((Object)("FirstTime")))) { 
_map1.Put((Object)("FirstTime"),(Object)(Common.False));
File.WriteMap(File.getDirInternal(),"widget.dat",_map1);
Common.StartActivity(mostCurrent.activityBA,widget_preview.getObject());
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Battery updates stop while the screen is hidden; _activity_resume starts them again.
mostCurrent.phoneEvents.StopListening();
// A user close also finishes the activity; a plain hide leaves it alive.
if (_userclosed) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Events arrive under the "Bateria" prefix, so each battery change calls _bateria_batterychanged.
// Initialize runs on every resume because the listener was stopped at pause.
mostCurrent.phoneEvents.Initialize(processBA,"Bateria");
_updatelabels();
return "";
}
public static String  _bateria_batterychanged(int _level,int _scale,boolean _plugged,IntentWrapper _intent) throws Exception{
// The level is shown as it arrives, with a percent sign: level 57 shows "57%". The scale argument
// is not used.
mostCurrent._lbl_porcentaje.setText(BA.NumberToString(_level)+"%");
return "";
}
public static String  _btn_open_optimus_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
// Opens the main screen and closes this one.
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_optimus_off_click() throws Exception{
// Clears the startup flag and, only if the map is loaded, stores it under "ActivarOptimus".
srv_battery._startupflag = Common.False;
if (main._configmap.IsInitialized()) { 
main._configmap.Put((Object)("ActivarOptimus"),(Object)(srv_battery._startupflag));
 };
// Stops srv_battery, then cancels its scheduled start and those of four other services.
Common.StopService(mostCurrent.activityBA,srv_battery.getObject());
Common.CancelScheduledService(mostCurrent.activityBA,srv_battery.getObject());
Common.CancelScheduledService(mostCurrent.activityBA,srv_noche.getObject());
Common.CancelScheduledService(mostCurrent.activityBA,srv_horapico.getObject());
Common.CancelScheduledService(mostCurrent.activityBA,srv_finde.getObject());
Common.CancelScheduledService(mostCurrent.activityBA,srv_findenoche.getObject());
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Optimus Activado "+String.valueOf(srv_battery._startupflag),222);
// The map is written back only when it has been loaded.
if (main._configmap.IsInitialized()) { 
File.WriteMap(File.getDirInternal(),"Configuration.dat",main._configmap);
 };
// With the startup flag now false, every mode label takes the inactive colour.
_updatelabels();
return "";
}
public static String  _estadisticas_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
// POWER_USAGE_SUMMARY is Android's standard action for opening the battery usage screen.
_i.Initialize("android.intent.action.POWER_USAGE_SUMMARY","");
Common.StartActivity(mostCurrent.activityBA,_i.getObject());
return "";
}
public static String  _globals() throws Exception{
// phoneEvents must be created here, before _activity_resume calls Initialize on it.
mostCurrent.phoneEvents = new anywheresoftware.b4a.phone.PhoneEvents();
mostCurrent._pnl_widget = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_optimus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_porcentaje = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_nocturno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_super_ahorro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_finde = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_horapico = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _updatelabels() throws Exception{
mostCurrent._lbl_optimus.setText("Optimus Battery Saver");
// Mode names are set only when translations are loaded; otherwise the labels keep the text from
// the layout.
if (myfunctions._translations.IsInitialized()) { 
mostCurrent._lbl_nocturno.setText(myfunctions._translations.Get("nocturno"));
mostCurrent._lbl_super_ahorro.setText(myfunctions._translations.Get("superahorro"));
mostCurrent._lbl_finde.setText(myfunctions._translations.Get("finde"));
mostCurrent._lbl_horapico.setText(myfunctions._translations.Get("horapico"));
 };
// A mode label gets its own colour only when both the startup flag and that mode are on; otherwise
// it takes the shared inactive colour. For example, with the startup flag false, all four labels
// are inactive whatever the mode flags say.
if (srv_battery._startupflag && srv_battery._nightmodeenabled) { 
mostCurrent._lbl_nocturno.setTextColor(Colors.RGB(170,102,204));
 }else {
mostCurrent._lbl_nocturno.setTextColor(Colors.RGB(100,100,100));
 };
if (srv_battery._startupflag && srv_battery._batterymodeenabled) { 
mostCurrent._lbl_super_ahorro.setTextColor(Colors.RGB(135,204,0));
 }else {
mostCurrent._lbl_super_ahorro.setTextColor(Colors.RGB(100,100,100));
 };
if (srv_battery._startupflag && srv_battery._weekendmodeenabled) { 
mostCurrent._lbl_finde.setTextColor(Colors.RGB(255,187,51));
 }else {
mostCurrent._lbl_finde.setTextColor(Colors.RGB(100,100,100));
 };
if (srv_battery._startupflag && srv_battery._peakhourenabled) { 
mostCurrent._lbl_horapico.setTextColor(Colors.RGB(255,68,68));
 }else {
mostCurrent._lbl_horapico.setTextColor(Colors.RGB(100,100,100));
 };
return "";
}
}
