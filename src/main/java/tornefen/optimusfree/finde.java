/*
 * Runs a settings screen for a weekend mode: it shows and edits start and end days and times, a
 * frequency and an optional night window, all held as static fields of srv_battery. Each edit also
 * goes into main._configmap under its own key, and that whole map is written to Configuration.dat
 * when the screen pauses. onCreate builds an empty BALayout and polls until the layout has a
 * width; afterFirstLayout then creates the activity BA, runs the global initialisers and raises
 * activity_create and activity_resume by name, which reach the static _activity_create and
 * _activity_resume. The static handlers reach views only through mostCurrent, so they need a live
 * instance. Day labels and day numbers are converted through _int_to_day and _day_to_int, which
 * match against the translations map.
 */
package tornefen.optimusfree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items to this activity and raise events
 * through it.
 */
public class finde extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused; the static handlers, WaitForLayout and ResumeMessage all reach the live instance
	 * through it.
	 */
	public static finde mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a size, which
	 * stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised; it decides whether onCreate
	 * builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity: it is created only on the first onCreate and
	 * raises all events by sub name.
	 */
	public static BA processBA;
    /**
     * Null until afterFirstLayout runs; onResume uses that null to tell that creation is still
     * waiting for the layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; it is cleared in onDestroy, and the next
     * onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Both flags are null until the first key event, then cache whether a key handler sub exists
     * so the lookup happens only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first instance builds processBA, loads its sub table and sets the device scale;
        // later instances reuse the same processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.finde");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// An older instance that paused without finishing is closed here, so only one copy of
			// this screen stays open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (finde).");
				p.finish();
			}
		}
        // requestFeature must come before setContentView, which is called a few lines below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Stays null until afterFirstLayout stores a weak reference to the new activity BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // A fresh layout has no size yet, so WaitForLayout checks again every 5 ms until it has
        // been measured.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before any views are loaded into the
			// layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			// Runs on mostCurrent, which may be a newer instance than the one that posted this
			// runnable.
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// The order matters: the activity BA and wrapper must exist before the global initialisers
		// run, and _globals must build the view wrappers before activity_create loads layouts into
		// them.
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.finde");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter for the views that this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (finde) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create(boolean) with isFirst; isFirst is cleared only after that
        // handler returns.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (finde) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection there to
        // rebuild the menu from any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; they become real menu entries in onCreateOptionsMenu.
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
        // Returning false when no items were added means no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get setShowAsAction, which is called by
                    // reflection on API 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	public static Class<?> getObject() {
		return finde.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The existence check runs only once; after that the cached flag decides whether
		// activity_keypress is raised.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; a false result on Back finishes the
			// activity, and any other key falls through to the default handling.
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
			// As with key down, a null or true result from activity_keyup consumes the key.
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		// Only stores the new intent so that getIntent returns it; no event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the pause came before the first layout, so no pause event is
        // raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (finde) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // Reaches _activity_pause, which saves the configuration and finishes this activity.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // isFinishing is read again after the pause event, and previousOne is kept only if the
        // activity is still not finishing.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted to the handler rather than raised inline, so it runs
        	// after onResume has returned.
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
			// The message is dropped if the screen paused again or another instance became current
			// before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (finde) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Result callbacks go to processBA, which passes them on to whatever started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// The "globals" event reaches _globals, which creates fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Looks up the package's main class by name and calls its initializeProcessGlobals;
			// any failure is rethrown as a RuntimeException, which stops creation.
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
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
/**
 * The view wrappers below are replaced with new empty ones by _globals on each creation, before
 * activity_create loads the layout files.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll_settings = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_noche = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_activar_noche = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btn_onoff = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dia_fin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dia_inicio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fecha_fin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fecha_inicio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_freq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_hora_fin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_hora_inicio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_finde = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_info = null;
public anywheresoftware.b4a.objects.PanelWrapper _barra_separadora = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_activar_noche = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_finde_noche = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_inico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fin_noche = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_inicio_noche = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_finde_freq = null;
public main _main = null;
public general _general = null;
public nocturno _nocturno = null;
public horapico _horapico = null;
public superahorro _superahorro = null;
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
/**
 * Loads the outer layout and then the settings layout into the scroll view's inner panel, so the
 * views used below exist only after these two calls.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("finde",mostCurrent.activityBA);
mostCurrent._scroll_settings.getPanel().LoadLayout("finde_settings",mostCurrent.activityBA);
// The scrollable content height follows panel1, and the night toggle keeps the two heights in step
// later.
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
// Load the stored configuration if no other screen has done it yet
if (Common.Not(main._configmap.IsInitialized())) { 
// The map is read from internal storage and passed to myfunctions._loadsettings before the
// srv_battery fields are read below.
main._configmap = File.ReadMap(File.getDirInternal(),"Configuration.dat");
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
 };
// Stored day numbers 1 to 7 are shown as translated day names.
mostCurrent._lbl_dia_inicio.setText(_int_to_day(srv_battery._weekendstartday));
mostCurrent._lbl_dia_fin.setText(_int_to_day(srv_battery._weekendendday));
mostCurrent._lbl_fecha_inicio.setText(srv_battery._weekendstarttime);
mostCurrent._lbl_fecha_fin.setText(srv_battery._weekendendtime);
mostCurrent._lbl_freq.setText(srv_battery._weekendfrequency);
// With the night window on, panel1 grows by the night panel's height and the scroll content grows
// to match.
if (srv_battery._nightweekendenabled) { 
mostCurrent._cb_activar_noche.setChecked(true);
mostCurrent._pnl_noche.setVisible(true);
mostCurrent._panel1.setHeight(mostCurrent._panel1.getHeight()+mostCurrent._pnl_noche.getHeight());
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
 };
mostCurrent._lbl_hora_inicio.setText(srv_battery._nightweekendstart);
mostCurrent._lbl_hora_fin.setText(srv_battery._nightweekendend);
// Colours the panels according to whether weekend mode is on.
_dibujar_panel();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Writes the whole map every time the screen pauses and then finishes the activity, whatever the
// value of userclosed.
File.WriteMap(File.getDirInternal(),"Configuration.dat",main._configmap);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
// Labels are filled from the translations on every resume.
_updatelabels();
return "";
}
/**
 * Steps a day name forward by _cont days and wraps within 1 to 7; for example Saturday (7) + 1 = 8
 * % 7 = 1, Sunday, and Sunday (1) + 6 = 7 % 7 = 0, which becomes 7, Saturday.
 */
