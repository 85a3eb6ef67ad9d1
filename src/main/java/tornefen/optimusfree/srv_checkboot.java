/*
 * Runs as a short-lived Android service that, on each start, reads the saved configuration map.
 * When two flags in that map are both true, it loads the settings and starts srv_battery, then
 * always stops itself. A broadcast that reaches the nested receiver becomes a start intent.
 * onCreate builds the process-wide BA object once, and handleStart passes control to
 * _service_start through the BA event table. The static mostCurrent and processBA are the state
 * that the static event methods rely on, so they hold a live service only between onCreate and
 * onDestroy.
 */
package tornefen.optimusfree;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class srv_checkboot extends Service {
	/**
	 * Turns every broadcast it receives into a start request for this service.
	 */
	public static class srv_checkboot_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, srv_checkboot.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static _service_start reads the other modules
     * through it, so it is null outside the service's live span.
     */
    static srv_checkboot mostCurrent;
	/**
	 * Shared by every instance in the process: it is built on the first creation and reused on
	 * every later one.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srv_checkboot.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs the process globals and loads
        // the event table. Later creations skip this block and only rebind the service.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "tornefen.optimusfree", "tornefen.optimusfree.srv_checkboot");
            try {
                // Calls initializeProcessGlobals on the package's main class through reflection,
                // so shared globals exist before any event runs. Any failure is rethrown and
                // aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs from this class's methods. handleStart later looks up event names in
            // htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (srv_checkboot) Create **");
        // Raised after processBA.service is set, so the create handler runs against a live
        // service.
        processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // If the process is killed, the system does not recreate this service by itself; it runs
        // again only on a new start request.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	Common.Log("** Service (srv_checkboot) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// _service_start takes an IntentWrapper, so this branch is the one taken. With a null
			// start intent the wrapper is passed uninitialized. If the forwarded extra is present,
			// the broadcast is unwrapped; otherwise the start intent itself is wrapped.
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent"))
						iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
					else
						iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			}else {
				processBA.raiseEvent(null, "service_start");
			}
		}
    }
    
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
    	Common.Log("** Service (srv_checkboot) Destroy **");
    	// Raised before the references are cleared, so the destroy handler can still reach the
    	// service.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public tornefen.optimusfree.main _main = null;
public tornefen.optimusfree.general _general = null;
public tornefen.optimusfree.nocturno _nocturno = null;
public tornefen.optimusfree.horapico _horapico = null;
public tornefen.optimusfree.finde _finde = null;
public tornefen.optimusfree.superahorro _superahorro = null;
public tornefen.optimusfree.srv_battery _srv_battery = null;
public tornefen.optimusfree.myfunctions _myfunctions = null;
public tornefen.optimusfree.srv_noche _srv_noche = null;
public tornefen.optimusfree.srv_horapico _srv_horapico = null;
public tornefen.optimusfree.widget _widget = null;
public tornefen.optimusfree.srv_checkconnectivity _srv_checkconnectivity = null;
public tornefen.optimusfree.srv_finde _srv_finde = null;
public tornefen.optimusfree.srv_findenoche _srv_findenoche = null;
public tornefen.optimusfree.srv_widget _srv_widget = null;
public tornefen.optimusfree.widget_preview _widget_preview = null;
public tornefen.optimusfree.settings _settings = null;
/**
 * Empty handlers that give the service_create and service_destroy events a target in htSubs.
 */
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Without Configuration.dat in internal storage nothing is loaded, and the method goes straight to
// the stop call.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Configuration.dat")) {
// Replaces main's configuration map with a fresh read from disk, so modules that read it
// afterwards see the file's contents.
mostCurrent._main._configmap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Configuration.dat");
// Both keys must convert to true. For example, ActivarOptimus true with BootInit false skips the
// whole block, and srv_battery is not started.
if (BA.ObjectToBoolean(mostCurrent._main._configmap.Get((Object)("ActivarOptimus"))) && BA.ObjectToBoolean(mostCurrent._main._configmap.Get((Object)("BootInit")))) {
// Settings are loaded before srv_battery starts, so it begins with the values just read.
mostCurrent._myfunctions._loadsettings(processBA,mostCurrent._main._configmap);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._srv_battery.getObject()));
// Writes the current time followed by the fixed message.
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Optimus iniciado al arrancar",(int) (222));
}
}
// Called on every path, whether or not the configuration block ran.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
