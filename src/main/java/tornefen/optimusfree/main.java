/*
 * Main screen activity for a battery-management app built on the B4A runtime, with lifecycle
 * plumbing and the event subs that drive the screen. onCreate builds a process-wide BA on the
 * first creation and installs a BALayout. WaitForLayout polls until that layout has a size, then
 * afterFirstLayout builds the per-instance BA, runs the process globals once and the instance
 * globals, and raises activity_create followed by activity_resume. The static event subs reach
 * views and other modules through mostCurrent. They share two pieces of state: the process-level
 * _configmap, loaded from Configuration.dat on resume and written back on pause, and the settings
 * fields on srv_battery that styling and the on/off toggle both read.
 */
package tornefen.optimusfree;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. onCreate and onResume set it, and onPause sets it to
	 * null, so the subs use whichever instance last came to the front.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from finishing twice. onCreate resets it for each new instance, and
	 * WaitForLayout sets it once the layout has a size.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run its body once per process, however many instances are
     * created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate from the application context. Events are raised
	 * through it even after this instance is gone.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA. It stays null until afterFirstLayout runs, and onResume uses that to tell
	 * whether creation has finished.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read by onCreateOptionsMenu. It is created lazily, so it is null
	 * until the first item is added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = false;
        /**
         * Weak handle to an instance that paused without finishing. The next onCreate finishes it
         * if it is still alive and is not the new instance.
         */
        public static WeakReference<Activity> previousOne;
    /**
     * Process-level settings map. _process_globals creates it, _activity_resume fills it from file
     * or defaults, and _activity_pause writes it to Configuration.dat.
     */
    public static Map _configmap = null;
/**
 * Set true by each _activity_create and cleared by the _activity_resume that adds the menu item.
 * _globals also resets it.
 */
public static boolean _addsettingsmenu = false;
public static boolean _globalsflag = false;
public anywheresoftware.b4a.phone.PhoneEvents phoneEvents = null;
public LabelWrapper _lbl_porcentaje = null;
public PanelWrapper _pnl_especial = null;
public PanelWrapper _pnl_general = null;
public PanelWrapper _pnl_horapico = null;
public PanelWrapper _pnl_nocturno = null;
public PanelWrapper _pnl_superahorro = null;
public ImageViewWrapper _init_optimus = null;
public LabelWrapper _lbl_general = null;
public LabelWrapper _lbl_finde = null;
public LabelWrapper _lbl_horapico = null;
public LabelWrapper _lbl_nocturno = null;
public LabelWrapper _lbl_superahorro = null;
public AdViewWrapper adView = null;
public ImageViewWrapper _battery_logo = null;
public ImageViewWrapper _settings_optimus = null;
public ImageViewWrapper _stats = null;
public ImageViewWrapper _compartir = null;
/**
 * Handles to the app's other modules. The subs below read and set their settings fields and pass
 * their getObject() to StartActivity, StartService and CancelScheduledService.
 */
