/*
 * Runs as a foreground Android service that watches screen-lock and battery events and switches
 * Wi-Fi and mobile data on and off to save power. onCreate builds the shared BA context and raises
 * service_create. That handler sets up the notification, listeners and delay timer, turns
 * connectivity on and evaluates the night, peak-hour and weekend windows. Each later start raises
 * service_start, which toggles connectivity according to the lock flags and arms the next timed
 * start. Battery events update the notification and enter or leave saver mode. All settings and
 * mode flags live in static fields shared by every handler, so the order in which the mode checks
 * run decides which frequency ends up in _currentfrequency.
 */
package tornefen.optimusfree;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import com.rootsoft.togglelibrary.ToggleLibrary;

/**
 * Android entry point: the lifecycle callbacks only manage processBA and forward to the
 * underscore-prefixed handlers through named BA events.
 */
public class srv_battery extends android.app.Service {
	/**
	 * Turns any broadcast it receives into a start of this service. The original intent travels as
	 * the "b4a_internal_intent" extra so that handleStart can unwrap it again.
	 */
	public static class srv_battery_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
	        // The new intent targets this service class explicitly, so the broadcast's own action
	        // does not decide which component starts.
	        android.content.Intent in = new android.content.Intent(context, srv_battery.class);
	        if (intent != null)
	        	in.putExtra("b4a_internal_intent", intent);
	        context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static handlers reach the helper modules
     * through it, so they rely on the service instance being alive when an event arrives.
     */
    static srv_battery mostCurrent;
	/**
	 * Created only once per process (see the null check in onCreate) and shared by every handler
	 * for raising events and scheduling.
	 */
	public static BA processBA;
public static ToggleLibrary _connectivity = null;
public static PhoneEvents _mylock = null;
public static NotificationWrapper _notification = null;
public static String _chargingtext = "";
public static String _remainingtext = "";
public static Phone _phone = null;
/**
 * True while the service itself has turned connectivity on, after create or after an unlock with
 * the resume option. Screen-off sets it back to false, and service_start branches on it together
 * with _screenunlocked.
 */
public static boolean _connectionsmanaged = false;
/**
 * Set on user-present and at create, cleared on screen-off. Only while it is true does a
 * screen-off arm a new timed start.
 */
public static boolean _screenunlocked = false;
/**
 * Alternation flag for service_start's unlocked-but-unmanaged branch: set after turning
 * connections off, cleared after turning them back on.
 */
public static boolean _unlockpending = false;
/**
 * Minutes between timed starts. Schedules use now + _currentfrequency*60*1000, so a value of 15
 * gives 900000 ms.
 */
public static int _currentfrequency = 0;
public static boolean _startupflag = false;
public static boolean _wifimanaged = false;
public static boolean _datamanaged = false;
public static String _preferrednetwork = "";
public static boolean _resumeonunlock = false;
public static boolean _disconnectafterdelay = false;
public static boolean _startonboot = false;
/**
 * Base frequency: restored into _currentfrequency at create, when saver mode ends, and whenever
 * the peak-hour check finds no peak window.
 */
public static int _freq = 0;
/**
 * One-shot delay before disconnecting after screen-off. It is initialized to 20000 ms in
 * _service_create and enabled only by _mylock_screenoff.
 */
public static Timer _timerretraso = null;
public static boolean _nightmodeenabled = false;
public static boolean _nightmodeactive = false;
public static String _nightstarttime = "";
public static String _nightendtime = "";
/**
 * The night, peak and current millisecond values hold today's date at the configured time. The
 * mode checks may push them one day ahead before scheduling.
 */
public static long _nightstartmillis = 0L;
public static long _nightendmillis = 0L;
public static long _currentmillis = 0L;
public static boolean _peakhourenabled = false;
public static boolean _peakhouractive = false;
public static String _peakstarttime = "";
public static String _peakendtime = "";
public static long _peakstartmillis = 0L;
public static long _peakendmillis = 0L;
public static int _peakfrequency = 0;
public static boolean _batterymodeenabled = false;
/**
 * Battery percentage at or below which saver mode starts, provided the device is unplugged.
 */
public static int _batterythreshold = 0;
public static boolean _batterysaveractive = false;
public static boolean _disableconnectionsinsaver = false;
public static boolean _alternativefrequency = false;
public static int _saverfrequency = 0;
public static PhoneEvents _battery = null;
public static boolean _weekendmodeenabled = false;
public static boolean _weekendactive = false;
/**
 * Weekend start and end days are compared directly with DateTime.GetDayOfWeek, so a start day
 * larger than the end day describes a window that wraps past the end of the week.
 */
public static int _weekendstartday = 0;
public static int _weekendendday = 0;
public static String _weekendstarttime = "";
public static String _weekendendtime = "";
public static int _weekendfrequency = 0;
public static boolean _nightweekendenabled = false;
public static boolean _nightweekendactive = false;
public static String _nightweekendstart = "";
public static String _nightweekendend = "";
    private ServiceHelper _service;
    /**
     * Returns the class itself; other modules pass this to the scheduling calls to name this
     * service.
     */
    public static Class<?> getObject() {
		return srv_battery.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // The BA context and the process globals are set up only on the first creation in a
        // process. Later recreations reuse the existing processBA and keep all static state.
        if (processBA == null) {
		processBA = new BA(this, null, null, "tornefen.optimusfree", "tornefen.optimusfree.srv_battery");
		try {
			// Invokes initializeProcessGlobals reflectively on the package's main class. Any
			// failure is rethrown as a RuntimeException, so onCreate aborts instead of running
			// with uninitialized globals.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Registers this class's methods by name, so raiseEvent can find handlers such as
        // service_create and battery_batterychanged.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
		// A fresh ServiceHelper is made for every instance; _service_create uses it to call
		// StartForeground.
		_service = new ServiceHelper(this);
		processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (srv_battery) Create **");
        // Runs _service_create synchronously, after processBA.service points at this instance.
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY means the system does not recreate the service after killing it; the
		// next run depends on the timed starts this class schedules.
		return android.app.Service.START_NOT_STICKY;
   }
    private void handleStart(android.content.Intent intent) {
    	Common.Log("** Service (srv_battery) Start **");
    	// If no service_start handler was registered, a start request only produces the log line.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A handler that takes an argument always receives a wrapper. With a null intent the
    		// wrapper is left without an object.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Unwraps the broadcast forwarded by srv_battery_BR, so the handler sees the
    				// original intent rather than the service intent.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
	@Override
	public void onDestroy() {
        Common.Log("** Service (srv_battery) Destroy **");
    	// The destroy event is raised before mostCurrent is cleared, because _service_destroy
    	// reads module references through mostCurrent.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
/**
 * Module references reached through mostCurrent; their getObject results name the activity opened
 * from the notification and the services that are scheduled or cancelled.
 */
public Common __c = null;
public main mainScreen = null;
public nocturno nocturnoScreen = null;
public finde findeScreen = null;
public horapico horapicoScreen = null;
public myfunctions myFunctionsHelper = null;
public general generalScreen = null;
public superahorro superahorroScreen = null;
public srv_noche _srv_noche = null;
public srv_horapico _srv_horapico = null;
public widget widgetScreen = null;
public srv_checkconnectivity _srv_checkconnectivity = null;
public srv_checkboot _srv_checkboot = null;
public srv_finde _srv_finde = null;
public srv_findenoche _srv_findenoche = null;
public srv_widget _srv_widget = null;
public widget_preview _widget_preview = null;
public settings settingsScreen = null;
 
	 /**
	  * Handles every battery change. It logs only levels divisible by 5 (85 is logged, 87 is not)
	  * and rewrites the notification with the charging or remaining label. When battery mode is
	  * on, it enters saver mode once the level drops to the threshold unplugged and leaves it once
	  * the device is plugged in. While saver mode is active and the device stays unplugged,
	  * further events only refresh the notification.
	  */
	 public static String  _battery_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_level%5==0) { 
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Bateria al "+BA.NumberToString(_level),222);
 };
if (_plugged) { 
// The third argument is the module opened when the notification is tapped.
_notification.SetInfo(processBA,"Optimus Battery Saver",_chargingtext+": "+BA.NumberToString(_level)+"%",mostCurrent.widgetScreen.getObject());
 }else {
_notification.SetInfo(processBA,"Optimus Battery Saver",_remainingtext+": "+BA.NumberToString(_level)+"%",mostCurrent.widgetScreen.getObject());
 };
// Uses id 1, the same id passed to StartForeground, so the foreground notification is updated in
// place instead of a second one being posted.
_notification.Notify(1);
if (_batterymodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
// Example with threshold 20: an unplugged reading of 20 enters saver mode, and a later 19 changes
// nothing because _batterysaveractive is already true.
if (_level<=_batterythreshold && anywheresoftware.b4a.keywords.Common.Not(_batterysaveractive) && anywheresoftware.b4a.keywords.Common.Not(_plugged)) { 
_batterysaveractive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Comenzando el modo ahorro",222);
// Full saver: cancels the pending start scheduled under an empty service name and all four mode
// services. No new timed start is armed here.
if (_disableconnectionsinsaver==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_horapico.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_noche.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_finde.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_findenoche.getObject());
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Conexiones desactivadas",222);
 }else {
// Light saver: only the frequency changes and the peak-hour schedule is cancelled. Night and
// weekend schedules stay in place.
_currentfrequency = _saverfrequency;
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_horapico.getObject());
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Cambiada la frecuencia a "+BA.NumberToString(_saverfrequency),222);
 };
 }else if(_batterysaveractive == anywheresoftware.b4a.keywords.Common.True && _plugged == anywheresoftware.b4a.keywords.Common.True) { 
_batterysaveractive = anywheresoftware.b4a.keywords.Common.False;
_currentfrequency = _freq;
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Saliendo del modo ahorro",222);
if (_nightmodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Reactivando el modo noche",222);
_checkmodonoche();
 };
if (_peakhourenabled==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Reactivando el modo Hora Pico",222);
_checkhorapico();
 };
if (_weekendmodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Reactivando el modo Finde",222);
_weekendmode();
 };
// A timed start is armed only when neither the night nor the weekend-night window is active after
// the checks above. With a frequency of 30 it fires 1800000 ms from now.
if (anywheresoftware.b4a.keywords.Common.Not(_nightmodeactive) && anywheresoftware.b4a.keywords.Common.Not(_nightweekendactive)) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_currentfrequency*60*1000,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * Logs the call state and incoming number; no other state changes.
 */
public static String  _battery_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
mostCurrent.myFunctionsHelper._writelog(processBA,"LLamada: "+_state+" "+_incomingnumber,222);
return "";
}
/**
 * Decides whether now lies in the weekly window that runs from the start day at the start time to
 * the end day at the end time. The three day numbers are compared in every possible order, which
 * covers windows that wrap past the end of the week. Then it schedules srv_finde for the end of
 * the window when active, or for its next start when inactive.
 */
public static String  _weekendmode() throws Exception{
int _currentday = 0;
long _start = 0L;
long _end = 0L;
long _next = 0L;
// The flag starts false, so any branch that does not set it leaves the weekend inactive.
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
_currentday = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Window does not wrap and today falls inside its days. Times matter only on the start day (active
// from the start time) and the end day (active until the end time). When both fall on one day, now
// must lie between them.
if ((_weekendstartday <= _currentday && _currentday <= _weekendendday)) { 
if ((_weekendstartday==_currentday) && (_currentday==_weekendendday)) { 
_start = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendstarttime+":00");
_end = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendendtime+":00");
if (_start<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<=_end) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if(_weekendstartday == _currentday) { 
_start = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendstarttime+":00");
if (_start<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if(_weekendendday == _currentday) { 
_end = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendendtime+":00");
if (_end<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if((_currentday <= _weekendstartday && _weekendstartday <= _weekendendday)) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 }else if((_currentday <= _weekendendday && _weekendendday <= _weekendstartday)) { 
if (_currentday==_weekendendday) { 
_end = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendendtime+":00");
if (_end<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if((_weekendstartday <= _weekendendday && _weekendendday <= _currentday)) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 }else if((_weekendendday <= _currentday && _currentday <= _weekendstartday)) { 
if (_weekendendday==_currentday) { 
_end = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendendtime+":00");
if (_end<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }else if(_currentday == _weekendstartday) { 
_start = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendstarttime+":00");
if (_start<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if((_weekendendday <= _weekendstartday && _weekendstartday <= _currentday)) { 
if (_weekendstartday==_currentday) { 
_start = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendstarttime+":00");
if (_start<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_weekendactive = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// TimeParse gives today's date at the given time, which is why the ":00" seconds are appended to
// the stored hour:minute text.
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Estoy en finde: "+String.valueOf(_weekendactive),222);
if (_weekendactive) { 
// Schedule the end of the weekend period
_next = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendendtime+":00");
// Moves the end time forward to the end day, adding 7 when that day number is earlier in the week.
// Example: today 7, end 2 gives 2+7-7 = 2 days ahead.
if (_weekendendday<_currentday) { 
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,_weekendendday+7-_currentday);
 }else {
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,_weekendendday-_currentday);
 };
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Fecha Fin: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_next)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_next),222);
// An active weekend overrides the frequency and clears the night and peak flags. Their schedules
// are cancelled so they cannot switch modes during the weekend.
_currentfrequency = _weekendfrequency;
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Cambiando Frecuencia a la de finde: "+BA.NumberToString(_weekendfrequency),222);
_peakhouractive = anywheresoftware.b4a.keywords.Common.False;
_nightmodeactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_noche.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_horapico.getObject());
// The weekend-night check runs only from here, and only while the weekend is active; it may arm
// srv_findenoche for its own window.
_checknochefinde();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_finde.getObject(),_next,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Schedule the start of the next weekend period
_next = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_weekendstarttime+":00");
// Same day offset for the next start. Example: start 6 at 18:00 and today 4 gives today's 18:00
// plus 2 days.
if (_weekendstartday<_currentday) { 
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,_weekendstartday+7-_currentday);
 }else if(_weekendstartday == _currentday && _weekendendday == _currentday) { 
if (_next<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,7);
 }else {
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,_weekendstartday-_currentday);
 };
 }else {
_next = anywheresoftware.b4a.keywords.Common.DateTime.Add(_next,0,0,_weekendstartday-_currentday);
 };
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Fecha Inicio: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_next)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_next),222);
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_finde.getObject(),_next,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Does nothing unless peak hour is enabled. It orders start (I), now (A) and end (F) into the same
 * six cases the night check uses: now counts as inside the window even when the window crosses
 * midnight. It then sets the frequency and arms srv_horapico for the next boundary.
 */