public static String  _add_day(String _tex_dia,int _cont) throws Exception{
int _day = ((int)(Double.parseDouble(_day_to_int(_tex_dia)))+_cont)%7;
// The modulo gives 0 for Saturday, so 0 is mapped back to 7; unknown text counts as day 0, so +1
// gives Sunday and +6 gives Friday.
if (_day == 0) { 
_day = 7;
 };
return _int_to_day(_day);
}
public static String  _btn_atras_click() throws Exception{
// Starts main, the same target that _logo_click uses.
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _btn_onoff_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
// Builds a market: view intent for another package id and starts it.
_in.Initialize(IntentWrapper.ACTION_VIEW,"market://details?id=tornefen.optimus");
Common.StartActivity(mostCurrent.activityBA,_in.getObject());
return "";
}
public static String  _cb_activar_noche_checkedchange(boolean _checked) throws Exception{
// The flag is stored at once, and the panel heights change by the night panel's height in either
// direction.
srv_battery._nightweekendenabled = _checked;
if (_checked) { 
mostCurrent._pnl_noche.setVisible(true);
// Growing and shrinking by the same amount keep panel1 and the scroll content consistent only
// while each call really changes the state.
mostCurrent._panel1.setHeight(mostCurrent._panel1.getHeight()+mostCurrent._pnl_noche.getHeight());
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
 }else {
mostCurrent._pnl_noche.setVisible(false);
mostCurrent._panel1.setHeight(mostCurrent._panel1.getHeight()-mostCurrent._pnl_noche.getHeight());
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
 };
// The change is saved to the map under ActivarFindeNoche; it reaches the file on the next pause.
main._configmap.Put("ActivarFindeNoche",srv_battery._nightweekendenabled);
return "";
}
// Day numbers run from 1 (Sunday) to 7 (Saturday); unknown text gives 0
public static String  _day_to_int(String _tex_dia) throws Exception{
int _day = 0;
// The text is compared with the current translation of each day, so it matches only if the label
// was filled with the same translations.
if ((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("domingo")))) { 
_day = 1;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("lunes")))) { 
_day = 2;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("martes")))) { 
_day = 3;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("miercoles")))) { 
_day = 4;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("jueves")))) { 
_day = 5;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("viernes")))) { 
_day = 6;
 }else if((_tex_dia).equals(String.valueOf(myfunctions._translations.Get("sabado")))) { 
_day = 7;
 };
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Dia numero "+BA.NumberToString(_day),222);
// The number is returned as text, and the callers turn it back into an int through
// Double.parseDouble.
return BA.NumberToString(_day);
}
public static String  _dia_fin_down_click() throws Exception{
// Adding 6 is one day back modulo 7; for example Monday (2) + 6 = 8 % 7 = 1, Sunday.
mostCurrent._lbl_dia_fin.setText(_add_day(mostCurrent._lbl_dia_fin.getText(),6));
// The day number is read back from the label just set, not worked out by arithmetic, and is then
// saved under DiaFin.
srv_battery._weekendendday = (int) (Double.parseDouble(_day_to_int(mostCurrent._lbl_dia_fin.getText())));
main._configmap.Put("DiaFin",srv_battery._weekendendday);
return "";
}
public static String  _dia_fin_up_click() throws Exception{
mostCurrent._lbl_dia_fin.setText(_add_day(mostCurrent._lbl_dia_fin.getText(),1));
srv_battery._weekendendday = (int) (Double.parseDouble(_day_to_int(mostCurrent._lbl_dia_fin.getText())));
main._configmap.Put("DiaFin",srv_battery._weekendendday);
return "";
}
public static String  _dia_inicio_down_click() throws Exception{
mostCurrent._lbl_dia_inicio.setText(_add_day(mostCurrent._lbl_dia_inicio.getText(),6));
// Same pattern as the end day, saved under DiaInicio.
srv_battery._weekendstartday = (int) (Double.parseDouble(_day_to_int(mostCurrent._lbl_dia_inicio.getText())));
main._configmap.Put("DiaInicio",srv_battery._weekendstartday);
return "";
}
public static String  _dia_inicio_up_click() throws Exception{
mostCurrent._lbl_dia_inicio.setText(_add_day(mostCurrent._lbl_dia_inicio.getText(),1));
srv_battery._weekendstartday = (int) (Double.parseDouble(_day_to_int(mostCurrent._lbl_dia_inicio.getText())));
main._configmap.Put("DiaInicio",srv_battery._weekendstartday);
return "";
}
public static String  _dibujar_panel() throws Exception{
GradientDrawable _gd = new GradientDrawable();
// One gradient object is built and set as the background of all seven panels: orange shades when
// weekend mode is on, grey shades with a dark grey title when it is off.
if (srv_battery._weekendmodeenabled) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(255,187,51),Colors.RGB(255,136,0)});
mostCurrent._pnl_info.setBackground(_gd.getObject());
mostCurrent._barra_separadora.setBackground(_gd.getObject());
mostCurrent._panel2.setBackground(_gd.getObject());
mostCurrent._panel3.setBackground(_gd.getObject());
mostCurrent._panel4.setBackground(_gd.getObject());
mostCurrent._panel5.setBackground(_gd.getObject());
mostCurrent._panel6.setBackground(_gd.getObject());
mostCurrent._lbl_finde.setTextColor(Colors.White);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(238,238,238),Colors.RGB(170,170,170)});
mostCurrent._pnl_info.setBackground(_gd.getObject());
mostCurrent._barra_separadora.setBackground(_gd.getObject());
mostCurrent._panel2.setBackground(_gd.getObject());
mostCurrent._panel3.setBackground(_gd.getObject());
mostCurrent._panel4.setBackground(_gd.getObject());
mostCurrent._panel5.setBackground(_gd.getObject());
mostCurrent._panel6.setBackground(_gd.getObject());
mostCurrent._lbl_finde.setTextColor(Colors.RGB(100,100,100));
 };
