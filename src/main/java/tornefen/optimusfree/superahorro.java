/*
 * Hosts a battery-saver settings screen. The user toggles the saver mode, sets a battery threshold
 * in steps of 5, and chooses between disabling connections and a check frequency. Each change goes
 * into srv_battery's static fields and into main._configmap. Android lifecycle calls drive a BA
 * runtime: onCreate waits for the first layout, then afterFirstLayout raises the "globals",
 * "activity_create" and "activity_resume" events, which reach the static underscore methods by
 * name. Those handlers act on mostCurrent, so it must point at the live instance whenever an event
 * fires. Every pause saves the map to Configuration.dat and finishes the activity.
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
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class superahorro extends Activity implements B4AActivity{
	/**
	 * The instance that the static event handlers below use for views and activityBA. It is set in
	 * onCreate and onResume and cleared in onPause.
	 */
	public static superahorro mostCurrent;
	/**
	 * Static flag that stops WaitForLayout from running afterFirstLayout twice. Each onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and reused by later instances. Every event in
	 * this class is raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing, so the next onCreate can finish
     * it and keep a single instance. Being weak, it does not keep that instance from being
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation in the process, the shared BA is built and its subs are loaded.
        // Later creations reuse it and only finish a leftover paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.superahorro");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // Stores the display density so BALayout can scale layout sizes.
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (superahorro).");
				p.finish();
			}
		}
        // Android accepts requestFeature only before content is added, so this call must stay
        // ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Stays cleared until afterFirstLayout publishes this activity's BA, so nothing reaches an
        // older activity's BA in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Views have no size until layout has run, so building the BA objects is deferred to
		// WaitForLayout, which first checks 5 ms later.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width, so the events raised from
	 * afterFirstLayout see measured sizes.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size, so the layout keeps that size once
			// views are added to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// The activity's BA is bound to this layout and uses processBA as its parent.
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.superahorro");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view ids for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        // "activity" is the event prefix, which is why lifecycle events arrive at
        // _activity_create, _activity_pause and _activity_resume.
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals (through main) and then the "globals" event must run before
        // activity_create, because _globals creates the wrappers that LoadLayout fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (superahorro) Create, isFirst = " + isFirst + " **");
        // Passes isFirst as the first-time argument. It is cleared right after, so only the first
        // creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became mostCurrent while activity_create ran, that instance handles
		// its own resume, so this one stops here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (superahorro) Resume **");
        // The first resume is raised here rather than from onResume, because activityBA was still
        // null when onResume ran.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. It
        // rebuilds the menu with items added during activity_create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are collected here, typically during activity_create, and become real menu entries in
	 * onCreateOptionsMenu.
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
        // Returning false when no items were added keeps the options menu from being shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction exists only from API 11, so it is called by reflection. The
                    // value 1 asks for the item to appear in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click reaches the sub named
			// "<event>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	public static Class<?> getObject() {
		return superahorro.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The sub lookup runs on the first key press only; the Boolean caches the result.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key; only an explicit
			// false lets it through.
			if (res == null || res)
				return true;
			// When the handler returns false for Back, the activity finishes itself instead of
			// passing the key to super.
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
			// Same rule as onKeyDown: null or true consumes the key, but Back gets no special
			// handling here.
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Replaces the stored intent so getIntent returns the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so no activity_pause is raised
        // for a half-built instance.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (superahorro) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is being finished rather
        // than only hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that a ResumeMessage still pending for this instance does nothing.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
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
        // activityBA is null on the first resume after onCreate, and afterFirstLayout raises that
        // resume itself. So only later resumes are posted from here.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume after onResume has returned. It holds the activity weakly so the
     * pending message does not keep it alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Does nothing if the activity paused again, or another instance became current,
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (superahorro) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards results of activities started from here to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals to create fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Finds the app package's main class by reflection and runs its
			// initializeProcessGlobals. Any failure is rethrown unchecked, so the activity cannot
			// start without it.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Each click raises "<event>_click" with the item title as sender. Returning true marks the
	 * click as handled.
	 */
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
 * View wrappers created empty by _globals and bound to views by LoadLayout in _activity_create.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll_settings = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_onoff = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_superahorro = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_info = null;