public tornefen.optimusfree.general _generalpage = null;
public tornefen.optimusfree.nocturno _nocturnopage = null;
public tornefen.optimusfree.horapico _horapicopage = null;
public tornefen.optimusfree.finde _findepage = null;
public tornefen.optimusfree.superahorro _superahorropage = null;
public tornefen.optimusfree.srv_battery _srv_battery = null;
public tornefen.optimusfree.myfunctions _functions = null;
public tornefen.optimusfree.srv_noche _srv_noche = null;
public tornefen.optimusfree.srv_horapico _srv_horapico = null;
public tornefen.optimusfree.widget _widgetpage = null;
public tornefen.optimusfree.srv_checkconnectivity _srv_checkconnectivity = null;
public tornefen.optimusfree.srv_checkboot _srv_checkboot = null;
public tornefen.optimusfree.srv_finde _srv_finde = null;
public tornefen.optimusfree.srv_findenoche _srv_findenoche = null;
public tornefen.optimusfree.srv_widget _srv_widget = null;
public tornefen.optimusfree.widget_preview _widget_preview = null;
public tornefen.optimusfree.settings _settingspage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Only the first creation in the process builds processBA, loads the hashed sub table for
		// this class and sets the device scale. Later creations reuse all three.
		if (isFirst) {
			main.processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.main");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
		// The no-title feature has to be requested before setContentView below, or the platform
		// rejects the request.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
                // Drops the shared weak reference to the old activity BA. The new one is only
                // published in afterFirstLayout.
                processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted next goes on to finish creation for this instance.
		afterFirstLayout = false;
        // the activity is created once the layout has been measured
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Checks every 5 ms until the layout has a width. If the first measure lands after about 12
	 * ms, it runs three times before going on. It then pins the layout params to the measured
	 * pixel size and hands over to afterFirstLayout on mostCurrent, which may be a newer instance
	 * than the one that posted it.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters here. The BA must exist before the ActivityWrapper, and the view id
	 * counter is reset before any layout is loaded. Process globals (once) and instance globals
	 * both run before activity_create, because the create sub uses the map and wrapper objects
	 * they make.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so only the process's first create sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while this one was creating, this one skips its
		// resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection. This rebuilds
        // the menu so that items added during resume appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are only collected here. They reach the visible menu through onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	    // Returning false when no items exist means no menu is shown.
	    if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get the action-bar call, and only on API 11 and
                    // above, through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul. The "Settings" item added in
            // _activity_resume therefore raises settings_click, which runs _settings_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Tri-state caches. null means not yet looked up, so subExists is called once per instance on
     * the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The keycode is passed to the keypress sub. _activity_keypress here returns false for
			// every key, so any other key falls through to super.onKeyDown, and back also reaches
			// the finish branch below.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result or true from the keypress sub consumes the key. For the back key,
			// a false result makes the activity finish itself.
			if (res == null || res)
				return true;
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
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
        // A pause that arrives before afterFirstLayout has built _activity raises no pause event.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed argument of _activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared after the pause event, so the pause sub can still reach the views through
        // mostCurrent.
        mostCurrent = null;
        // Only an instance that is not finishing is kept for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// The shared slot is cleared whichever instance is destroyed.
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // While activityBA is null, afterFirstLayout raises the first resume itself. Posting here
        // as well would resume twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Resume event deferred to the handler. It holds the instance weakly and does nothing if that
     * instance is no longer mostCurrent when it runs, for example after a pause in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA, which routes them to whatever started the activity for a
		// result.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals for this instance on every creation,
		// unlike the once-per-process globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Loads the "main" layout and writes widget.dat with FirstTime=true only when that file is absent.
 * It then arms the settings menu flag and adds an ad view across the bottom. For the ad, y = 100%y
 * - 80dip, width 320dip and height 80dip. On a 1920 px tall screen at density 3, 80dip is 240 px,
 * so the ad sits at y = 1680.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// Only the file's existence is tested. Its contents are not read here.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widget.dat"))) { 
_map1.Initialize();
_map1.Put((Object)("FirstTime"),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"widget.dat",_map1);
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Primera vez que se abre optimus",222);
 };
// The settings menu item is added on the first resume after each create, and only once.
// Resume clears the flag after adding the item.
_addsettingsmenu = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.adView.Initialize(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.adView.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent.adView.LoadAd();
return "";
}
/**
 * Back or home finishes the activity. The result is false in every case, and onKeyDown treats
 * false as not consumed.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK || _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME) { 
anywheresoftware.b4a.keywords.Common.Log("Optimus cerrado");
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pairs with the Initialize in _activity_resume, so battery events stop while the screen is not in
// front.
mostCurrent.phoneEvents.StopListening();
// Every change made to _configmap since resume, including the on/off toggle, is saved to
// Configuration.dat at this point.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Configuration.dat",_configmap);
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Configuration comes first, from Configuration.dat if present and otherwise from defaults. After
 * that, phone events are registered, the UI is restyled, the settings menu item is added once per
 * create, and the label texts are set.
 */