return "";
}
public static String  _findenoche_info_click() throws Exception{
// Shows translated help text for the night window in a message box.
Common.Msgbox(String.valueOf(myfunctions._translations.Get("nocturno_info")),String.valueOf(myfunctions._translations.Get("nocturno")),mostCurrent.activityBA);
return "";
}
public static String  _freq_down_click() throws Exception{
// Decrements only while the value is above 3, so 3 is the lowest value; the up handler has no
// upper limit.
if (srv_battery._weekendfrequency>3) { 
srv_battery._weekendfrequency = srv_battery._weekendfrequency-1;
mostCurrent._lbl_freq.setText(srv_battery._weekendfrequency);
main._configmap.Put("FreqFinde",srv_battery._weekendfrequency);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia finde: "+BA.NumberToString(srv_battery._weekendfrequency),222);
 };
// This runs even when the value did not change; while the weekend period is active, the running
// frequency takes the weekend value.
if (srv_battery._weekendactive) { 
srv_battery._currentfrequency = srv_battery._weekendfrequency;
 };
return "";
}
public static String  _freq_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_frecuencia_info")),String.valueOf(myfunctions._translations.Get("general_lbl_frecuencia")),mostCurrent.activityBA);
return "";
}
public static String  _freq_up_click() throws Exception{
// Each press adds 1 and saves the value under FreqFinde.
srv_battery._weekendfrequency = srv_battery._weekendfrequency+1;
mostCurrent._lbl_freq.setText(srv_battery._weekendfrequency);
main._configmap.Put("FreqFinde",srv_battery._weekendfrequency);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia finde: "+BA.NumberToString(srv_battery._weekendfrequency),222);
// As in the down handler, the running frequency follows the new value while the weekend period is
// active.
if (srv_battery._weekendactive) { 
srv_battery._currentfrequency = srv_battery._weekendfrequency;
 };
return "";
}
public static String  _globals() throws Exception{
// Every field gets a new, empty wrapper; the layout files loaded in _activity_create are what fill
// them with views.
mostCurrent._scroll_settings = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_noche = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cb_activar_noche = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._btn_onoff = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_dia_fin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_dia_inicio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fecha_fin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fecha_inicio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_freq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_hora_fin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_hora_inicio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_finde = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_info = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._barra_separadora = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel6 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel5 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_activar_noche = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_finde_noche = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_inico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fin_noche = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_inicio_noche = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_finde_freq = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _inicio_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("finde_info")),String.valueOf(myfunctions._translations.Get("finde")),mostCurrent.activityBA);
return "";
}
/**
 * Any number outside 1 to 7 gives an empty string.
 */