public static String  _checkhorapico() throws Exception{
_peakstartmillis = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_peakstarttime+":00");
_peakendmillis = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_peakendtime+":00");
_currentmillis = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_peakhourenabled==anywheresoftware.b4a.keywords.Common.True) { 
if (_peakstartmillis<=_currentmillis && _currentmillis<=_peakendmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: I A F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakendmillis),222);
 }else if(_peakstartmillis<=_peakendmillis && _peakendmillis<=_currentmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: I F A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakendmillis,0,0,1)),222);
_peakstartmillis = anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakstartmillis,0,0,1);
 }else if(_currentmillis<=_peakstartmillis && _peakstartmillis<=_peakendmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: A I F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico: Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico: Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakendmillis),222);
 }else if(_currentmillis<=_peakendmillis && _peakendmillis<=_peakstartmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: A F I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakendmillis),222);
 }else if(_peakendmillis<=_currentmillis && _currentmillis<=_peakstartmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: F A I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_peakstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakendmillis,0,0,1)),222);
 }else if(_peakendmillis<=_peakstartmillis && _peakstartmillis<=_currentmillis) { 
_peakhouractive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso hora pico: F I A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico: Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer hora pico: Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakendmillis,0,0,1)),222);
_peakendmillis = anywheresoftware.b4a.keywords.Common.DateTime.Add(_peakendmillis,0,0,1);
 };
