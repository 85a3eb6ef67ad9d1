/*
 * Hosts the app's settings screen using the same lifecycle plumbing as nocturno: a process-wide BA
 * built once, creation deferred until the layout is measured, then lifecycle events raised to the
 * static underscore handlers. The handlers offer a language picker, a store rating link and a
 * contact action. Choosing a language stores its file name under Language in main._configmap,
 * reapplies settings through myfunctions._loadsettings and relabels the screen. The config map is
 * loaded from Configuration.dat on create if not yet loaded, and written back on every pause,
 * after which the screen finishes itself.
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
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class settings extends Activity implements B4AActivity{
	/**
	 * Current instance, set in onCreate and onResume and nulled in onPause; the static handlers
	 * touch views only through it.
	 */
	public static settings mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process; it selects processBA setup in onCreate
	 * and becomes the firsttime argument.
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
     * Weakly held instance that was paused but not finished; the next onCreate finishes it, and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The process-wide BA and device scale are built only once; later creates instead finish
        // any leftover paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "tornefen.optimusfree", "tornefen.optimusfree.settings");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (settings).");
				p.finish();
			}
		}
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Cleared until afterFirstLayout installs this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Creation continues only after the view has a size, which WaitForLayout polls for every 5
		// ms.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Stops once afterFirstLayout is set. While the width is 0 it re-posts itself; otherwise it
	 * fixes the layout params to the measured size and finishes creation.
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
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "tornefen.optimusfree", "tornefen.optimusfree.settings");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this screen's layout load creates views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Globals must exist before activity_create, because LoadLayout binds the wrappers that
        // _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        Common.Log("** Activity (settings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips resume if another instance became current during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is API 11+, hence reflection; it rebuilds the menu from menuItems.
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
        // When no items were added, no menu is shown.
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
		return settings.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Null or true from the handler consumes the key; false with Back finishes the
			// activity, and other keys get the default handling.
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
        // Null when the activity is paused before its layout finished, so no pause event is
        // raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only unfinished instances are remembered, for the next onCreate to finish.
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
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * A posted resume event that is dropped unless its instance is still mostCurrent when it runs.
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
            Common.Log("** Activity (settings) Resume **");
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
			// Reflective call into main; any failure is rethrown unchecked and aborts creation.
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
			// Raises the lowercased event name plus "_click", with the item title as the sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_info = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_settings = null;
public anywheresoftware.b4a.objects.LabelWrapper _spn_idioma = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_idioma = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lista_idiomas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_rate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_contacto = null;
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
public widget _widget = null;
public srv_checkconnectivity _srv_checkconnectivity = null;
public srv_checkboot _srv_checkboot = null;
public srv_finde _srv_finde = null;
public srv_findenoche _srv_findenoche = null;
public srv_widget _srv_widget = null;
public widget_preview _widget_preview = null;
/**
 * Loads the layout, makes sure the config map is loaded, then fills the hidden language list. Each
 * row shows the display name from _languagename and carries the language file name as its value,
 * which _lista_idiomas_itemclick stores.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("settings",mostCurrent.activityBA);
if (Common.Not(main._configmap.IsInitialized())) { 
main._configmap = File.ReadMap(File.getDirInternal(),"Configuration.dat");
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
 };
mostCurrent._lista_idiomas.Clear();
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("english.txt"),(Object)("english.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("spanish.txt"),(Object)("spanish.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("french.txt"),(Object)("french.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("italian.txt"),(Object)("italian.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("portuguese.txt"),(Object)("portuguese.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("japanese.txt"),(Object)("japanese.txt"));
mostCurrent._lista_idiomas.AddSingleLine2(_languagename("korean.txt"),(Object)("korean.txt"));
mostCurrent._lista_idiomas.setVisible(Common.False);
return "";
}
/**
 * Persists the config map on every pause and then finishes, so each visit runs activity_create
 * again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
File.WriteMap(File.getDirInternal(),"Configuration.dat",main._configmap);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
_updatelabels();
return "";
}
public static String  _btn_atras_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _contacto_click() throws Exception{
myfunctions._sendlogbyemail(mostCurrent.activityBA);
return "";
}
/**
 * Fresh wrappers that the layout load in activity_create binds to views, so this must run before
 * it.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl_info = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_settings = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spn_idioma = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_idioma = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lista_idiomas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbl_rate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_contacto = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Maps a language file name to the label shown for it. Any name not matched, including
 * "english.txt" and unknown names, falls back to "English".
 */
public static String  _languagename(String _file) throws Exception{
String _name = "";
if ((_file).equals("spanish.txt")) { 
_name = "Espa\u00f1ol";
 }else if((_file).equals("french.txt")) { 
_name = "Fran\u00e7ais";
 }else if((_file).equals("italian.txt")) { 
_name = "Italiano";
 }else if((_file).equals("portuguese.txt")) { 
_name = "Portugu\u00eas";
 }else if((_file).equals("japanese.txt")) { 
_name = "\u65e5\u672c\u8a9e";
 }else if((_file).equals("korean.txt")) { 
_name = "\ud55c\uad6d\uc5b4";
 }else {
_name = "English";
 };
return _name;
}
/**
 * _value is the file name attached in activity_create, for example "french.txt". It is stored
 * under Language and reapplied through _loadsettings, then the list is hidden and the labels are
 * retranslated.
 */
public static String  _lista_idiomas_itemclick(int _position,Object _value) throws Exception{
main._configmap.Put((Object)("Language"),_value);
myfunctions._loadsettings(mostCurrent.activityBA,main._configmap);
myfunctions._writelog(mostCurrent.activityBA,DateTime.Time(DateTime.getNow())+": Idioma "+BA.ObjectToString(_value),222);
mostCurrent._lista_idiomas.setVisible(Common.False);
_updatelabels();
return "";
}
public static String  _logo_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,main.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Opens the app's store page with an ACTION_VIEW intent on a market URI.
 */
public static String  _rate_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
_in.Initialize(IntentWrapper.ACTION_VIEW,"market://details?id=tornefen.optimusfree");
Common.StartActivity(mostCurrent.activityBA,_in.getObject());
return "";
}
/**
 * Toggles the language list and raises it above its sibling views, so it is not hidden behind them
 * when shown.
 */
public static String  _spn_idioma_click() throws Exception{
mostCurrent._lista_idiomas.setVisible(Common.Not(mostCurrent._lista_idiomas.getVisible()));
mostCurrent._lista_idiomas.BringToFront();
return "";
}
/**
 * Retranslates the labels and shows the current language's display name from
 * myfunctions._language, so a change appears right after a pick and on every resume.
 */
public static String  _updatelabels() throws Exception{
mostCurrent._lbl_settings.setText(myfunctions._translations.Get("config"));
mostCurrent._lbl_idioma.setText(myfunctions._translations.Get("settings_lbl_idioma"));
mostCurrent._lbl_rate.setText(myfunctions._translations.Get("settings_lbl_rate"));
mostCurrent._lbl_contacto.setText(myfunctions._translations.Get("settings_lbl_contacto"));
mostCurrent._spn_idioma.setText(_languagename(myfunctions._language));
return "";
}
}