public static String  _int_to_day(int _cont) throws Exception{
String _day = "";
if (_cont==1) { 
_day = String.valueOf(myfunctions._translations.Get("domingo"));
 }else if(_cont==2) { 
_day = String.valueOf(myfunctions._translations.Get("lunes"));
 }else if(_cont==3) { 
_day = String.valueOf(myfunctions._translations.Get("martes"));
 }else if(_cont==4) { 
_day = String.valueOf(myfunctions._translations.Get("miercoles"));
 }else if(_cont==5) { 
_day = String.valueOf(myfunctions._translations.Get("jueves"));
 }else if(_cont==6) { 
_day = String.valueOf(myfunctions._translations.Get("viernes"));
 }else if(_cont==7) { 
_day = String.valueOf(myfunctions._translations.Get("sabado"));
 };
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Dia "+_day,222);
return _day;
}
public static String  _lbl_activar_noche_click() throws Exception{
// Flips the checkbox; the checked-change handler then does the panel and config work.
mostCurrent._cb_activar_noche.setChecked(Common.Not(mostCurrent._cb_activar_noche.getChecked()));
return "";
}
public static String  _lbl_fecha_fin_click() throws Exception{
InputDialog.TimeDialog _tdb = new InputDialog.TimeDialog();
// The label text "HH:mm" gets ":00" added and is parsed with TimeParse to preset the dialog, so
// the label must hold a time that this parser accepts.
_tdb.setHour(DateTime.GetHour(DateTime.TimeParse(mostCurrent._lbl_fecha_fin.getText()+":00")));
_tdb.setMinute(DateTime.GetMinute(DateTime.TimeParse(mostCurrent._lbl_fecha_fin.getText()+":00")));
_tdb.setIs24Hours(true);
int _result = _tdb.Show(String.valueOf(myfunctions._translations.Get("finde_lbl_fin")),"Optimus Battery Saver","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)Common.Null);
// Only a positive response changes anything; the new time is formatted, shown and saved under
// DiaHoraFin.
if (_result==DialogResponse.POSITIVE) { 
String _hora = _formattime(_tdb.getHour(),_tdb.getMinute());
mostCurrent._lbl_fecha_fin.setText(_hora);
srv_battery._weekendendtime = _hora;
main._configmap.Put("DiaHoraFin",srv_battery._weekendendtime);
 };
return "";
}
public static String  _lbl_fecha_inicio_click() throws Exception{
InputDialog.TimeDialog _tdb = new InputDialog.TimeDialog();
// Same pattern as the end time, saved under DiaHoraInicio.
_tdb.setHour(DateTime.GetHour(DateTime.TimeParse(mostCurrent._lbl_fecha_inicio.getText()+":00")));
_tdb.setMinute(DateTime.GetMinute(DateTime.TimeParse(mostCurrent._lbl_fecha_inicio.getText()+":00")));
_tdb.setIs24Hours(true);
int _result = _tdb.Show(String.valueOf(myfunctions._translations.Get("finde_lbl_inicio")),"Optimus Battery Saver","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)Common.Null);
if (_result==DialogResponse.POSITIVE) { 
String _hora = _formattime(_tdb.getHour(),_tdb.getMinute());
mostCurrent._lbl_fecha_inicio.setText(_hora);
srv_battery._weekendstarttime = _hora;
main._configmap.Put("DiaHoraInicio",srv_battery._weekendstarttime);
 };
return "";
}
public static String  _lbl_hora_fin_click() throws Exception{
InputDialog.TimeDialog _tdb = new InputDialog.TimeDialog();
_tdb.setHour(DateTime.GetHour(DateTime.TimeParse(mostCurrent._lbl_hora_fin.getText()+":00")));
_tdb.setMinute(DateTime.GetMinute(DateTime.TimeParse(mostCurrent._lbl_hora_fin.getText()+":00")));
_tdb.setIs24Hours(true);
// The night end dialog reuses the weekend end title key, and the result is saved under
// FindeHoraNocheFin.
int _result = _tdb.Show(String.valueOf(myfunctions._translations.Get("finde_lbl_fin")),"Optimus Battery Saver","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)Common.Null);
if (_result==DialogResponse.POSITIVE) { 
String _hora = _formattime(_tdb.getHour(),_tdb.getMinute());
mostCurrent._lbl_hora_fin.setText(_hora);
srv_battery._nightweekendend = _hora;
main._configmap.Put("FindeHoraNocheFin",srv_battery._nightweekendend);
 };
return "";
}
public static String  _lbl_hora_inicio_click() throws Exception{
InputDialog.TimeDialog _tdb = new InputDialog.TimeDialog();
_tdb.setHour(DateTime.GetHour(DateTime.TimeParse(mostCurrent._lbl_hora_inicio.getText()+":00")));
_tdb.setMinute(DateTime.GetMinute(DateTime.TimeParse(mostCurrent._lbl_hora_inicio.getText()+":00")));
_tdb.setIs24Hours(true);
// The night start dialog reuses the weekend start title key, and the result is saved under
// FindeHoraNocheInicio.
int _result = _tdb.Show(String.valueOf(myfunctions._translations.Get("finde_lbl_inicio")),"Optimus Battery Saver","Ok","Cancel","",mostCurrent.activityBA,(Bitmap)Common.Null);
if (_result==DialogResponse.POSITIVE) { 
String _hora = _formattime(_tdb.getHour(),_tdb.getMinute());
mostCurrent._lbl_hora_inicio.setText(_hora);
srv_battery._nightweekendstart = _hora;
main._configmap.Put("FindeHoraNocheInicio",srv_battery._nightweekendstart);
 };
return "";
}
public static String  _updatelabels() throws Exception{
// Fills the fixed captions from the translations map; the value labels are set in _activity_create
// instead.
mostCurrent._lbl_finde.setText(myfunctions._translations.Get("finde"));
mostCurrent._lbl_activar_noche.setText(myfunctions._translations.Get("finde_lbl_activar_noche"));
mostCurrent._lbl_fin.setText(myfunctions._translations.Get("finde_lbl_fin"));
mostCurrent._lbl_finde_noche.setText(myfunctions._translations.Get("finde_lbl_noche"));
mostCurrent._lbl_inico.setText(myfunctions._translations.Get("finde_lbl_inicio"));
mostCurrent._lbl_fin_noche.setText(myfunctions._translations.Get("finde_lbl_fin_noche"));
mostCurrent._lbl_inicio_noche.setText(myfunctions._translations.Get("finde_lbl_inicio_noche"));
mostCurrent._lbl_finde_freq.setText(myfunctions._translations.Get("finde_lbl_freq"));
return "";
}
public static String  _logo_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// This activity has no process globals to set.
return "";
}
// Formats hour and minute as HH:mm
public static String  _formattime(int _hora,int _min) throws Exception{
// Zero-pads both parts; for example hour 7 and minute 5 give "07:05", and 14 and 30 give "14:30".
String _hora_string = (_hora<10)?"0"+BA.NumberToString(_hora):BA.NumberToString(_hora);
_hora_string = _hora_string+":";
_hora_string = _hora_string+((_min<10)?"0"+BA.NumberToString(_min):BA.NumberToString(_min));
return _hora_string;
}
}
