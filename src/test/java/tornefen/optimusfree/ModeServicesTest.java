/*
 * Tests the alarm-driven mode services, the boot service and the night/peak overlap check against
 * Robolectric's alarm manager. settings() lays key=value overrides over DEFAULTS, startBattery()
 * loads them and creates srv_battery, and srv_battery's create step schedules each enabled mode's
 * alarm. fire() delivers a scheduled alarm's saved intent to the service's nested _BR receiver,
 * and run() then runs the service that receiver starts. Between alarms the tests reload the
 * settings with windows shifted around the current time, so a service sees itself just inside or
 * just past its window. The assertions read srv_battery's static fields, which all services in the
 * process share.
 */
package tornefen.optimusfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/** The alarm-driven mode services, the boot service and the night/peak interference rule. */
@RunWith(RobolectricTestRunner.class)
public class ModeServicesTest {
	/**
	 * Full settings map used as the base for every test; Freq=10 and FreqHoraPico=5 are the
	 * frequencies the peak and weekend tests expect to see restored or applied.
	 */
	private static final String DEFAULTS = "ActivarOptimus=true,Language=english.txt,AllowWifi=true,AllowData=true,"
			+ "Prioridad=Wifi,ActivarTrasDesbloq=false,BootInit=false,Freq=10,ActivarNoche=false,HoraInicio=23:00,"
			+ "HoraFinal=08:00,ActivarHoraPico=false,HoraPicoInicio=16:00,HoraPicoFin=20:00,FreqHoraPico=5,"
			+ "ActivarSuperAhorro=false,LimiteBateria=15,DesactivarConexiones=true,FrecuenciaAlternativa=false,"
			+ "FrecuenciaAhorro=30,ActivarFinde=false,DiaInicio=5,DiaFin=7,DiaHoraInicio=18:00,DiaHoraFin=22:00,"
			+ "FreqFinde=30,ActivarFindeNoche=false,FindeHoraNocheInicio=23:00,FindeHoraNocheFin=10:00,DesconectarRetraso=false";
	private Application app;
	/**
	 * Kept so lockAndWake can send a second start command to the same srv_battery instance that
	 * startBattery created.
	 */
	private ServiceController<srv_battery> battery;

	@Before
	public void setUp() throws Exception {
		// Runs before each test because srv_battery's mode flags and frequencies are static and
		// would otherwise carry over between tests.
		TestSupport.newProcess();
		app = RuntimeEnvironment.getApplication();
	}

	/** The settings map with the given "key=value" pairs over the defaults. */
	private static Map settings(String... pairs) {
		Map m = new Map();
		m.Initialize();
		// Overrides come after the defaults, so an override works only if a later Put of the same
		// key replaces the earlier value; entries without '=' are skipped, and the key ends at the
		// first '=', as in "HoraInicio=23:00".
		for (String kv : (DEFAULTS + "," + String.join(",", pairs)).split(","))
			if (kv.contains("="))
				m.Put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
		return m;
	}

	/** Loads the settings into the process, as the screens do, and starts srv_battery with them. */
	private void startBattery(String... pairs) throws Exception {
		// The settings are loaded before srv_battery is created so that its create step schedules
		// alarms from the overridden values, as the trigger-time assertions that follow expect.
		main.initializeProcessGlobals();
		myfunctions._loadsettings(null, settings(pairs));
		battery = Robolectric.buildService(srv_battery.class).create();
	}

	/** "HH:mm" of now plus the given minutes. */
	private static String hm(int minutes) {
		// Minutes are widened to long before multiplying; the result wraps past midnight, so at
		// 23:30 hm(60) gives "00:30".
		return new SimpleDateFormat("HH:mm").format(System.currentTimeMillis() + minutes * 60000L);
	}