// Active: peak frequency and an alarm at the end. Otherwise: base frequency and an alarm at the
// start.
if (_peakhouractive==anywheresoftware.b4a.keywords.Common.True) { 
_currentfrequency = _peakfrequency;
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_horapico.getObject(),_peakendmillis,anywheresoftware.b4a.keywords.Common.True);
 }else {
_currentfrequency = _freq;
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_horapico.getObject(),_peakstartmillis,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Same six-case classification as the peak check, but for the night window. It only sets
 * _nightmodeactive and arms srv_noche at the next boundary; the frequency is left unchanged.
 */
public static String  _checkmodonoche() throws Exception{
_nightstartmillis = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_nightstarttime+":00");
_nightendmillis = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_nightendtime+":00");
_currentmillis = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_nightmodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
// Case letters give the order of start (I), now (A) and end (F)
if (_nightstartmillis<=_currentmillis && _currentmillis<=_nightendmillis) {
_nightmodeactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso I A F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightendmillis),222);
 }else if(_nightstartmillis<=_nightendmillis && _nightendmillis<=_currentmillis) { 
_nightmodeactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso I F A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightendmillis,0,0,1)),222);
// The night window already ended today, so the alarm goes to tomorrow's start.
_nightstartmillis = anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightstartmillis,0,0,1);
 }else if(_currentmillis<=_nightstartmillis && _nightstartmillis<=_nightendmillis) { 
_nightmodeactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso A I F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightendmillis),222);
 }else if(_currentmillis<=_nightendmillis && _nightendmillis<=_nightstartmillis) { 
_nightmodeactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso A F I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightendmillis),222);
 }else if(_nightendmillis<=_currentmillis && _currentmillis<=_nightstartmillis) { 
_nightmodeactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso F A I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_nightstartmillis),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightendmillis,0,0,1)),222);
 }else if(_nightendmillis<=_nightstartmillis && _nightstartmillis<=_currentmillis) { 
_nightmodeactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso F I A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightstartmillis,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Timer Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightendmillis,0,0,1)),222);
// Window crosses midnight and has started, so the end is moved to tomorrow.
_nightendmillis = anywheresoftware.b4a.keywords.Common.DateTime.Add(_nightendmillis,0,0,1);
 };
