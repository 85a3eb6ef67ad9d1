/*
 * Robolectric tests that start the main screen through TestSupport.start and check its labels,
 * settings files, on/off switch, navigation, sharing and back key. Helpers read properties from
 * the app files dir or from assets. They compare the switch image with an asset PNG pixel by pixel
 * and find each row's config button by where it sits on screen, which needs real layout positions.
 * Tests that depend on the language set the locale with a qualifier, and several use
 * TestSupport.newProcess to start again from a fresh process state.
 */
package tornefen.optimusfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.*;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	/**
	 * Space-separated key=value pairs expected in Configuration.dat after the first pause; no
	 * value may contain a space or an '=', because the string is split on both.
	 */
	static final String DEFAULTS = "ActivarOptimus=false Language=english.txt AllowWifi=true AllowData=false Prioridad=Wifi "
			+ "ActivarTrasDesbloq=false BootInit=false Freq=10 ActivarNoche=false HoraInicio=23:00 HoraFinal=08:00 "
			+ "ActivarHoraPico=false HoraPicoInicio=16:00 HoraPicoFin=20:00 FreqHoraPico=5 ActivarSuperAhorro=false "
			+ "LimiteBateria=15 DesactivarConexiones=true FrecuenciaAlternativa=false FrecuenciaAhorro=30 ActivarFinde=false "
			+ "DiaInicio=5 DiaFin=7 DiaHoraInicio=18:00 DiaHoraFin=22:00 FreqFinde=30 ActivarFindeNoche=true "
			+ "FindeHoraNocheInicio=23:00 FindeHoraNocheFin=10:00 DesconectarRetraso=false";
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.newProcess();
	}

	Properties file(String name) throws IOException {
		// Reads a properties file from the app's internal files dir.
		return TestSupport.props(new FileInputStream(new File(app.getFilesDir(), name)));
	}

	void assertRows(String languageFile) throws IOException {
		Properties t = TestSupport.props(app.getAssets().open(languageFile));
		main m = main.mostCurrent;
		// rows and keys are parallel arrays: rows[i] must show the language file's text for
		// keys[i].
		LabelWrapper[] rows = { m._lbl_general, m._lbl_nocturno, m._lbl_superahorro, m._lbl_finde, m._lbl_horapico };
		String[] keys = { "general", "nocturno", "superahorro", "finde", "horapico" };
		for (int i = 0; i < rows.length; i++) {
			// Checked first, so a key missing from the language file fails with its own name.
			assertNotNull(keys[i], t.getProperty(keys[i]));
			assertEquals(t.getProperty(keys[i]), rows[i].getObject().getText().toString());
		}
	}

	void assertSwitchImage(String png) throws IOException {
		ImageView iv = main.mostCurrent._init_optimus.getObject();
		// sameAs compares decoded pixels, so a different image of the same size still fails.
		assertTrue(png, ((BitmapDrawable) iv.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app.getAssets().open(png))));
		assertEquals(View.VISIBLE, iv.getVisibility());
	}

	static int textColor(LabelWrapper l) {
		return l.getObject().getCurrentTextColor();
	}

	static void click(View v) {
		assertTrue(v.performClick());
		TestSupport.idle();
	}

	/** The clickable image at the right of a row's label (the row's config button). */
	static View configButton(LabelWrapper row) {
		TextView lbl = row.getObject();
		int[] at = new int[2];
		lbl.getLocationInWindow(at);
		List<View> all = new ArrayList<>();
		collect(lbl.getRootView(), all);
		for (View v : all) {
			int[] p = new int[2];
			v.getLocationInWindow(p);
			int mid = p[1] + v.getHeight() / 2;
			if (v instanceof ImageView && v.hasOnClickListeners() && p[0] >= at[0] + lbl.getWidth() / 2 && mid > at[1]
					&& mid < at[1] + lbl.getHeight())
				return v;
		}
		// No match fails the test with the label text.
		throw new AssertionError("no config button beside " + lbl.getText());
	}

	/**
	 * Depth-first, parent before children, so views are tried in tree order.
	 */
	static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	Intent nextActivity() {
		Intent i = shadowOf(app).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}

	void assertOpens(View v, Class<?> screen) {
		click(v);
		assertEquals(screen.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "en")
	public void startShowsEnglishRowsDefaultsAndOffImage() throws Exception {
		TestSupport.start(main.class);
		assertRows("english.txt");
		// A fresh install must load the defaults into srv_battery's fields and show the red off
		// image.
		assertFalse(srv_battery._startupflag);
		assertTrue(srv_battery._wifimanaged);
		assertEquals(10, srv_battery._freq);
		assertEquals("23:00", srv_battery._nightstarttime);
		assertEquals(15, srv_battery._batterythreshold);
		assertEquals("english.txt", myfunctions._language);
		assertSwitchImage("offrojo.png");
		// With the switch off, rows are drawn in grey rgb(100, 100, 100).
		assertEquals(Color.rgb(100, 100, 100), textColor(main.mostCurrent._lbl_general));
	}

	@Test
	@Config(qualifiers = "es")
	public void spanishDeviceLabelsRowsAndBatteryBroadcastShowsLevel() throws Exception {
		TestSupport.start(main.class);
		// On a Spanish device the language setting becomes spanish.txt.
		assertEquals("spanish.txt", main._configmap.Get("Language"));
		assertRows("spanish.txt");
		assertNotEquals(TestSupport.props(app.getAssets().open("english.txt")).getProperty("nocturno"),
				main.mostCurrent._lbl_nocturno.getObject().getText().toString());
		// Level 57 of scale 100 must show as "57%" in the percentage label.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		TestSupport.idle();
		assertEquals("57%", main.mostCurrent._lbl_porcentaje.getObject().getText().toString());
	}

	@Test
	@Config(qualifiers = "en")
	public void settingsFileWrittenOnPauseAndReadBack() throws Exception {
		ActivityController<main> c = TestSupport.start(main.class);
		// widget.dat is created on the first start with FirstTime set to true.
		assertEquals("true", file("widget.dat").getProperty("FirstTime"));
		// Pausing writes Configuration.dat, which must equal DEFAULTS key for key.
		c.pause();
		Properties saved = file("Configuration.dat");
		Map<String, String> expected = new TreeMap<>();
		for (String kv : DEFAULTS.split(" "))
			expected.put(kv.split("=")[0], kv.split("=")[1]);
		assertEquals(expected, new TreeMap<>(saved));

		// The edited file is read back on resume, and the fields, switch image and row colours
		// must follow it.
		saved.setProperty("Freq", "25");
		saved.setProperty("ActivarNoche", "true");
		saved.setProperty("ActivarOptimus", "true");
		saved.setProperty("HoraInicio", "22:30");
		saved.setProperty("LimiteBateria", "20");
		saved.setProperty("DesactivarConexiones", "false");
		try (OutputStream out = new FileOutputStream(new File(app.getFilesDir(), "Configuration.dat"))) {
			saved.store(out, null);
		}
		c.resume();
		TestSupport.idle();
		assertEquals(25, srv_battery._freq);
		assertTrue(srv_battery._nightmodeenabled);
		assertTrue(srv_battery._startupflag);
		assertEquals("22:30", srv_battery._nightstarttime);
		assertEquals(20, srv_battery._batterythreshold);
		assertFalse(srv_battery._disableconnectionsinsaver);
		assertSwitchImage("onverde.png");
		assertEquals(Color.WHITE, textColor(main.mostCurrent._lbl_nocturno));

		// widget.dat is written only when missing: a later start leaves it as it is
		Properties w = new Properties();
		w.setProperty("FirstTime", "false");
		try (OutputStream out = new FileOutputStream(new File(app.getFilesDir(), "widget.dat"))) {
			w.store(out, null);
		}
		c.pause().stop().destroy();
		// A fresh process state followed by a new start must keep the FirstTime value written just
		// before.
		TestSupport.newProcess();
		TestSupport.start(main.class);
		assertEquals("false", file("widget.dat").getProperty("FirstTime"));
	}

	@Test
	public void switchStartsServiceThenStopsItAndCancelsSchedules() throws Exception {
		TestSupport.start(main.class);
		Class<?>[] scheduled = { srv_battery.class, srv_noche.class, srv_horapico.class, srv_finde.class, srv_findenoche.class };
		for (Class<?> s : scheduled)
			Common.StartServiceAt(main.processBA, s, System.currentTimeMillis() + 600000, true);
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(5, shadowOf(am).getScheduledAlarms().size());
		// With night mode on, the night row turns white once the switch is on.
		srv_battery._nightmodeenabled = true; // as the night screen leaves it

		// The first click starts srv_battery and stores ActivarOptimus as a Boolean. The peak-hour
		// row stays grey because it is not enabled.
		click(main.mostCurrent._init_optimus.getObject());
		assertEquals(srv_battery.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(true, main._configmap.Get("ActivarOptimus"));
		assertSwitchImage("onverde.png");
		assertEquals(Color.WHITE, textColor(main.mostCurrent._lbl_general));
		assertEquals(Color.WHITE, textColor(main.mostCurrent._lbl_nocturno));
		assertEquals(Color.rgb(100, 100, 100), textColor(main.mostCurrent._lbl_horapico));

		// The second click stops the service, clears every alarm and turns the night row grey
		// again.
		click(main.mostCurrent._init_optimus.getObject());
		assertEquals(srv_battery.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(false, main._configmap.Get("ActivarOptimus"));
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
		assertSwitchImage("offrojo.png");
		assertEquals(Color.rgb(100, 100, 100), textColor(main.mostCurrent._lbl_nocturno));
	}

	@Test
	public void rowsButtonsAndMenuOpenTheirScreens() throws Exception {
		ActivityController<main> c = TestSupport.start(main.class);
		main m = main.mostCurrent;
		assertOpens(m._lbl_general.getObject(), general.class);
		assertOpens(configButton(m._lbl_general), general.class);
		assertOpens(m._lbl_nocturno.getObject(), nocturno.class);
		assertOpens(configButton(m._lbl_nocturno), nocturno.class);
		assertOpens(m._lbl_superahorro.getObject(), superahorro.class);
		assertOpens(configButton(m._lbl_superahorro), superahorro.class);
		assertOpens(m._lbl_finde.getObject(), finde.class);
		assertOpens(m._lbl_horapico.getObject(), horapico.class);
		// The weekend and peak-hour config buttons open a store page through a VIEW intent instead
		// of their own screens.
		for (LabelWrapper pro : new LabelWrapper[] { m._lbl_finde, m._lbl_horapico }) {
			click(configButton(pro));
			Intent i = nextActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals("market://details?id=tornefen.optimus", i.getDataString());
		}
		assertOpens(m._settings_optimus.getObject(), settings.class);

		// the menu item is added once: a second resume adds none
		c.pause().resume();
		TestSupport.idle();
		RoboMenu menu = new RoboMenu(m);
		assertTrue(m.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		((RoboMenuItem) menu.getItem(0)).click();
		TestSupport.idle();
		assertEquals(settings.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void shareSendsChooserAndStatsOpensBatteryUsage() throws Exception {
		TestSupport.start(main.class);
		// Sharing sends a plain-text chooser whose text contains the app id.
		click(main.mostCurrent._compartir.getObject());
		Intent chooser = nextActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=tornefen.optimusfree"));

		click(main.mostCurrent._stats.getObject());
		assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextActivity().getAction());
	}

	@Test
	public void backKeyClosesTheScreen() throws Exception {
		main a = TestSupport.start(main.class).get();
		assertFalse(a.isFinishing());
		// BACK is routed through main's onKeyDown and must finish the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}
}