public static String  _activity_resume() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Configuration.dat")) { 
_configmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Configuration.dat");
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Cargado archivo de configuracion guardado",222);
 }else {
// Defaults fill the map and the srv_battery fields but are not written to disk until the next
// pause.
_setdefaultconfig();
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Cargado archivo de configuracion default",222);
 };
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Actividad Creada",222);
// The "MyPhone" prefix routes battery broadcasts to _myphone_batterychanged.
mostCurrent.phoneEvents.Initialize(processBA,"MyPhone");
// Must come after _configmap is settled, because _refreshui loads the settings from it.
_refreshui();
if (_addsettingsmenu==anywheresoftware.b4a.keywords.Common.True) { 
// The title comes from the "config" translation. The event name "Settings" becomes settings_click
// after lowercasing, which runs _settings_click.
mostCurrent._activity.AddMenuItem(String.valueOf(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("config"))),"Settings");
_addsettingsmenu = anywheresoftware.b4a.keywords.Common.False;
 };
_setlabeltexts();
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("failed: "+_errorcode);
return "";
}
/**
 * Once an ad arrives, these four views are hidden. Nothing in this class makes them visible again.
 */
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
mostCurrent._battery_logo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._compartir.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._stats.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_porcentaje.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sends a plain-text share through a chooser, so the user picks the target app.
 */
public static String  _compartir_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)("Optimus Battery Saver https://play.google.com/store/apps/details?id=tornefen.optimusfree"));
_i.WrapAsIntentChooser("Share as:");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * The master flag _startupflag gates every panel. General is blue when it is on, and each mode
 * panel is colored only when the master flag and that mode's own flag are both on. Otherwise a
 * panel gets the grey 238 to 170 gradient with text at RGB 100. For example, startup true with
 * night false gives a blue general panel and a grey nocturno panel. One GradientDrawable object is
 * re-initialized for each panel.
 */
public static String  _applypanelstyles() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The power button image also follows the master flag, loading onverde.png or offrojo.png from
// assets.
if ((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._init_optimus.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"onverde.png").getObject()));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (153),(int) (204))});
mostCurrent._pnl_general.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_general.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._init_optimus.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"offrojo.png").getObject()));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_general.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_general.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
if (((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._srv_battery._nightmodeenabled /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True))) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (102),(int) (204)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (51),(int) (204))});
mostCurrent._pnl_nocturno.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_nocturno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_nocturno.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_nocturno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
if (((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._srv_battery._peakhourenabled /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True))) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (68),(int) (68)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (204),(int) (0),(int) (0))});
mostCurrent._pnl_horapico.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_horapico.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_horapico.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_horapico.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
if (((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._srv_battery._batterymodeenabled /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True))) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (135),(int) (204),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (102),(int) (153),(int) (0))});
mostCurrent._pnl_superahorro.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_superahorro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_superahorro.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_superahorro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
if (((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._srv_battery._weekendmodeenabled /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True))) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (187),(int) (51)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (136),(int) (0))});
mostCurrent._pnl_especial.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_finde.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_especial.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_finde.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
return "";
}
/**
 * Opens a store listing through a VIEW intent instead of starting the finde module.
 * _horapicoconfig_click does the same.
 */
public static String  _findeconfig_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=tornefen.optimus");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _generalconfig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._generalpage.getObject()));
return "";
}
/**
 * Reads the default Locale's language through the reflection library and maps it to a bundled file
 * name. For example, "de" matches no branch and yields english.txt.
 */
