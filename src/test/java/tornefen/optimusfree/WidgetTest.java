/*
 * Robolectric tests of the widget screen, its one-time preview, the home-screen widget and the
 * battery service's notification. Each test starts from cleared module statics and, where it needs
 * settings, a Configuration.dat written before any module starts. Views that have an event but no
 * field are found through their click listener's event name. Mode labels are checked by comparing
 * their colors with each other, not with fixed colors.
 */
package tornefen.optimusfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Without this reset, mostCurrent, isFirst and the other statics would carry over from the
		// previous test.
		TestSupport.newProcess();
		app = RuntimeEnvironment.getApplication();
	}

	/** Stored settings with the service on and the given modes. */
	private void writeConfig(boolean night, boolean saver, boolean weekend, boolean peak) throws Exception {
		// Key=value lines in the form Properties reads, with the service on; only the four mode
		// flags vary between tests.
		String s = "ActivarOptimus=true\nLanguage=english.txt\nAllowWifi=true\nAllowData=false\nPrioridad=Wifi\n"
				+ "ActivarTrasDesbloq=false\nBootInit=false\nFreq=10\nActivarNoche=" + night + "\nHoraInicio=23:00\n"
				+ "HoraFinal=08:00\nActivarHoraPico=" + peak + "\nHoraPicoInicio=16:00\nHoraPicoFin=20:00\nFreqHoraPico=5\n"
				+ "ActivarSuperAhorro=" + saver + "\nLimiteBateria=15\nDesactivarConexiones=true\nFrecuenciaAlternativa=false\n"
				+ "FrecuenciaAhorro=30\nActivarFinde=" + weekend + "\nDiaInicio=5\nDiaFin=7\nDiaHoraInicio=18:00\n"
				+ "DiaHoraFin=22:00\nFreqFinde=30\nActivarFindeNoche=false\nFindeHoraNocheInicio=23:00\nFindeHoraNocheFin=07:00\n";
		Files.write(new File(app.getFilesDir(), "Configuration.dat").toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	private static int color(LabelWrapper l) {
		// Comparing these between labels keeps the tests independent of the app's actual on and
		// off colors.
		return l.getObject().getCurrentTextColor();
	}

	/** The view whose click raises the given event (views with an event but no field). */
	private static View byEvent(View root, String event) throws Exception {
		// Assumes the listener is an inner class of ViewWrapper, whose this$0 field leads back to
		// the wrapper and its eventName; a listener of any other shape makes the reflection throw,
		// which fails the test.
		View.OnClickListener l = shadowOf(root).getOnClickListener();
		if (l != null) {
			Field outer = l.getClass().getDeclaredField("this$0");
			outer.setAccessible(true);
			Field name = ViewWrapper.class.getDeclaredField("eventName");
			name.setAccessible(true);
			if (event.equals(name.get(outer.get(l))))
				return root;
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = byEvent(((ViewGroup) root).getChildAt(i), event);
				if (v != null)
					return v;
			}
		return null;
	}

	private static View view(String event) throws Exception {
		View v = byEvent(widget.mostCurrent.getWindow().getDecorView(), event);
		assertNotNull(event, v);
		return v;
	}

	@Test
	public void notificationTapOpensWidgetWithBatteryLevelAndModes() throws Exception {
		writeConfig(true, true, false, false);
		TestSupport.start(main.class);
		// Creating the service posts its foreground notification; the intent saved in that
		// notification's contentIntent is what a tap would start.
		srv_battery service = Robolectric.buildService(srv_battery.class).create().get();
		Notification n = shadowOf(service).getLastForegroundNotification();
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(widget.class.getName(), tap.getComponent().getClassName());

		Robolectric.buildActivity(widget.class, tap).setup();
		TestSupport.idle();
		// A level of 57 on a scale of 100 should read as 57%; the label is checked only after idle
		// has let the broadcast be delivered.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		TestSupport.idle();
		widget w = widget.mostCurrent;
		assertEquals("57%", w._lbl_porcentaje.getText());
		// night and saver on, weekend and peak off
		assertEquals(color(w._lbl_finde), color(w._lbl_horapico));
		// Off modes share one color and on modes differ from it, so these checks hold whatever the
		// app's two colors are.
		assertNotEquals(color(w._lbl_finde), color(w._lbl_nocturno));
		assertNotEquals(color(w._lbl_horapico), color(w._lbl_super_ahorro));
	}

	@Test
	public void offButtonStopsServiceCancelsSchedulesAndStoresOff() throws Exception {
		writeConfig(false, false, true, true);
		TestSupport.start(widget.class);
		widget w = widget.mostCurrent;
		int weekendOn = color(w._lbl_finde), peakOn = color(w._lbl_horapico), off = color(w._lbl_nocturno);
		assertEquals(off, color(w._lbl_super_ahorro));
		assertNotEquals(off, weekendOn);
		assertNotEquals(off, peakOn);
		Class<?>[] scheduled = { srv_battery.class, srv_noche.class, srv_horapico.class, srv_finde.class, srv_findenoche.class };
		// Each alarm is set 600000 ms (ten minutes) ahead and goes to its own service's _BR
		// receiver, so the five pending intents differ by component despite the shared request
		// code 1.
		for (Class<?> s : scheduled)
			Common.StartServiceAt(widget.processBA, s, System.currentTimeMillis() + 600000, true);
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(5, shadowOf(am).getScheduledAlarms().size());

		// The off button has an event but no field, so it is looked up by its event name.
		view("btn_optimus_off").performClick();
		TestSupport.idle();
		// The press should stop the battery service, cancel all five alarms and store
		// ActivarOptimus=false.
		assertEquals(srv_battery.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		Properties stored = new Properties();
		try (FileInputStream in = new FileInputStream(new File(app.getFilesDir(), "Configuration.dat"))) {
			stored.load(in);
		}
		assertEquals("false", stored.getProperty("ActivarOptimus"));
		// The labels that writeConfig turned on now show the off color, without the screen being
		// restarted.
		assertEquals(off, color(w._lbl_finde));
		assertEquals(off, color(w._lbl_horapico));
	}

	@Test
	public void firstRunShowsDeviceLanguageModesAndButtonsWork() throws Exception {
		// No settings file is written, so the language follows the default locale; finally
		// restores that locale even if start throws, so later tests do not run in French.
		Locale device = Locale.getDefault();
		Locale.setDefault(Locale.FRENCH);
		try {
			TestSupport.start(widget.class);
		} finally {
			Locale.setDefault(device);
		}
		assertEquals("Mode nuit", widget.mostCurrent._lbl_nocturno.getText());
		assertEquals("Week-end", widget.mostCurrent._lbl_finde.getText());
		view("estadisticas").performClick();
		assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(app).getNextStartedActivity().getAction());
		widget w = widget.mostCurrent;
		view("btn_open_optimus").performClick();
		assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(w.isFinishing());
	}

	@Test
	public void previewShowsOnceAfterMainsFirstStart() throws Exception {
		TestSupport.start(main.class);
		// Drains every activity that main started, so the next lookup sees only what the widget
		// screen starts.
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		TestSupport.start(widget.class);
		Intent preview = shadowOf(app).getNextStartedActivity();
		// The widget screen's first start after main's first start opens the preview.
		assertEquals(widget_preview.class.getName(), preview.getComponent().getClassName());
		widget_preview p = Robolectric.buildActivity(widget_preview.class, preview).setup().get();
		ImageView image = p._imageview1.getObject();
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		p._button1.getObject().performClick();
		assertTrue(p.isFinishing());

		// A second start within the same test must not open the preview again.
		TestSupport.start(widget.class);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void updateBroadcastDrawsHomeWidgetThatOpensWidgetScreen() throws Exception {
		AppWidgetManager awm = AppWidgetManager.getInstance(app);
		ComponentName provider = new ComponentName(app, srv_widget.srv_widget_BR.class);
		// Widget id 7 is bound to the srv_widget_BR receiver, and the update broadcast below
		// targets that receiver by component.
		shadowOf(awm).bindAppWidgetId(7, provider);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 7 }));
		TestSupport.idle();
		// The receiver hands the update to srv_widget, and the widget is drawn when the test runs
		// that service's start command.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(srv_widget.class.getName(), start.getComponent().getClassName());

		Robolectric.buildService(srv_widget.class, start).create().startCommand(0, 1);
		View drawn = shadowOf(awm).getViewFor(7);
		assertEquals(R.id.srv_widget_panel1, drawn.getId());
		// Clicking the open button fires its pending intent; the test expects the widget screen to
		// start and srv_widget to stop.
		drawn.findViewById(R.id.srv_widget_open_widget).performClick();
		TestSupport.idle();
		assertEquals(widget.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(srv_widget.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
