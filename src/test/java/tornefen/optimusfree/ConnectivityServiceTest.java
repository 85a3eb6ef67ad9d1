/*
 * Robolectric tests that drive srv_battery and srv_checkconnectivity through broadcasts and fired
 * alarms, checking the radios, the notification text and the scheduled alarms. Each test resets
 * the process, loads settings through myfunctions._loadsettings, starts srv_battery and idles the
 * looper after every broadcast so posted work runs. An alarm is found by the class of the receiver
 * its PendingIntent targets, the service's nested <name>_BR. fire() runs that receiver by hand and
 * returns the service intent it started, which the test feeds back into the service controller.
 * The last test checks which log types myfunctions._writelog writes to file.
 */
package tornefen.optimusfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWifiInfo;

import anywheresoftware.b4a.objects.collections.Map;

/** srv_battery, srv_checkconnectivity and myfunctions._writelog, run as Robolectric hosts them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityServiceTest {
	/**
	 * One minute in milliseconds; every expected alarm delay is a multiple of it, apart from one
	 * 90 s case.
	 */
	static final long MIN = 60000;
	Application app;
	WifiManager wifi;
	TelephonyManager tel;

	@Before
	public void setUp() throws Exception {
		TestSupport.newProcess();
		app = RuntimeEnvironment.getApplication();
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		tel = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Process globals are initialised before any settings are loaded or any service is
		// started.
		main.initializeProcessGlobals();
	}

	/** Loads settings as the app does: a Configuration.dat-style map (strings) through _loadsettings. */
	void settings(String... kv) throws Exception {
		// Defaults are put first and kv afterwards, so a later key replaces a default:
		// settings("AllowData", "true") leaves AllowData as "true". kv must hold an even number of
		// strings, or a[i + 1] is out of bounds.
		String[] d = { "Language", "english.txt", "AllowWifi", "true", "AllowData", "false", "Prioridad", "Wifi", "Freq", "10",
				"FreqHoraPico", "5", "LimiteBateria", "15", "FrecuenciaAhorro", "30", "DiaInicio", "5", "DiaFin", "7", "FreqFinde", "30" };
		Map m = new Map();
		m.Initialize();
		for (String[] a : new String[][] { d, kv })
			for (int i = 0; i < a.length; i += 2)
				m.Put(a[i], a[i + 1]);
		myfunctions._loadsettings(null, m);
	}

	ServiceController<srv_battery> startBattery() {
		// Creates the service and delivers start id 1, then idles so its queued work has run
		// before the test continues.
		ServiceController<srv_battery> c = Robolectric.buildService(srv_battery.class).create().startCommand(0, 1);
		TestSupport.idle();
		return c;
	}

	void send(Intent i) {
		app.sendBroadcast(i);
		TestSupport.idle();
	}

	void battery(int level, boolean plugged) {
		// The scale is fixed at 100, so level is already a percentage.
		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? 1 : 0));
	}

	ScheduledAlarm alarm(Class<?> svc) {
		// For srv_battery this builds "srv_battery$srv_battery_BR" after the package prefix; the
		// first alarm aimed at that receiver is returned, or null if there is none.
		String br = svc.getName() + "$" + svc.getSimpleName() + "_BR";
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(br))
				return a;
		return null;
	}

	/** The service's alarm fires delay ms after t0 (t0 taken just before the action). */
	void assertAlarm(Class<?> svc, long t0, long delay) {
		ScheduledAlarm a = alarm(svc);
		assertNotNull(svc.getSimpleName() + " scheduled", a);
		// The service reads the clock somewhere between t0 and now. With delay 10 * MIN, the
		// trigger must fall between t0 + 600000 and the current time + 600000.
		assertTrue("at +" + delay, a.triggerAtTime >= t0 + delay && a.triggerAtTime <= System.currentTimeMillis() + delay);
	}

	/** The service's alarm fires: its <name>_BR receiver gets the broadcast and starts the service. */
	Intent fire(Class<?> svc) throws Exception {
		// Throws a NullPointerException if the service has no alarm scheduled.
		Intent alarm = shadowOf(alarm(svc).operation).getSavedIntent();
		((BroadcastReceiver) Class.forName(alarm.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(app, alarm);
		Intent in = shadowOf(app).getNextStartedService();
		assertEquals(svc.getName(), in.getComponent().getClassName());
		return in;
	}

	void fireBatteryAlarm(ServiceController<srv_battery> c) throws Exception {
		// Start id 2 marks this delivery as a later start, not the first one.
		c.withIntent(fire(srv_battery.class)).startCommand(0, 2);
		TestSupport.idle();
	}

	String notificationText() {
		// Reads the notification posted with id 1.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void createStartsForegroundRadiosCheckAndBatteryListener() throws Exception {
		settings("Language", "spanish.txt");
		// Wi-Fi starts off: the service turns it on because AllowWifi is true, leaves data off and
		// schedules a connectivity check one minute ahead.
		wifi.setWifiEnabled(false);
		long t0 = System.currentTimeMillis();
		srv_battery s = startBattery().get();
		Notification n = shadowOf(s).getLastForegroundNotification();
		assertEquals("Service Started", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(widget.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(wifi.isWifiEnabled());
		assertFalse(tel.isDataEnabled());
		assertAlarm(srv_checkconnectivity.class, t0, MIN);
		battery(40, false);
		// Unplugged and plugged levels produce different Spanish texts, while the start
		// notification stays in English.
		assertEquals("Restante: 40%", notificationText());
		battery(41, true);
		assertEquals("Cargando: 41%", notificationText());
	}

	@Test
	public void screenOffTurnsRadiosOffAndSchedulesNextWakeUp() throws Exception {
		settings();
		startBattery();
		assertTrue(wifi.isWifiEnabled());
		long t0 = System.currentTimeMillis();
		// Screen off turns Wi-Fi off, drops the pending connectivity check and schedules the next
		// wake-up after Freq, 10 minutes.
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		assertFalse(wifi.isWifiEnabled());
		assertNull(alarm(srv_checkconnectivity.class));
		assertAlarm(srv_battery.class, t0, 10 * MIN);
		// ActivarTrasDesbloq not set: unlocking leaves the radios off.
		send(new Intent(Intent.ACTION_USER_PRESENT));
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void delayedDisconnectAfterTimerUnlockRestoresAndCancelsIt() throws Exception {
		// With DesconectarRetraso the radios stay on at screen off and go off within 21 seconds.
		// Unlocking before that point cancels the pending turn-off.
		settings("DesconectarRetraso", "true", "ActivarTrasDesbloq", "true");
		startBattery();
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		assertTrue(wifi.isWifiEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertFalse(wifi.isWifiEnabled());
		send(new Intent(Intent.ACTION_USER_PRESENT));
		assertTrue(wifi.isWifiEnabled());
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		send(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void scheduledStartWhileLockedCyclesRadios() throws Exception {
		settings();
		ServiceController<srv_battery> c = startBattery();
		// Both alarms fire while the screen is locked. The first turns Wi-Fi on, plans the next
		// wake-up in 90 s and a check in one minute. The second turns Wi-Fi off again and goes
		// back to the 10-minute Freq.
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		long t0 = System.currentTimeMillis();
		fireBatteryAlarm(c);
		assertTrue(wifi.isWifiEnabled());
		assertAlarm(srv_battery.class, t0, 90000);
		assertAlarm(srv_checkconnectivity.class, t0, MIN);
		t0 = System.currentTimeMillis();
		fireBatteryAlarm(c);
		assertFalse(wifi.isWifiEnabled());
		assertAlarm(srv_battery.class, t0, 10 * MIN);
		assertNull(alarm(srv_checkconnectivity.class));
	}

	@Test
	public void fullSaverModeCancelsEveryScheduleUntilPluggedIn() throws Exception {
		settings("ActivarSuperAhorro", "true", "DesactivarConexiones", "true");
		startBattery();
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		// 16% is above LimiteBateria 15, so schedules remain. At 15% every alarm is cancelled, and
		// plugging in brings back the 10-minute schedule.
		battery(16, false);
		assertNotNull(alarm(srv_battery.class));
		battery(15, false);
		assertEquals("Remaining: 15%", notificationText());
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		long t0 = System.currentTimeMillis();
		battery(15, true);
		assertAlarm(srv_battery.class, t0, 10 * MIN);
	}

	@Test
	public void lightSaverModeUsesSaverFrequencyUntilPluggedIn() throws Exception {
		// At 10% with connections kept, the first alarm turns the radios on. The second turns them
		// off and waits FrecuenciaAhorro, 30 minutes, instead of Freq, until the charger is
		// plugged in.
		settings("ActivarSuperAhorro", "true", "DesactivarConexiones", "false");
		ServiceController<srv_battery> c = startBattery();
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		battery(10, false);
		fireBatteryAlarm(c);
		long t0 = System.currentTimeMillis();
		fireBatteryAlarm(c);
		assertAlarm(srv_battery.class, t0, 30 * MIN);
		t0 = System.currentTimeMillis();
		battery(10, true);
		assertAlarm(srv_battery.class, t0, 10 * MIN);
	}

	@Test
	public void destroyCancelsSchedulesAndStopsBatteryListener() throws Exception {
		settings("ActivarTrasDesbloq", "true");
		ServiceController<srv_battery> c = startBattery();
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		send(new Intent(Intent.ACTION_USER_PRESENT));
		// An incoming-call state broadcast; afterwards both alarms are still expected to exist
		// before destroy.
		send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, "RINGING"));
		assertNotNull(alarm(srv_battery.class));
		assertNotNull(alarm(srv_checkconnectivity.class));
		assertTrue(batteryListening());
		// Destroying the service must cancel every alarm and unregister its battery receiver.
		c.destroy();
		TestSupport.idle();
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		assertFalse(batteryListening());
	}

	boolean batteryListening() {
		// True if any registered receiver's filter still contains the battery-changed action.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED))
				return true;
		return false;
	}

	/** srv_checkconnectivity runs from the alarm srv_battery set, then stops itself. */
	void check() throws Exception {
		// The service is built with the intent the fired alarm produced and must stop itself after
		// its check.
		Robolectric.buildService(srv_checkconnectivity.class, fire(srv_checkconnectivity.class)).create().startCommand(0, 1);
		TestSupport.idle();
		assertEquals(srv_checkconnectivity.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void checkConnectivityWifiWithoutAddressSwitchesToData() throws Exception {
		// Wi-Fi is on but has no address, so the check switches to mobile data and schedules a
		// battery wake-up one minute ahead.
		settings("AllowData", "true");
		startBattery();
		long t0 = System.currentTimeMillis();
		check();
		assertFalse(wifi.isWifiEnabled());
		assertTrue(tel.isDataEnabled());
		assertAlarm(srv_battery.class, t0, MIN);
		// With a Wi-Fi address nothing changes.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
		shadowOf(wifi).setConnectionInfo(info);
		wifi.setWifiEnabled(true);
		tel.setDataEnabled(false);
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(srv_battery.class).operation);
		check();
		assertTrue(wifi.isWifiEnabled());
		assertFalse(tel.isDataEnabled());
		assertNull(alarm(srv_battery.class));
	}

	@Test
	public void checkConnectivityDataOnlyDisconnectedTurnsDataOff() throws Exception {
		settings("AllowWifi", "false", "AllowData", "true");
		startBattery();
		assertTrue(tel.isDataEnabled());
		// Data is the only allowed radio and reports disconnected, so the check turns data off and
		// waits Freq, 10 minutes.
		shadowOf(tel).setDataState(TelephonyManager.DATA_DISCONNECTED);
		long t0 = System.currentTimeMillis();
		check();
		assertFalse(tel.isDataEnabled());
		assertAlarm(srv_battery.class, t0, 10 * MIN);
	}

	@Test
	public void writeLogAppendsTypes111And333ToMyLog() throws Exception {
		// Only log types 111 and 333 reach MyLog.txt in the external files dir, each followed by a
		// newline; type 222 is dropped.
		myfunctions._writelog(null, "one", 111);
		myfunctions._writelog(null, "two", 222);
		myfunctions._writelog(null, "three", 333);
		assertEquals("one\nthree\n", new String(Files.readAllBytes(new java.io.File(app.getExternalFilesDir(null), "MyLog.txt").toPath()), "UTF-8"));
	}
}