public anywheresoftware.b4a.objects.PanelWrapper _barra_separadora = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_freq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_porcentaje = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_porcentaje_numero = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_que_hacer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_desactivar_conexiones = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_desactivar_conexiones = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_frecuencia = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_frecuencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_freq = null;
public anywheresoftware.b4a.objects.LabelWrapper _freq = null;
public main _main = null;
public general _general = null;
public nocturno _nocturno = null;
public horapico _horapico = null;
public finde _finde = null;
public srv_battery _srv_battery = null;
public myfunctions _myfunctions = null;
public srv_noche _srv_noche = null;
public srv_horapico _srv_horapico = null;
public widget _widget = null;
public srv_checkconnectivity _srv_checkconnectivity = null;
public srv_checkboot _srv_checkboot = null;
public srv_finde _srv_finde = null;
public srv_findenoche _srv_findenoche = null;
public srv_widget _srv_widget = null;
public widget_preview _widget_preview = null;
public settings _settings = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The main layout loads first; the settings layout is then loaded into the scroll view's inner
// panel.
mostCurrent._activity.LoadLayout("superahorro",mostCurrent.activityBA);
mostCurrent._scroll_settings.getPanel().LoadLayout("superahorro_settings",mostCurrent.activityBA);
// The inner panel takes _panel1's height, so the scroll range matches that content.
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
// The settings map is read from Configuration.dat and applied only when no earlier screen has
// already loaded it.
if (Common.Not(main._configmap.IsInitialized())) { 
main._configmap = File.ReadMap(File.getDirInternal(),"Configuration.dat");
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
 };
// The threshold is shown with a percent sign; for example, 20 becomes "20%".
mostCurrent._lbl_porcentaje_numero.setText(BA.NumberToString(srv_battery._batterythreshold)+"%");
mostCurrent._freq.setText(srv_battery._saverfrequency);
// The radio buttons reflect the connection choice. The frequency panel is visible only when the
// frequency option is chosen.
if (srv_battery._disableconnectionsinsaver) { 
mostCurrent._rb_desactivar_conexiones.setChecked(true);
mostCurrent._pnl_freq.setVisible(false);
 }else {
mostCurrent._rb_frecuencia.setChecked(true);
mostCurrent._pnl_freq.setVisible(true);
 };
// Colours the panels for the current saver state.
_dibujar_panel();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Every pause writes the settings map, so changes made on this screen reach disk here. The
// activity then finishes, so returning to it runs activity_create again.
File.WriteMap(File.getDirInternal(),"Configuration.dat",main._configmap);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
// Label texts are refreshed from the translations on every resume.
_updatelabels();
return "";
}
public static String  _btn_atras_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _btn_onoff_click() throws Exception{
// Flips the saver flag. The new value goes into the map under "ActivarSuperAhorro" and reaches the
// file on the next pause.
srv_battery._batterymodeenabled = Common.Not(srv_battery._batterymodeenabled);
main._configmap.Put("ActivarSuperAhorro",srv_battery._batterymodeenabled);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Modo superahorro: "+String.valueOf(srv_battery._batterymodeenabled),222);
_dibujar_panel();
return "";
}
public static String  _dibujar_panel() throws Exception{
// One drawable is built and set on all four panels. Its colour pair and the title colour depend on
// whether the saver is on.
GradientDrawable _gd = new GradientDrawable();
if (srv_battery._batterymodeenabled) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(135,204,0),Colors.RGB(102,153,0)});
mostCurrent._pnl_info.setBackground(_gd.getObject());
mostCurrent._barra_separadora.setBackground(_gd.getObject());
mostCurrent._panel2.setBackground(_gd.getObject());
mostCurrent._panel4.setBackground(_gd.getObject());
mostCurrent._lbl_superahorro.setTextColor(Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(238,238,238),Colors.RGB(170,170,170)});
mostCurrent._pnl_info.setBackground(_gd.getObject());
mostCurrent._barra_separadora.setBackground(_gd.getObject());
mostCurrent._panel2.setBackground(_gd.getObject());
mostCurrent._panel4.setBackground(_gd.getObject());
mostCurrent._lbl_superahorro.setTextColor(Colors.RGB(100,100,100));
 };
