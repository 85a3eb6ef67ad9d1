/*
 * Runs as a service that redraws the home-screen widget: on each start it rebuilds the widget's
 * RemoteViews, attaches a tap action that opens the widget activity, and pushes the views to every
 * widget instance owned by srv_widget_BR. The nested receiver is both the component whose widget
 * ids are looked up and the forwarder that turns its broadcasts into service starts. onCreate sets
 * up the shared BA once, and handleStart dispatches each start to _service_start.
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

public class srv_widget extends Service {
	/**
	 * Every broadcast this receiver gets, including widget updates sent to it, starts the service,
	 * which then redraws the widget.
	 */
	public static class srv_widget_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, srv_widget.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Held only while the service lives; _service_start uses it to reach the widget module.
     */
    static srv_widget mostCurrent;
	/**
	 * One static BA per process, reused across recreations.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srv_widget.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // The one-time setup of BA, process globals and event table runs on the first creation in
        // the process only.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "tornefen.optimusfree", "tornefen.optimusfree.srv_widget");
            try {
                // Reflectively initializes the main class's process globals; a failure aborts
                // creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the handler lookup that handleStart queries.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (srv_widget) Create **");
        processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // After a process kill the widget is not redrawn until another start arrives.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	Common.Log("** Service (srv_widget) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// Passes the forwarded broadcast, the start intent, or an empty wrapper for a null
			// intent.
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
    	Common.Log("** Service (srv_widget) Destroy **");
    	// The destroy event fires before the references are cleared.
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
public tornefen.optimusfree.srv_checkboot _srv_checkboot = null;
public tornefen.optimusfree.srv_finde _srv_finde = null;
public tornefen.optimusfree.srv_findenoche _srv_findenoche = null;
public tornefen.optimusfree.widget_preview _widget_preview = null;
public tornefen.optimusfree.settings _settings = null;
/**
 * Empty targets for the create and destroy events.
 */
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// The application context outlives this service, so the pending intent and component name built
// from it do not depend on this service instance.
android.content.Context _ctx = BA.applicationContext;
// The views are rebuilt from the layout on every start, so anything the widget shows must be set
// in this method.
android.widget.RemoteViews _rv = new android.widget.RemoteViews(_ctx.getPackageName(),R.layout.srv_widget_layout);
// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one pending intent and
// refresh its extras. FLAG_IMMUTABLE prevents the launcher from altering the target intent, and
// newer Android versions require a mutability flag on a PendingIntent.
_rv.setOnClickPendingIntent(R.id.srv_widget_open_widget,android.app.PendingIntent.getActivity(_ctx,0,new Intent(_ctx,mostCurrent._widget.getObject()),android.app.PendingIntent.FLAG_UPDATE_CURRENT|android.app.PendingIntent.FLAG_IMMUTABLE));
android.appwidget.AppWidgetManager _awm = android.appwidget.AppWidgetManager.getInstance(_ctx);
// Looks up all widget ids registered under srv_widget_BR and applies the same views to each. With
// no widget placed, the array is empty and nothing changes.
_awm.updateAppWidget(_awm.getAppWidgetIds(new android.content.ComponentName(_ctx,srv_widget_BR.class)),_rv);
// Stops after the single update; no state is kept between starts.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
