/*
 * Flips the weekend mode on srv_battery on each run, then schedules its own next run at the
 * matching boundary. On entering the weekend, it works out when the weekend ends and switches to
 * the weekend frequency. It also clears the peak-hour and night flags and cancels the srv_noche
 * and srv_horapico schedules. On leaving, it works out the next weekend start, restores the normal
 * frequency, and cancels srv_findenoche. It then calls the Check subs on srv_battery by name, so
 * that they rebuild whichever modes are enabled. Creation, the receiver and intent unwrapping work
 * through the shared processBA and mostCurrent.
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

public class srv_finde extends Service {
	/**
	 * Turns any broadcast into a start of this service, keeping the original intent as the
	 * "b4a_internal_intent" extra.
	 */
	public static class srv_finde_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, srv_finde.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. _service_start reads srv_battery, myfunctions and
     * the other modules through it, so it depends on the service being created.
     */
    static srv_finde mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return srv_finde.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA == null) {
		    // Built only on the first creation in the process. Main's initializeProcessGlobals and
		    // loadHtSubs run just once with it.
		    processBA = new BA(this, null, null, "tornefen.optimusfree", "tornefen.optimusfree.srv_finde");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (srv_finde) Create **");
        processBA.raiseEvent(null, "service_create");
    }
		@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // Not sticky: the next run comes from the alarm set by StartServiceAt, not from Android
        // restarting the service.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	Common.Log("** Service (srv_finde) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// Raises service_start with the wrapped intent only when the registered sub declares a
			// parameter.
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
    	Common.Log("** Service (srv_finde) Destroy **");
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
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
long _intwhen;
// The day number is compared directly with the end and start days stored on srv_battery, and the
// differences are used as day offsets.
int _daynow = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Each run switches between the start and the end of the weekend
mostCurrent._srv_battery._weekendactive = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._srv_battery._weekendactive);
// After the flip, true means the weekend starts now. _intwhen begins as today's date at the
// weekend end time, with ":00" seconds appended to the stored time string.
if (mostCurrent._srv_battery._weekendactive) {
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(mostCurrent._srv_battery._weekendendtime+":00");
// An end day earlier in the week than today wraps into next week. For example, with end day 2 and
// today 7, the offset is 7+2-7 = 2 days.
if (mostCurrent._srv_battery._weekendendday<_daynow) {
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),7+mostCurrent._srv_battery._weekendendday-_daynow);
} else {
// An end day later in the week is reached by adding the difference. On the same day the offset is
// 0, so the end is today at the end time.
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),mostCurrent._srv_battery._weekendendday-_daynow);
}
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Comenzado Finde. Fecha Fin: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_intwhen)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_intwhen),(int) (222));
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Cambiando Frecuencia a la de finde: "+BA.NumberToString(mostCurrent._srv_battery._weekendfrequency),(int) (222));
// The weekend frequency replaces the current one, and the peak-hour and night flags are cleared;
// their scheduled services are cancelled next.
mostCurrent._srv_battery._currentfrequency = mostCurrent._srv_battery._weekendfrequency;
mostCurrent._srv_battery._peakhouractive = false;
mostCurrent._srv_battery._nightmodeactive = false;
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._srv_noche.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._srv_horapico.getObject()));
if (mostCurrent._srv_battery._nightweekendenabled) {
// The weekend-night schedule is requested from srv_battery by sub name only when that option is
// enabled.
anywheresoftware.b4a.keywords.Common.CallSub(processBA,(Object)(mostCurrent._srv_battery.getObject()),"CheckNocheFinde");
}
} else {
// When leaving the weekend, _intwhen starts as today's date at the weekend start time, and the
// next start is computed from it.
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(mostCurrent._srv_battery._weekendstarttime+":00");
// A start day earlier in the week than today wraps forward. For example, with start day 7 and
// today 2, the offset is 5 days; with start day 1 and today 3, it is 7+1-3 = 5 days.
if (mostCurrent._srv_battery._weekendstartday<_daynow) {
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),7+mostCurrent._srv_battery._weekendstartday-_daynow);
} else if (mostCurrent._srv_battery._weekendstartday==_daynow && mostCurrent._srv_battery._weekendendday==_daynow) {
if (_intwhen<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) {
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),(int) (7));
} else {
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),mostCurrent._srv_battery._weekendstartday-_daynow);
}
} else {
// A start day later in the week than today adds the difference. On the same day with a different
// end day, the offset is 0.
_intwhen = anywheresoftware.b4a.keywords.Common.DateTime.Add(_intwhen,(int) (0),(int) (0),mostCurrent._srv_battery._weekendstartday-_daynow);
}
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Terminado Finde. Prox Fecha Inicio: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_intwhen)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_intwhen),(int) (222));
// Restores the normal frequency stored in _freq before the peak-hour and night checks run.
mostCurrent._srv_battery._currentfrequency = mostCurrent._srv_battery._freq;
mostCurrent._myfunctions._writelog(processBA,""+(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+": Volviendo a la frecuencia normal: "+BA.NumberToString(mostCurrent._srv_battery._freq),(int) (222));
// Weekend-night runs are cancelled and their flag cleared, because they apply only inside the
// weekend.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._srv_findenoche.getObject()));
mostCurrent._srv_battery._nightweekendactive = false;
// Peak-hour and night modes are rescheduled by calling srv_battery's subs by name, each only when
// its option is enabled.
if (mostCurrent._srv_battery._peakhourenabled) {
anywheresoftware.b4a.keywords.Common.CallSub(processBA,(Object)(mostCurrent._srv_battery.getObject()),"CheckHoraPico");
}
if (mostCurrent._srv_battery._nightmodeenabled) {
anywheresoftware.b4a.keywords.Common.CallSub(processBA,(Object)(mostCurrent._srv_battery.getObject()),"CheckModoNoche");
}
}
// Schedules this same service, named by the empty string, at the computed boundary. Its next run
// flips the weekend flag back and plans the opposite boundary.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(""),_intwhen,true);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