	/** Today at hh:mm plus the given days. */
	private static long at(String hhmm, int days) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
		c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
		// Seconds and milliseconds are zeroed so the result can be compared exactly with alarms
		// scheduled for a whole minute.
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	/** The next time the clock shows hh:mm. */
	private static long next(String hhmm) {
		long t = at(hhmm, 0);
		// A time earlier than now moves to tomorrow: at 14:10, next("14:07") is tomorrow at 14:07,
		// while next("14:15") is today.
		return t < System.currentTimeMillis() ? at(hhmm, 1) : t;
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** The scheduled alarm whose PendingIntent targets the service's <name>_BR receiver, or null. */
	private ScheduledAlarm alarm(Class<?> svc) {
		// Matches the nested receiver by class name, e.g. srv_noche$srv_noche_BR; a null result is
		// how the tests assert that an alarm was cancelled.
		for (ScheduledAlarm a : shadowOf(alarmManager()).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName()
					.equals(svc.getName() + "$" + svc.getSimpleName() + "_BR"))
				return a;
		return null;
	}

	/** Fires the service's alarm: its receiver gets the saved intent; returns the start it asks for. */
	private Intent fire(Class<?> svc) throws Exception {
		ScheduledAlarm a = alarm(svc);
		assertNotNull("alarm of " + svc.getSimpleName(), a);
		// The fired alarm is cancelled first, so any alarm found for this service afterwards must
		// have been scheduled again by the run.
		alarmManager().cancel(a.operation);
		Intent saved = shadowOf(a.operation).getSavedIntent();
		((BroadcastReceiver) Class.forName(saved.getComponent().getClassName()).getDeclaredConstructor().newInstance())
				.onReceive(app, saved);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(svc.getName(), start.getComponent().getClassName());
		return start;
	}

	/** Fires a mode service's alarm and runs the service; it must stop itself. */
	private <T extends android.app.Service> void run(Class<T> svc) throws Exception {
		// The service is built with the intent its receiver asked for; the stopped-service check
		// fails unless the service ends itself.
		Robolectric.buildService(svc, fire(svc)).create().startCommand(0, 1);
		assertEquals(svc.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	private boolean wifi() {
		return ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	private TelephonyManager phone() {
		return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Screen off, then srv_battery's wake-up alarm runs: the radios are up and srv_battery is scheduled. */
	private void lockAndWake() throws Exception {
		// Locking the screen must turn Wi-Fi off, and the srv_battery alarm must then bring it
		// back and schedule the next periodic wake-up.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		TestSupport.idle();
		assertFalse(wifi());
		battery.withIntent(fire(srv_battery.class)).startCommand(0, 2);
		phone().setDataEnabled(true);
		assertTrue(wifi());
		assertNotNull(alarm(srv_battery.class));
	}

	@Test
	public void nightWindowEnteredAndLeftThroughItsAlarms() throws Exception {
		String later = hm(60);
		// The window starts an hour from now, so night mode is off and srv_noche's alarm is set
		// for the window start.
		startBattery("ActivarNoche=true", "HoraInicio=" + later, "HoraFinal=" + hm(120));
		assertFalse(srv_battery._nightmodeactive);
		assertEquals(next(later), alarm(srv_noche.class).triggerAtTime);
		lockAndWake();
		String end = hm(60);
		// Reloaded so the window began 3 minutes ago; running srv_noche must then enter night
		// mode, drop both radios, cancel the periodic wake-up and schedule itself for the window
		// end.
		myfunctions._loadsettings(null, settings("ActivarNoche=true", "HoraInicio=" + hm(-3), "HoraFinal=" + end));
		run(srv_noche.class);
		assertTrue(srv_battery._nightmodeactive);
		assertFalse(wifi());
		assertFalse(phone().isDataEnabled());
		assertNull(alarm(srv_battery.class));
		assertEquals(next(end), alarm(srv_noche.class).triggerAtTime);

		String start = hm(-60);
		// Now the window ended 3 minutes ago: leaving night mode reschedules srv_battery at
		// Freq=10 minutes, i.e. 10 × 60000 = 600000 ms after the run, and srv_noche at the start
		// time, which has passed, so tomorrow.
		myfunctions._loadsettings(null, settings("ActivarNoche=true", "HoraInicio=" + start, "HoraFinal=" + hm(-3)));
		long before = System.currentTimeMillis();
		run(srv_noche.class);
		long after = System.currentTimeMillis();
		assertFalse(srv_battery._nightmodeactive);
		long wake = alarm(srv_battery.class).triggerAtTime;
		assertTrue(wake >= before + 600000 && wake <= after + 600000);
		assertEquals(next(start), alarm(srv_noche.class).triggerAtTime);
	}

	@Test
	public void peakWindowChangesTheFrequencyThroughItsAlarms() throws Exception {
		String later = hm(60);
		startBattery("ActivarHoraPico=true", "HoraPicoInicio=" + later, "HoraPicoFin=" + hm(120));
		assertEquals(10, srv_battery._currentfrequency);
		assertEquals(next(later), alarm(srv_horapico.class).triggerAtTime);
		String end = hm(60);
		// Entering the peak window swaps the current frequency from Freq=10 to FreqHoraPico=5;
		// leaving it below restores 10.
		myfunctions._loadsettings(null, settings("ActivarHoraPico=true", "HoraPicoInicio=" + hm(-3), "HoraPicoFin=" + end));
		run(srv_horapico.class);
		assertTrue(srv_battery._peakhouractive);
		assertEquals(5, srv_battery._currentfrequency);
		assertEquals(next(end), alarm(srv_horapico.class).triggerAtTime);

		String start = hm(-60);
		myfunctions._loadsettings(null, settings("ActivarHoraPico=true", "HoraPicoInicio=" + start, "HoraPicoFin=" + hm(-3)));
		run(srv_horapico.class);
		assertFalse(srv_battery._peakhouractive);
		assertEquals(10, srv_battery._currentfrequency);
		assertEquals(next(start), alarm(srv_horapico.class).triggerAtTime);
	}

	@Test
	public void weekendNightStartTurnsRadiosOffAndCancelsThePeriodicWakeUp() throws Exception {
		// DAY_OF_WEEK runs 1 to 7, so today % 7 + 1 is tomorrow's number (7 becomes 1); the
		// weekend window runs from today 00:00 to tomorrow 12:00 and is already active when
		// srv_battery starts.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		String[] weekend = { "ActivarFinde=true", "DiaInicio=" + today, "DiaHoraInicio=00:00",
				"DiaFin=" + (today % 7 + 1), "DiaHoraFin=12:00", "ActivarFindeNoche=true" };
		String later = hm(60);
		startBattery(concat(weekend, new String[] { "FindeHoraNocheInicio=" + later, "FindeHoraNocheFin=" + hm(120) }));
		assertTrue(srv_battery._weekendactive);
		assertEquals(next(later), alarm(srv_findenoche.class).triggerAtTime);
		lockAndWake();
		String end = hm(60);
		// As with the plain night mode, the weekend night window now began 3 minutes ago, so
		// srv_findenoche must drop the radios and stop the periodic wake-up.
		myfunctions._loadsettings(null, settings(concat(weekend, new String[] { "FindeHoraNocheInicio=" + hm(-3),
				"FindeHoraNocheFin=" + end })));
		run(srv_findenoche.class);
		assertTrue(srv_battery._nightweekendactive);
		assertFalse(wifi());
		assertFalse(phone().isDataEnabled());
		assertNull(alarm(srv_battery.class));
		assertEquals(next(end), alarm(srv_findenoche.class).triggerAtTime);
	}

	private static String[] concat(String[] a, String[] b) {
		String[] r = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	@Test
	public void weekendAlarmFlipsTheStateSetsTheFrequencyAndSchedulesTheNextEdge() throws Exception {
		// The weekend runs from tomorrow 10:00 until the day after at 20:00; (today + 1) % 7 + 1
		// is two days ahead, e.g. Friday 6 gives start 7 and end 1.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		startBattery("ActivarFinde=true", "DiaInicio=" + (today % 7 + 1), "DiaHoraInicio=10:00",
				"DiaFin=" + ((today + 1) % 7 + 1), "DiaHoraFin=20:00", "FreqFinde=30");
		assertFalse(srv_battery._weekendactive);
		assertEquals(at("10:00", 1), alarm(srv_finde.class).triggerAtTime);
		// Each srv_finde run flips _weekendactive even though the clock has not moved, and
		// schedules the edge that follows: the end while active, the next start otherwise.
		run(srv_finde.class);
		assertTrue(srv_battery._weekendactive);
		assertEquals(30, srv_battery._currentfrequency);
		assertEquals(at("20:00", 2), alarm(srv_finde.class).triggerAtTime);
		run(srv_finde.class);
		assertFalse(srv_battery._weekendactive);
		assertEquals(10, srv_battery._currentfrequency);
		assertEquals(at("10:00", 1), alarm(srv_finde.class).triggerAtTime);
	}

	@Test
	public void bootStartsTheServiceOnlyWhenBootInitIsSet() throws Exception {
		// srv_checkboot reads its settings from Configuration.dat, so the file is written before
		// the boot broadcast.
		Common.File.WriteMap(Common.File.getDirInternal(), "Configuration.dat", settings("BootInit=true", "Freq=7"));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		TestSupport.idle();
		Intent boot = shadowOf(app).getNextStartedService();
		assertEquals(srv_checkboot.class.getName(), boot.getComponent().getClassName());
		Robolectric.buildService(srv_checkboot.class, boot).create().startCommand(0, 1);
		assertEquals(7, srv_battery._freq);
		assertEquals(srv_battery.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(srv_checkboot.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// With BootInit=false the same boot intent starts nothing, and _freq keeps 7 instead of
		// taking the file's 9.
		Common.File.WriteMap(Common.File.getDirInternal(), "Configuration.dat", settings("BootInit=false", "Freq=9"));
		Robolectric.buildService(srv_checkboot.class, boot).create().startCommand(0, 1);
		assertEquals(7, srv_battery._freq);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(srv_checkboot.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	private static boolean interferes(boolean night, String ns, String ne, boolean peak, String ps, String pe) throws Exception {
		// The window fields are set directly on srv_battery because _checkinterference reads them
		// from there.
		srv_battery._nightmodeenabled = night;
		srv_battery._nightstarttime = ns;
		srv_battery._nightendtime = ne;
		srv_battery._peakhourenabled = peak;
		srv_battery._peakstarttime = ps;
		srv_battery._peakendtime = pe;
		return myfunctions._checkinterference(null);
	}

	@Test
	public void interferenceOfNightAndPeakWindows() throws Exception {
		// Cases: same-day overlap; disjoint same-day windows; a peak just after a night that
		// crosses midnight; a peak overlapping that night's end (05:00–06:00); a night inside the
		// gap of a peak crossing midnight; a night overlapping such a peak (01:00–02:00); both
		// windows crossing midnight; and either mode disabled, which never interferes.
		assertTrue(interferes(true, "20:00", "23:00", true, "22:00", "23:30"));
		assertFalse(interferes(true, "01:00", "05:00", true, "16:00", "20:00"));
		assertFalse(interferes(true, "22:00", "06:00", true, "07:00", "08:00"));
		assertTrue(interferes(true, "22:00", "06:00", true, "05:00", "07:00"));
		assertFalse(interferes(true, "03:00", "05:00", true, "22:00", "02:00"));
		assertTrue(interferes(true, "01:00", "05:00", true, "22:00", "02:00"));
		assertTrue(interferes(true, "22:00", "06:00", true, "23:00", "01:00"));
		assertFalse(interferes(false, "20:00", "23:00", true, "22:00", "23:30"));
		assertFalse(interferes(true, "20:00", "23:00", false, "22:00", "23:30"));
	}
}