public static String  _getlanguagefile() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _localeobj = null;
String _lang = "";
_localeobj = new anywheresoftware.b4a.agraham.reflection.Reflection();
_localeobj.Target = _localeobj.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
_lang = String.valueOf(_localeobj.RunMethod("getLanguage"));
// language file for the device locale, english when there is none
return _lang.equals("en") ? "english.txt"
        : _lang.equals("fr") ? "french.txt"
        : _lang.equals("it") ? "italian.txt"
        : _lang.equals("ja") ? "japanese.txt"
        : _lang.equals("ko") ? "korean.txt"
        : _lang.equals("pt") ? "portuguese.txt" : _lang.equals("es") ? "spanish.txt" : "english.txt";
}
/**
 * The flag is set before the calls. If any _process_globals throws, the exception is rethrown as a
 * RuntimeException and the body is not retried. main runs first, so _configmap exists before the
 * other modules initialize.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
general._process_globals();
nocturno._process_globals();
horapico._process_globals();
finde._process_globals();
superahorro._process_globals();
srv_battery._process_globals();
myfunctions._process_globals();
srv_noche._process_globals();
srv_horapico._process_globals();
widget._process_globals();
srv_checkconnectivity._process_globals();
srv_checkboot._process_globals();
srv_finde._process_globals();
srv_findenoche._process_globals();
srv_widget._process_globals();
widget_preview._process_globals();
settings._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static boolean isAnyActivityVisible() {
    // Combines the mostCurrent of each activity module with OR. The result is true if any of them
    // is between resume and pause. Services are not counted.
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (general.mostCurrent != null);
vis = vis | (nocturno.mostCurrent != null);
vis = vis | (horapico.mostCurrent != null);
vis = vis | (finde.mostCurrent != null);
vis = vis | (superahorro.mostCurrent != null);
vis = vis | (widget.mostCurrent != null);
vis = vis | (widget_preview.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
return vis;}
/**
 * Makes fresh view wrappers for this instance on every creation, before activity_create loads the
 * layout. It also resets _addsettingsmenu, which _activity_create then sets to true.
 */
public static String  _globals() throws Exception{
mostCurrent.phoneEvents = new anywheresoftware.b4a.phone.PhoneEvents();
mostCurrent._lbl_porcentaje = new anywheresoftware.b4a.objects.LabelWrapper();
_addsettingsmenu = false;
mostCurrent._pnl_especial = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_general = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_horapico = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_nocturno = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_superahorro = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._init_optimus = new anywheresoftware.b4a.objects.ImageViewWrapper();
_globalsflag = false;
mostCurrent._lbl_general = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_finde = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_horapico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_nocturno = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_superahorro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.adView = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._battery_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._settings_optimus = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._stats = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._compartir = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _horapicoconfig_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=tornefen.optimus");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * Flips the master flag and records it under ActivarOptimus. Turning it off stops srv_battery and
 * cancels the schedules of five services. Turning it on starts only srv_battery. The panels are
 * then restyled to match.
 */
public static String  _init_optimus_click() throws Exception{
if ((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._srv_battery._startupflag /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarOptimus"),(Object)(mostCurrent._srv_battery._startupflag /*boolean*/ ));
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._srv_battery.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._srv_battery.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._srv_noche.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._srv_horapico.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._srv_finde.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._srv_findenoche.getObject()));
// Both branches log the same text. The appended value shows the new state, for example false after
// turning off.
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Optimus Activado "+String.valueOf(mostCurrent._srv_battery._startupflag /*boolean*/ ),222);
 }else {
mostCurrent._srv_battery._startupflag /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_configmap.Put((Object)("ActivarOptimus"),(Object)(mostCurrent._srv_battery._startupflag /*boolean*/ ));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._srv_battery.getObject()));
mostCurrent._functions._writelog /*String*/ (mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Optimus Activado "+String.valueOf(mostCurrent._srv_battery._startupflag /*boolean*/ ),222);
 };
_applypanelstyles();
return "";
}
/**
 * Each label click starts the module for its mode. The matching *config_click subs do the same for
 * general, nocturno and superahorro.
 */
public static String  _lbl_finde_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._findepage.getObject()));
return "";
}
public static String  _lbl_general_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._generalpage.getObject()));
return "";
}
public static String  _lbl_horapico_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._horapicopage.getObject()));
return "";
}
public static String  _lbl_nocturno_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._nocturnopage.getObject()));
return "";
}
public static String  _lbl_superahorro_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._superahorropage.getObject()));
return "";
}
/**
 * Copies _configmap into the module settings through _loadsettings, then applies all panel styles.
 * It then repaints the general and nocturno panels with the same rules, so those two end as
 * _applypanelstyles left them.
 */
public static String  _refreshui() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
mostCurrent._functions._loadsettings /*String*/ (mostCurrent.activityBA,_configmap);
_applypanelstyles();
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
if ((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._init_optimus.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"onverde.png").getObject()));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (153),(int) (204))});
mostCurrent._pnl_general.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_general.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._init_optimus.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"offrojo.png").getObject()));
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_general.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_general.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
if (((mostCurrent._srv_battery._startupflag /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True && mostCurrent._srv_battery._nightmodeenabled /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True))) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (102),(int) (204)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (51),(int) (204))});
mostCurrent._pnl_nocturno.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_nocturno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (238),(int) (238),(int) (238)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (170),(int) (170))});
mostCurrent._pnl_nocturno.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._lbl_nocturno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
 };
