/*
 * Settings screen for the general battery options kept as static fields on srv_battery: wifi and
 * mobile data management, preferred network, unlock and delay behaviour, start on boot and the
 * check frequency. Android lifecycle callbacks become named events raised through the static
 * processBA, which calls the matching underscore methods of this class. Create loads the layout
 * and fills each control from srv_battery. Every control handler writes its new value back to
 * srv_battery and main._configmap and logs it. Pause writes the map to Configuration.dat and
 * finishes the screen, and each resume reloads the label texts from myfunctions._translations.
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class general extends Activity implements B4AActivity{
	/**
	 * The foreground instance. It is set in onCreate and onResume and cleared in onPause. Every
	 * static event method below reaches its views through it, so those methods assume it is
	 * non-null while they run.
	 */
	public static general mostCurrent;
	/**
	 * Guards WaitForLayout so that the post-layout setup runs once per onCreate. onCreate resets
	 * it to false before it schedules the wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It decides whether
	 * onCreate builds processBA or finishes an older instance, and it is passed to
	 * _activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher. It is built only on the first onCreate and reused by every later
	 * instance, and events, key handling and activity results all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher created in afterFirstLayout. While it is still null, onResume posts
     * no resume message, because afterFirstLayout raises resume itself.
     */
    BA activityBA;
    /**
     * Passed as the sender of pause and key events. It stays null until the first layout pass, and
     * onPause uses that to skip the pause event.
     */
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, which creates the list on first use. Null means there are no items
     * and makes onCreateOptionsMenu return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing. The next onCreate finishes it
     * so that only one instance of the screen remains, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answers of subExists for the key events. Null means the sub has not been looked up
     * yet, so the lookup happens once, on the first key press or release.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation builds processBA, on the application context so that it can
        // outlive this activity, and loads the event subs of this class. Later creations reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.general");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later creation finishes the instance remembered by onPause, unless that instance
			// was already collected or is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (general).");
				p.finish();
			}
		}
        // Title removal must be requested before setContentView, which follows; Android rejects
        // the request once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the shared activity dispatcher of the old instance until afterFirstLayout installs
        // this one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The root layout has no size yet, so setup is deferred to WaitForLayout, first tried
		// after 5 ms.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size and runs afterFirstLayout on whichever instance is mostCurrent at that
	 * moment. The afterFirstLayout flag makes any extra posts return at once.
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
	 * Order matters here. The dispatcher and activity wrapper must exist before the globals, and
	 * the globals before activity_create, because _activity_create uses the control wrappers that
	 * _globals creates.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.general");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Runs main's process globals through reflection. Any failure there is rethrown as a
        // RuntimeException and stops the creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (general) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, onCreate treats later instances as re-creations. If mostCurrent no longer
		// points to this instance after activity_create, for example because onPause cleared it,
		// resume is left to onResume.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (general) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and called only on API level 11 and
        // above, so that menu items added during activity_create are shown. Failures are printed
        // and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; they reach Android when onCreateOptionsMenu runs.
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
        // Returning false with no collected items shows no menu at all.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar get setShowAsAction, again through reflection and only
                    // on API level 11 and above.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event name is the item's event name lowercased with BA.cul, with "_click"
			// appended by the listener. For example, "Mnu" raises "mnu_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	/**
	 * Class handle that other screens pass to StartActivity to open this one.
	 */
	public static Class<?> getObject() {
		return general.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// If activity_keypress exists, its result decides. Null or true consumes the key, false
		// with Back finishes this screen, and false with any other key falls through to the
		// default handling. Without that sub, every key goes to the default handling.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// Same rule for a key release, without the special Back case.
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
		// Replaces the stored intent so that a later getIntent returns the newest one rather than
		// the one that created the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance paused before its first layout pass never raised create, so it raises no
        // pause either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed. After the event the process is marked paused and
        // mostCurrent is cleared. Only a pause without finishing is remembered in previousOne, for
        // the next onCreate to finish.
        Common.Log("** Activity (general) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        // activityBA is null on the very first resume, when afterFirstLayout raises resume itself.
        // Otherwise resume is posted, so it runs after any work already queued on the handler.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume for the instance it was built for, unless that instance is no longer
     * mostCurrent when the message runs, for example because it was paused again. The weak
     * reference keeps a queued message from holding the activity.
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
            Common.Log("** Activity (general) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which is _globals below and creates fresh control wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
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
			// Raises eventName plus "_click" with the item title as sender, and always reports the
			// click as handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Control wrappers; each is null until _globals assigns a new one.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll_settings = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_general = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_wifi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_activarwifi = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_activarwifi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_activardatos = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_activardatos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_prioridad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_prioridadwifi = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_prioridad_wifi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_prioridaddatos = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_prioridad_datos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pantalla = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pantalla_desbloquear = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_pantalla_desbloquear = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pantalla_retraso = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_pantalla_retraso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_frecuencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _freq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_boot_init = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrancar_inicio = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_arrancar_inicio = null;
public main _main = null;
public nocturno _nocturno = null;
public horapico _horapico = null;
public finde _finde = null;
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
 * Loads the general layout, then loads the settings layout into the scroll view's panel. The panel
 * height is set to _panel1's height so that the whole settings block can scroll. The config map is
 * read from Configuration.dat and applied only when it is not yet initialized. Any preferred
 * network other than "Wifi", such as "3G", checks the data radio button.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("general",mostCurrent.activityBA);
mostCurrent._scroll_settings.getPanel().LoadLayout("general_settings",mostCurrent.activityBA);
mostCurrent._scroll_settings.getPanel().setHeight(mostCurrent._panel1.getHeight());
if (Common.Not(main._configmap.IsInitialized())) { 
main._configmap = File.ReadMap(File.getDirInternal(),"Configuration.dat");
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
 };
mostCurrent._cb_activarwifi.setChecked(srv_battery._wifimanaged);
mostCurrent._cb_activardatos.setChecked(srv_battery._datamanaged);
if ((srv_battery._preferrednetwork).equals("Wifi")) { 
mostCurrent._rb_prioridad_wifi.setChecked(true);
 }else {
mostCurrent._rb_prioridad_datos.setChecked(true);
 };
mostCurrent._cb_pantalla_desbloquear.setChecked(srv_battery._resumeonunlock);
mostCurrent._cb_pantalla_retraso.setChecked(srv_battery._disconnectafterdelay);
mostCurrent._cb_arrancar_inicio.setChecked(srv_battery._startonboot);
mostCurrent._freq.setText(srv_battery._freq);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Every pause writes the whole map to Configuration.dat, which is the only point in this screen
// where changed settings reach storage. The screen is then finished, so it is rebuilt on the next
// visit.
File.WriteMap(File.getDirInternal(),"Configuration.dat",main._configmap);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
// Labels are reloaded on every resume, so the translations current at that moment are shown.
_updatelabels();
return "";
}
public static String  _boot_init_info_click() throws Exception{
// Info buttons share one pattern: the message and the title are both translation entries, and the
// title uses the key of the matching section label.
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_boot_init_info")),String.valueOf(myfunctions._translations.Get("general_lbl_boot_init")),mostCurrent.activityBA);
return "";
}
public static String  _btn_atras_click() throws Exception{
// Back and logo both start main.
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _cb_activardatos_checkedchange(boolean _checked) throws Exception{
// Checkbox handlers share one pattern. They copy the state to srv_battery, put it in
// main._configmap under its key (here "AllowData") and write a log line. The map reaches the file
// only on pause.
srv_battery._datamanaged = _checked;
main._configmap.Put("AllowData",srv_battery._datamanaged);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Gestionar 3G: "+String.valueOf(srv_battery._datamanaged),222);
return "";
}
public static String  _cb_activarwifi_checkedchange(boolean _checked) throws Exception{
srv_battery._wifimanaged = _checked;
main._configmap.Put("AllowWifi",srv_battery._wifimanaged);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Gestionar Wifi: "+String.valueOf(srv_battery._wifimanaged),222);
return "";
}
public static String  _cb_arrancar_inicio_checkedchange(boolean _checked) throws Exception{
srv_battery._startonboot = _checked;
main._configmap.Put("BootInit",srv_battery._startonboot);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Arrancar al inicio: "+String.valueOf(srv_battery._startonboot),222);
return "";
}
public static String  _cb_pantalla_desbloquear_checkedchange(boolean _checked) throws Exception{
srv_battery._resumeonunlock = _checked;
main._configmap.Put("ActivarTrasDesbloq",srv_battery._resumeonunlock);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Activar tras desbloquear: "+String.valueOf(srv_battery._resumeonunlock),222);
return "";
}
public static String  _cb_pantalla_retraso_checkedchange(boolean _checked) throws Exception{
srv_battery._disconnectafterdelay = _checked;
main._configmap.Put("DesconectarRetraso",srv_battery._disconnectafterdelay);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Desconectar con retraso: "+String.valueOf(srv_battery._disconnectafterdelay),222);
return "";
}
public static String  _datos_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_datos_info")),String.valueOf(myfunctions._translations.Get("general_lbl_datos")),mostCurrent.activityBA);
return "";
}
public static String  _frecuencia_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_frecuencia_info")),String.valueOf(myfunctions._translations.Get("general_lbl_frecuencia")),mostCurrent.activityBA);
return "";
}
public static String  _globals() throws Exception{
// Creates an empty wrapper for every control field before activity_create uses them.
mostCurrent._scroll_settings = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_general = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_wifi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_activarwifi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cb_activarwifi = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_datos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_activardatos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cb_activardatos = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_prioridad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_prioridadwifi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_prioridad_wifi = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbl_prioridaddatos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rb_prioridad_datos = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbl_pantalla = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_pantalla_desbloquear = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cb_pantalla_desbloquear = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_pantalla_retraso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cb_pantalla_retraso = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbl_frecuencia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._freq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_boot_init = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_arrancar_inicio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cb_arrancar_inicio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _logo_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _mas_freq_click() throws Exception{
// There is no upper bound. For example, 5 becomes 6, which is shown, stored as "Freq" and logged.
srv_battery._freq = srv_battery._freq+1;
mostCurrent._freq.setText(srv_battery._freq);
main._configmap.Put("Freq",srv_battery._freq);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia: "+BA.NumberToString(srv_battery._freq),222);
// currentfrequency follows the new value only while peak hour, weekend and battery saver are all
// inactive.
if (Common.Not(srv_battery._peakhouractive) && Common.Not(srv_battery._weekendactive) && Common.Not(srv_battery._batterysaveractive)) { 
srv_battery._currentfrequency = srv_battery._freq;
 };
return "";
}
public static String  _menos_freq_click() throws Exception{
// 3 is the floor: 4 becomes 3, and a click at 3 changes nothing.
if (srv_battery._freq>3) { 
srv_battery._freq = srv_battery._freq-1;
mostCurrent._freq.setText(srv_battery._freq);
main._configmap.Put("Freq",srv_battery._freq);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Frecuencia: "+BA.NumberToString(srv_battery._freq),222);
 };
// This sync runs even when the floor blocked the decrement.
if (Common.Not(srv_battery._peakhouractive) && Common.Not(srv_battery._weekendactive) && Common.Not(srv_battery._batterysaveractive)) { 
srv_battery._currentfrequency = srv_battery._freq;
 };
return "";
}
public static String  _pantalla_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_pantalla_info")),String.valueOf(myfunctions._translations.Get("general_lbl_pantalla")),mostCurrent.activityBA);
return "";
}
public static String  _prioridad_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_prioridad_info")),String.valueOf(myfunctions._translations.Get("general_lbl_prioridad")),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rb_prioridad_datos_checkedchange(boolean _checked) throws Exception{
// Only a true event stores the value and logs it; a false event does nothing.
if (_checked) { 
srv_battery._preferrednetwork = "3G";
main._configmap.Put("Prioridad",srv_battery._preferrednetwork);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Prioridad: "+srv_battery._preferrednetwork,222);
 };
return "";
}
public static String  _rb_prioridad_wifi_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
// Stores "Wifi", the exact string _activity_create compares against to pick this button.
srv_battery._preferrednetwork = "Wifi";
main._configmap.Put("Prioridad",srv_battery._preferrednetwork);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Prioridad: "+srv_battery._preferrednetwork,222);
 };