if (_nightmodeactive==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_noche.getObject(),_nightendmillis,anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_noche.getObject(),_nightstartmillis,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Weekend-night version of the same six-case check, working on local copies of the parsed times
 * and arming srv_findenoche. The weekend flag is not checked here; that is left to its caller.
 */
public static String  _checknochefinde() throws Exception{
long _start = 0L;
long _end = 0L;
_start = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_nightweekendstart+":00");
_end = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_nightweekendend+":00");
_currentmillis = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_nightweekendenabled==anywheresoftware.b4a.keywords.Common.True) { 
if (_start<=_currentmillis && _currentmillis<=_end) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche: I A F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_start,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_end),222);
 }else if(_start<=_end && _end<=_currentmillis) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche: I F A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_start,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_end,0,0,1)),222);
// Today's window is over, so the next start is tomorrow's.
_start = anywheresoftware.b4a.keywords.Common.DateTime.Add(_start,0,0,1);
 }else if(_currentmillis<=_start && _start<=_end) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche: A I F",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_start),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_end),222);
 }else if(_currentmillis<=_end && _end<=_start) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche A F I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_start),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_end),222);
 }else if(_end<=_currentmillis && _currentmillis<=_start) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche F A I",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_start),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_end,0,0,1)),222);
 }else if(_end<=_start && _start<=_currentmillis) { 
_nightweekendactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.myFunctionsHelper._writelog(processBA,"Caso Finde Noche: F I A",222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Inicio en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_start,0,0,1)),222);
mostCurrent.myFunctionsHelper._writelog(processBA,"Fin en: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.Add(_end,0,0,1)),222);
// The window started tonight and crosses midnight, so it ends tomorrow.
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(_end,0,0,1);
 };