return "";
}
/**
 * Initialize empties the map first. Each setting is then set on srv_battery and mirrored into
 * _configmap under its key, so the in-memory fields and the map agree when the map is saved on
 * pause. The language is taken from _getlanguagefile.
 */
public static String  _setdefaultconfig() throws Exception{
_configmap.Initialize();
mostCurrent._srv_battery._startupflag /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarOptimus"),(Object)(mostCurrent._srv_battery._startupflag /*boolean*/ ));
mostCurrent._functions._language /*String*/  = _getlanguagefile();
_configmap.Put((Object)("Language"),(Object)(mostCurrent._functions._language /*String*/ ));
mostCurrent._srv_battery._wifimanaged /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_configmap.Put((Object)("AllowWifi"),(Object)(mostCurrent._srv_battery._wifimanaged /*boolean*/ ));
mostCurrent._srv_battery._datamanaged /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("AllowData"),(Object)(mostCurrent._srv_battery._datamanaged /*boolean*/ ));
mostCurrent._srv_battery._preferrednetwork /*String*/  = "Wifi";
_configmap.Put((Object)("Prioridad"),(Object)(mostCurrent._srv_battery._preferrednetwork /*String*/ ));
mostCurrent._srv_battery._resumeonunlock /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarTrasDesbloq"),(Object)(mostCurrent._srv_battery._resumeonunlock /*boolean*/ ));
mostCurrent._srv_battery._startonboot /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("BootInit"),(Object)(mostCurrent._srv_battery._startonboot /*boolean*/ ));
mostCurrent._srv_battery._freq /*int*/  = (int) (10);
_configmap.Put((Object)("Freq"),(Object)(mostCurrent._srv_battery._freq /*int*/ ));
mostCurrent._srv_battery._nightmodeenabled /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarNoche"),(Object)(mostCurrent._srv_battery._nightmodeenabled /*boolean*/ ));
mostCurrent._srv_battery._nightstarttime /*String*/  = "23:00";
_configmap.Put((Object)("HoraInicio"),(Object)(mostCurrent._srv_battery._nightstarttime /*String*/ ));
mostCurrent._srv_battery._nightendtime /*String*/  = "08:00";
_configmap.Put((Object)("HoraFinal"),(Object)(mostCurrent._srv_battery._nightendtime /*String*/ ));
mostCurrent._srv_battery._peakhourenabled /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarHoraPico"),(Object)(mostCurrent._srv_battery._peakhourenabled /*boolean*/ ));
mostCurrent._srv_battery._peakstarttime /*String*/  = "16:00";
_configmap.Put((Object)("HoraPicoInicio"),(Object)(mostCurrent._srv_battery._peakstarttime /*String*/ ));
mostCurrent._srv_battery._peakendtime /*String*/  = "20:00";
_configmap.Put((Object)("HoraPicoFin"),(Object)(mostCurrent._srv_battery._peakendtime /*String*/ ));
mostCurrent._srv_battery._peakfrequency /*int*/  = (int) (5);
_configmap.Put((Object)("FreqHoraPico"),(Object)(mostCurrent._srv_battery._peakfrequency /*int*/ ));
mostCurrent._srv_battery._batterymodeenabled /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarSuperAhorro"),(Object)(mostCurrent._srv_battery._batterymodeenabled /*boolean*/ ));
mostCurrent._srv_battery._batterythreshold /*int*/  = (int) (15);
_configmap.Put((Object)("LimiteBateria"),(Object)(mostCurrent._srv_battery._batterythreshold /*int*/ ));
mostCurrent._srv_battery._disableconnectionsinsaver /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_configmap.Put((Object)("DesactivarConexiones"),(Object)(mostCurrent._srv_battery._disableconnectionsinsaver /*boolean*/ ));
mostCurrent._srv_battery._alternativefrequency /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("FrecuenciaAlternativa"),(Object)(mostCurrent._srv_battery._alternativefrequency /*boolean*/ ));
mostCurrent._srv_battery._saverfrequency /*int*/  = (int) (30);
_configmap.Put((Object)("FrecuenciaAhorro"),(Object)(mostCurrent._srv_battery._saverfrequency /*int*/ ));
mostCurrent._srv_battery._weekendmodeenabled /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("ActivarFinde"),(Object)(mostCurrent._srv_battery._weekendmodeenabled /*boolean*/ ));
mostCurrent._srv_battery._weekendstartday /*int*/  = (int) (5);
_configmap.Put((Object)("DiaInicio"),(Object)(mostCurrent._srv_battery._weekendstartday /*int*/ ));
mostCurrent._srv_battery._weekendendday /*int*/  = (int) (7);
_configmap.Put((Object)("DiaFin"),(Object)(mostCurrent._srv_battery._weekendendday /*int*/ ));
mostCurrent._srv_battery._weekendstarttime /*String*/  = "18:00";
_configmap.Put((Object)("DiaHoraInicio"),(Object)(mostCurrent._srv_battery._weekendstarttime /*String*/ ));
mostCurrent._srv_battery._weekendendtime /*String*/  = "22:00";
_configmap.Put((Object)("DiaHoraFin"),(Object)(mostCurrent._srv_battery._weekendendtime /*String*/ ));
mostCurrent._srv_battery._weekendfrequency /*int*/  = (int) (30);
_configmap.Put((Object)("FreqFinde"),(Object)(mostCurrent._srv_battery._weekendfrequency /*int*/ ));
mostCurrent._srv_battery._nightweekendenabled /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_configmap.Put((Object)("ActivarFindeNoche"),(Object)(mostCurrent._srv_battery._nightweekendenabled /*boolean*/ ));
mostCurrent._srv_battery._nightweekendstart /*String*/  = "23:00";
_configmap.Put((Object)("FindeHoraNocheInicio"),(Object)(mostCurrent._srv_battery._nightweekendstart /*String*/ ));
mostCurrent._srv_battery._nightweekendend /*String*/  = "10:00";
_configmap.Put((Object)("FindeHoraNocheFin"),(Object)(mostCurrent._srv_battery._nightweekendend /*String*/ ));
mostCurrent._srv_battery._disconnectafterdelay /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_configmap.Put((Object)("DesconectarRetraso"),(Object)(mostCurrent._srv_battery._disconnectafterdelay /*boolean*/ ));
return "";
}
/**
 * Label texts are looked up in the translations map by key, so they follow whichever language file
 * has been loaded.
 */