return "";
}
public static String  _updatelabels() throws Exception{
// Each label text comes from myfunctions._translations by key.
mostCurrent._lbl_general.setText(myfunctions._translations.Get("general"));
mostCurrent._lbl_wifi.setText(myfunctions._translations.Get("general_lbl_wifi"));
mostCurrent._lbl_activarwifi.setText(myfunctions._translations.Get("general_lbl_activarwifi"));
mostCurrent._lbl_datos.setText(myfunctions._translations.Get("general_lbl_datos"));
mostCurrent._lbl_activardatos.setText(myfunctions._translations.Get("general_lbl_activardatos"));
mostCurrent._lbl_prioridad.setText(myfunctions._translations.Get("general_lbl_prioridad"));
mostCurrent._lbl_prioridadwifi.setText(myfunctions._translations.Get("general_lbl_prioridadwifi"));
mostCurrent._lbl_prioridaddatos.setText(myfunctions._translations.Get("general_lbl_prioridaddatos"));
mostCurrent._lbl_pantalla.setText(myfunctions._translations.Get("general_lbl_pantalla"));
mostCurrent._lbl_pantalla_desbloquear.setText(myfunctions._translations.Get("general_lbl_pantalla_desbloquear"));
mostCurrent._lbl_pantalla_retraso.setText(myfunctions._translations.Get("general_lbl_pantalla_retraso"));
mostCurrent._lbl_frecuencia.setText(myfunctions._translations.Get("general_lbl_frecuencia"));
mostCurrent._lbl_boot_init.setText(myfunctions._translations.Get("general_lbl_boot_init"));
mostCurrent._lbl_arrancar_inicio.setText(myfunctions._translations.Get("general_lbl_arrancar_inicio"));
return "";
}
public static String  _wifi_info_click() throws Exception{
Common.Msgbox(String.valueOf(myfunctions._translations.Get("general_wifi_info")),String.valueOf(myfunctions._translations.Get("general_lbl_wifi")),mostCurrent.activityBA);
return "";
}
}