if (_nightweekendactive==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_findenoche.getObject(),_end,anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_findenoche.getObject(),_start,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Screen-off handler. With the delay option set and a connection up, the delay timer (20000 ms)
 * turns connectivity off later. Otherwise it is turned off at once.
 */
public static String  _mylock_screenoff(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// The delay path is taken only when at least one radio is currently up; with both already off
// there is nothing to wait for.
if (_disconnectafterdelay==anywheresoftware.b4a.keywords.Common.True && (_connectivity.getWiFi() || _connectivity.getDataConnection())) { 
_timerretraso.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Desconectar en 20 segundos",222);
 }else {
_turnconnectivityoff();
 };
// A new timed start is armed only if the screen had been unlocked since the last screen-off and no
// night, saver or weekend-night state is active. Repeated screen-off events without an unlock arm
// nothing.
if (anywheresoftware.b4a.keywords.Common.Not(_nightmodeactive) && _screenunlocked==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(_batterysaveractive) && anywheresoftware.b4a.keywords.Common.Not(_nightweekendactive)) {
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_currentfrequency*60*1000,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": No estaba en modo noche, el usuario acaba de apagar la pantalla",222);
 };
// Clearing all three flags routes the next service_start into its locked branch, which alternates
// connectivity while the screen stays off.
_connectionsmanaged = anywheresoftware.b4a.keywords.Common.False;
_screenunlocked = anywheresoftware.b4a.keywords.Common.False;
_unlockpending = anywheresoftware.b4a.keywords.Common.False;
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Screen Off & Conexiones Off. Wifi: "+String.valueOf(_connectivity.getWiFi())+". 3G: "+String.valueOf(_connectivity.getDataConnection()),222);
return "";
}
/**
 * On unlock, connections come back only if the resume option is set and saver mode is off. The
 * lock flags are always set, and the delay timer is always stopped so a pending 20-second
 * disconnect cannot fire after the user returns.
 */