return "";
}
public static String  _freq_down_click() throws Exception{
// The value only goes down while it is above 3, so 3 is the floor. From 4, one click gives 3; at
// 3, nothing changes.
if (srv_battery._saverfrequency>3) { 
srv_battery._saverfrequency = srv_battery._saverfrequency-1;
mostCurrent._freq.setText(srv_battery._saverfrequency);
main._configmap.Put("FrecuenciaAhorro",srv_battery._saverfrequency);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia ahorro: "+BA.NumberToString(srv_battery._saverfrequency),222);
 };
// While the saver runs in frequency mode, the value is copied to srv_battery._currentfrequency so
// it applies at once. This runs even when the click left the value unchanged.
if (srv_battery._batterysaveractive && Common.Not(srv_battery._disableconnectionsinsaver)) { 
srv_battery._currentfrequency = srv_battery._saverfrequency;
 };
return "";
}
public static String  _freq_info_click() throws Exception{
// The message text and title come from the translation map under fixed keys.
Common.Msgbox(String.valueOf(myfunctions._translations.Get("superahorro_freq_info")),String.valueOf(myfunctions._translations.Get("superahorro_lbl_freq")),mostCurrent.activityBA);
return "";
}
public static String  _freq_up_click() throws Exception{
// Each click adds 1 with no upper check here. It uses the same map key and the same live copy as
// _freq_down_click.
srv_battery._saverfrequency = srv_battery._saverfrequency+1;
mostCurrent._freq.setText(srv_battery._saverfrequency);
main._configmap.Put("FrecuenciaAhorro",srv_battery._saverfrequency);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia ahorro: "+BA.NumberToString(srv_battery._saverfrequency),222);
if (srv_battery._batterysaveractive && Common.Not(srv_battery._disableconnectionsinsaver)) { 
srv_battery._currentfrequency = srv_battery._saverfrequency;
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each instance. They stay empty until LoadLayout in _activity_create binds
// them to views.
mostCurrent._scroll_settings = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_onoff = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_superahorro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_info = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._barra_separadora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_freq = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_porcentaje = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_porcentaje_numero = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_que_hacer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_desactivar_conexiones = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_desactivar_conexiones = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbl_frecuencia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_frecuencia = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbl_freq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._freq = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _logo_click() throws Exception{
// Behaves like the back button and opens the main screen.
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _porcentaje_down_click() throws Exception{
// Steps of 5 with a floor of 5: from 10, one click gives 5; at 5, nothing changes.
if (srv_battery._batterythreshold>5) { 
srv_battery._batterythreshold = srv_battery._batterythreshold-5;
mostCurrent._lbl_porcentaje_numero.setText(BA.NumberToString(srv_battery._batterythreshold)+"%");
main._configmap.Put("LimiteBateria",srv_battery._batterythreshold);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Limite bateria: "+BA.NumberToString(srv_battery._batterythreshold),222);
 };
return "";
}
public static String  _porcentaje_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("superahorro_porcentaje_info")),String.valueOf(myfunctions._translations.Get("superahorro_lbl_porcentaje")),mostCurrent.activityBA);
return "";
}
public static String  _porcentaje_up_click() throws Exception{
// Ceiling of 95: from 90, one click gives 95; at 95, nothing changes. A value starting on a
// multiple of 5 therefore stays between 5 and 95.
if (srv_battery._batterythreshold<95) { 
srv_battery._batterythreshold = srv_battery._batterythreshold+5;
mostCurrent._lbl_porcentaje_numero.setText(BA.NumberToString(srv_battery._batterythreshold)+"%");
main._configmap.Put("LimiteBateria",srv_battery._batterythreshold);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Limite bateria: "+BA.NumberToString(srv_battery._batterythreshold),222);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rb_desactivar_conexiones_checkedchange(boolean _checked) throws Exception{
// Acts only when this button becomes checked; an unchecked change is ignored. Choosing it hides
// the frequency panel and stores true under "DesactivarConexiones".
if (_checked) { 
srv_battery._disableconnectionsinsaver = true;
mostCurrent._pnl_freq.setVisible(false);
main._configmap.Put("DesactivarConexiones",srv_battery._disableconnectionsinsaver);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Desactivar conexiones en ahorro: "+String.valueOf(srv_battery._disableconnectionsinsaver),222);
 };
return "";
}
public static String  _rb_frecuencia_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
// Choosing the frequency option clears the flag and shows the frequency panel. It writes the same
// "DesactivarConexiones" key as the other radio button.
srv_battery._disableconnectionsinsaver = false;
mostCurrent._pnl_freq.setVisible(true);
main._configmap.Put("DesactivarConexiones",srv_battery._disableconnectionsinsaver);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Desactivar conexiones en ahorro: "+String.valueOf(srv_battery._disableconnectionsinsaver),222);
 };
return "";
}
public static String  _updatelabels() throws Exception{
// Every label text is looked up in the translation map by a fixed key.
mostCurrent._lbl_superahorro.setText(myfunctions._translations.Get("superahorro"));
mostCurrent._lbl_porcentaje.setText(myfunctions._translations.Get("superahorro_lbl_porcentaje"));
mostCurrent._lbl_que_hacer.setText(myfunctions._translations.Get("superahorro_lbl_que_hacer"));
mostCurrent._lbl_desactivar_conexiones.setText(myfunctions._translations.Get("superahorro_lbl_desactivar_conexiones"));
mostCurrent._lbl_frecuencia.setText(myfunctions._translations.Get("superahorro_lbl_frecuencia"));
mostCurrent._lbl_freq.setText(myfunctions._translations.Get("superahorro_lbl_freq"));
return "";
}
}
