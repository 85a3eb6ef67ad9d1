/*
 * Checks, each time it is started, whether the device really has a working connection, and
 * switches the radios to match. A broadcast reaches the nested receiver, which starts this
 * service. handleStart then finds the service_start sub that loadHtSubs registered in processBA
 * and raises it. _service_start reads the settings and flags kept on srv_battery, writes log lines
 * through myfunctions, may reschedule srv_battery, and then stops this service. processBA is
 * shared by the whole process and is built on the first onCreate. mostCurrent points to the live
 * instance, and the static subs reach the other modules through it, so onCreate must run before
 * them.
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
import anywheresoftware.b4a.objects.SocketWrapper;

public class srv_checkconnectivity extends Service {
	/**
	 * Turns any broadcast into a start of this service. The broadcast is attached as the
	 * "b4a_internal_intent" extra so that handleStart can pass the original intent, not this
	 * wrapper, to the start sub.
	 */
	public static class srv_checkconnectivity_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, srv_checkconnectivity.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; it is null whenever no instance is alive.
     */
    static srv_checkconnectivity mostCurrent;
	/**
	 * Built only while it is still null, so later creations of this service reuse the same BA and
	 * its loaded sub table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srv_checkconnectivity.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "tornefen.optimusfree", "tornefen.optimusfree.srv_checkconnectivity");
            try {
                // Runs main's process-global setup through reflection before any sub is looked up.
                // Any failure is rethrown unchecked, which aborts creation of the service.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs from this class; handleStart depends on it to find service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (srv_checkconnectivity) Create **");
        processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // Not sticky: if the process is killed, Android does not restart the service by itself,
        // and the next run needs a new start.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	Common.Log("** Service (srv_checkconnectivity) Start **");
    	// If no service_start sub is registered, the start raises nothing.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// A sub that takes a parameter gets the wrapped intent; if the intent is null, the
			// wrapper is left without an object.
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
    	Common.Log("** Service (srv_checkconnectivity) Destroy **");
    	// The destroy event is raised while processBA.service still refers to this instance; the
    	// reference is cleared only afterwards.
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
public tornefen.optimusfree.srv_checkboot _srv_checkboot = null;
public tornefen.optimusfree.srv_finde _srv_finde = null;
public tornefen.optimusfree.srv_findenoche _srv_findenoche = null;
public tornefen.optimusfree.srv_widget _srv_widget = null;
public tornefen.optimusfree.widget_preview _widget_preview = null;
public tornefen.optimusfree.settings _settings = null;
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Follows one of two branches, and each ends by stopping this service. Wi-Fi is checked only when
 * it is managed and the preferred network is exactly "Wifi"; otherwise the mobile data state is
 * checked.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
SocketWrapper.ServerSocketWrapper _servsocket = new SocketWrapper.ServerSocketWrapper();
if (mostCurrent._srv_battery._wifimanaged && mostCurrent._srv_battery._preferrednetwork.equals("Wifi")) {
// The server socket serves only to read the Wi-Fi IP through GetMyWifiIP, and it is closed before
// the branch returns.
_servsocket.Initialize(processBA,(int) (5600),"MyLan");
// Wi-Fi without an address means no connection
if ((_servsocket.GetMyWifiIP()).equals("127.0.0.1")) {
mostCurrent._srv_battery._connectivity.TurnWiFiOff();
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Estoy desconectado",(int) (222));
// Reschedules the battery service after the current frequency in minutes; for example, 5 becomes
// 5*60*1000 = 300000 ms from now.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._srv_battery.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(mostCurrent._srv_battery._currentfrequency*60*1000),true);
if (mostCurrent._srv_battery._datamanaged) {
mostCurrent._srv_battery._connectivity.TurnDataConnectionOn();
// With data managed, it schedules srv_battery again 60000 ms (one minute) from now, just after
// switching data on.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._srv_battery.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000L,true);
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Cambiando a 3G",(int) (222));
}
} else {
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Estoy conectado",(int) (222));
}
_servsocket.Close();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
// Reached when Wi-Fi is not managed or the preferred network is anything other than "Wifi"; the
// comparison is case-sensitive.
if (mostCurrent._srv_battery._datamanaged) {
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Estado 3G: "+mostCurrent._srv_battery._phone.GetDataState(),(int) (222));
// Only the exact state string "DISCONNECTED" turns data off and reschedules srv_battery after the
// current frequency.
if (mostCurrent._srv_battery._phone.GetDataState().equals("DISCONNECTED")) {
mostCurrent._srv_battery._connectivity.TurnDataConnectionOff();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(mostCurrent._srv_battery.getObject()),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(mostCurrent._srv_battery._currentfrequency*60*1000),true);
}
}
// The empty string refers to this service itself, so every start ends with the service stopping.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