public static String  _mylock_userpresent(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_resumeonunlock==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.Not(_batterysaveractive)) {
_connectionsmanaged = anywheresoftware.b4a.keywords.Common.True;
_turnconnectivityon();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Unlocked Phone & Conectividad On",222);
 };
_screenunlocked = anywheresoftware.b4a.keywords.Common.True;
_unlockpending = anywheresoftware.b4a.keywords.Common.True;
_timerretraso.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets every static setting and flag to zero, false or empty and creates fresh wrapper objects;
 * values stay at these defaults until something assigns them.
 */
public static String  _process_globals() throws Exception{
_connectivity = new com.rootsoft.togglelibrary.ToggleLibrary();
_mylock = new anywheresoftware.b4a.phone.PhoneEvents();
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_chargingtext = "";
_remainingtext = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_connectionsmanaged = false;
_screenunlocked = false;
_unlockpending = false;
_currentfrequency = 0;
_startupflag = false;
_wifimanaged = false;
_datamanaged = false;
_preferrednetwork = "";
_resumeonunlock = false;
_disconnectafterdelay = false;
_startonboot = false;
_freq = 0;
_timerretraso = new anywheresoftware.b4a.objects.Timer();
_nightmodeenabled = false;
_nightmodeactive = false;
_nightstarttime = "";
_nightendtime = "";
_nightstartmillis = 0L;
_nightendmillis = 0L;
_currentmillis = 0L;
_peakhourenabled = false;
_peakhouractive = false;
_peakstarttime = "";
_peakendtime = "";
_peakstartmillis = 0L;
_peakendmillis = 0L;
_peakfrequency = 0;
_batterymodeenabled = false;
_batterythreshold = 0;
_batterysaveractive = false;
_disableconnectionsinsaver = false;
_alternativefrequency = false;
_saverfrequency = 0;
_battery = new anywheresoftware.b4a.phone.PhoneEvents();
_weekendmodeenabled = false;
_weekendactive = false;
_weekendstartday = 0;
_weekendendday = 0;
_weekendstarttime = "";
_weekendendtime = "";
_weekendfrequency = 0;
_nightweekendenabled = false;
_nightweekendactive = false;
_nightweekendstart = "";
_nightweekendend = "";
return "";
}
/**
 * Runs once per service instance. It posts the foreground notification first, then sets the flags,
 * timer and connectivity, evaluates the enabled modes, and registers the battery listener last, so
 * the first battery event sees mode state already computed.
 */