public static String  _setlabeltexts() throws Exception{
mostCurrent._lbl_superahorro.setText(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("superahorro")));
mostCurrent._lbl_finde.setText(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("finde")));
mostCurrent._lbl_horapico.setText(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("horapico")));
mostCurrent._lbl_nocturno.setText(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("nocturno")));
mostCurrent._lbl_general.setText(mostCurrent._functions._translations /*anywheresoftware.b4a.objects.collections.Map*/ .Get((Object)("general")));
return "";
}
/**
 * Shows the raw level with a percent sign, for example 57 becomes "57%". The scale argument is not
 * used.
 */
public static String  _myphone_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
mostCurrent._lbl_porcentaje.setText(BA.NumberToString(_level)+"%");
return "";
}
public static String  _nocturnoconfig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._nocturnopage.getObject()));
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. _configmap is an empty map until resume
 * fills it.
 */
public static String  _process_globals() throws Exception{
_configmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Reached from the menu item through settings_click. The settings_optimus image click below opens
 * the same module.
 */
public static String  _settings_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._settingspage.getObject()));
return "";
}
public static String  _settings_optimus_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._settingspage.getObject()));
return "";
}
/**
 * Opens the system's battery usage screen through its intent action, passing no data.
 */
public static String  _stats_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.POWER_USAGE_SUMMARY","");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _superahorroconfig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._superahorropage.getObject()));
return "";
}
/**
 * Raises eventName_click with the item title as the sender and returns true, so the platform
 * treats the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }
}