public static String  _service_create() throws Exception{
_mylock.Initialize(processBA,"MyLock");
_notification.Initialize();
_notification.setIcon("icon");
_notification.SetInfo(processBA,"Optimus Battery Saver","Service Started",mostCurrent.widgetScreen.getObject());
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
// StartForeground uses id 1, the id that later Notify calls update.
mostCurrent._service.StartForeground(1,_notification.getObject());
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// Labels come from the translations map when it is initialized; otherwise English defaults are
// used.
if (mostCurrent.myFunctionsHelper._translations.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_chargingtext = String.valueOf(mostCurrent.myFunctionsHelper._translations.Get("cargando"));
_remainingtext = String.valueOf(mostCurrent.myFunctionsHelper._translations.Get("resta"));
 }else {
_chargingtext = "Charging";
_remainingtext = "Remaining";
 };
// Starting in the managed and unlocked state makes service_start take neither branch, so nothing
// toggles until a screen-off clears these flags.
_connectionsmanaged = anywheresoftware.b4a.keywords.Common.True;
_screenunlocked = anywheresoftware.b4a.keywords.Common.True;
_unlockpending = anywheresoftware.b4a.keywords.Common.True;
_currentfrequency = _freq;
_batterysaveractive = anywheresoftware.b4a.keywords.Common.False;
// The delay timer is created here but stays disabled until a screen-off event enables it.
_timerretraso.Initialize(processBA,"TimerRetraso",20000L);
_turnconnectivityon();
// Runs in the order night, peak, weekend; an active weekend runs last, overrides the frequency,
// and clears the night and peak flags.
if (_nightmodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
_checkmodonoche();
 };
if (_peakhourenabled==anywheresoftware.b4a.keywords.Common.True) { 
_checkhorapico();
 };
if (_weekendmodeenabled==anywheresoftware.b4a.keywords.Common.True) { 
_weekendmode();
 };
_battery.Initialize(processBA,"Battery");
return "";
}
public static String  _service_destroy() throws Exception{
// Its own, night and peak schedules are cancelled only while connections are managed. The
// connectivity check is always cancelled and the battery and lock listeners always stopped.
if (_connectionsmanaged==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_noche.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_horapico.getObject());
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Servicio destruido por el usuario",222);
 };
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_checkconnectivity.getObject());
_mylock.StopListening();
_battery.StopListening();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Service Destroyed",222);
return "";
}
/**
 * Acts only when the service is not managing connections. With the screen locked it alternates:
 * off for _currentfrequency minutes, then on for 90000 ms. With the screen unlocked but unmanaged
 * it alternates using _unlockpending.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Service Started. Wifi: "+String.valueOf(_connectivity.getWiFi())+". 3G: "+String.valueOf(_connectivity.getDataConnection()),222);
// Locked branch. Example with frequency 15: connections stay off for 900000 ms, come on for a
// 90-second window, then go off again on the next start.
if (anywheresoftware.b4a.keywords.Common.Not(_connectionsmanaged) && anywheresoftware.b4a.keywords.Common.Not(_screenunlocked)) {
if (_connectivity.getWiFi()==anywheresoftware.b4a.keywords.Common.False && _connectivity.getDataConnection()==anywheresoftware.b4a.keywords.Common.False) {
_turnconnectivityon();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+90000L,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Conexiones On",222);
 }else {
_turnconnectivityoff();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_currentfrequency*60*1000,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Conexiones Off",222);
 };
 }else if(_connectionsmanaged == anywheresoftware.b4a.keywords.Common.False && _screenunlocked == anywheresoftware.b4a.keywords.Common.True) { 
// Unlocked but unmanaged: turns radios off once and marks the unlock as pending. The next start,
// finding them off, turns them back on and clears the mark. Other combinations change nothing.
if ((_connectivity.getWiFi() || _connectivity.getDataConnection()) && anywheresoftware.b4a.keywords.Common.Not(_unlockpending)) {
_turnconnectivityoff();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_currentfrequency*60*1000,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Conexiones Off",222);
_unlockpending = anywheresoftware.b4a.keywords.Common.True;
 }else if(anywheresoftware.b4a.keywords.Common.Not(_connectivity.getWiFi() || _connectivity.getDataConnection()) && _unlockpending == anywheresoftware.b4a.keywords.Common.True) { 
_turnconnectivityon();
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+90000L,anywheresoftware.b4a.keywords.Common.True);
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Conexiones On",222);
_unlockpending = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
public static String  _timerretraso_tick() throws Exception{
// Disabled before acting, so the timer fires only once per screen-off.
_timerretraso.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_turnconnectivityoff();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Pasaron los 20 segundos",222);
return "";
}
public static String  _turnconnectivityoff() throws Exception{
// Cancelling the connectivity check first keeps a check armed by _turnconnectivityon from running
// after the radios are off.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,mostCurrent._srv_checkconnectivity.getObject());
// Only radios marked as managed are touched, and only when currently on.
if (_wifimanaged==anywheresoftware.b4a.keywords.Common.True) {
if (_connectivity.getWiFi()==anywheresoftware.b4a.keywords.Common.True) {
_connectivity.TurnWiFiOff();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Apagando Wifi",222);
 };
 };
if (_datamanaged==anywheresoftware.b4a.keywords.Common.True) {
if (_connectivity.getDataConnection()==anywheresoftware.b4a.keywords.Common.True) {
_connectivity.TurnDataConnectionOff();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Apagando 3G",222);
 };
 };
return "";
}
public static String  _turnconnectivityon() throws Exception{
// With both radios managed, only one is turned on: the exact text "Wifi" selects Wi-Fi, and any
// other value selects mobile data.
if (_wifimanaged==anywheresoftware.b4a.keywords.Common.True && _datamanaged==anywheresoftware.b4a.keywords.Common.True) {
if ((_preferrednetwork).equals("Wifi")) {
_connectivity.TurnWiFiOn();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Prendiendo Wifi",222);
 }else {
_connectivity.TurnDataConnectionOn();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Prendiendo 3G",222);
 };
 }else if(_wifimanaged == anywheresoftware.b4a.keywords.Common.True) { 
_connectivity.TurnWiFiOn();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Prendiendo Wifi",222);
 }else if(_datamanaged == anywheresoftware.b4a.keywords.Common.True) { 
_connectivity.TurnDataConnectionOn();
mostCurrent.myFunctionsHelper._writelog(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+": Prendiendo 3G",222);
 };
// The connectivity check is armed 60000 ms ahead on every call, even when neither radio is
// managed.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,mostCurrent._srv_checkconnectivity.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+60000L,anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
