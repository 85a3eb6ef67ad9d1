/*
 * Opens each settings screen from main in Robolectric and checks its labels, controls, info boxes,
 * time dialogs, saving on pause and its way back. open() starts main in a fresh process, clicks
 * the screen's row, builds the activity from the intent main sent, and reads the screen's .bal
 * layout assets to learn which id each view name has. Each change is checked in two places through
 * holds(): main._configmap and the matching static field of srv_battery. pauseAndReopen() checks
 * Configuration.dat after pause and then reopens the screen in a new process, so each test also
 * shows that the values outlive the process. The screen, name, names and lang fields tie the
 * helpers to the screen opened last.
 */
package tornefen.optimusfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.ViewWrapper;

/** The settings screens opened from main: their controls, info boxes, saving on pause, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	/**
	 * OK is the positive button; cancelling a time dialog uses the neutral one. GREY is the title
	 * color of a mode that is off, and white marks it on.
	 */
	static final int OK = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEUTRAL, GREY = Color.rgb(100, 100, 100);
	final Application app = RuntimeEnvironment.getApplication();
	ActivityController<? extends Activity> screen;
	String name;
	List<String> names;
	/**
	 * The language asset tr() reads from; the language test switches it to japanese.txt.
	 */
	String lang = "english.txt";

	@Before
	public void setUp() throws Exception {
		TestSupport.newProcess();
	}

	String tr(String key) throws IOException {
		// Reloads the asset on every call, so a change to lang takes effect at once.
		return TestSupport.props(app.getAssets().open(lang)).getProperty(key);
	}

	/** A new process: starts main, clicks the screen's row and starts the screen from the intent sent. */
	void open(String n) throws Exception {
		TestSupport.newProcess();
		TestSupport.start(main.class);
		Class<? extends Activity> c = Class.forName("tornefen.optimusfree." + n).asSubclass(Activity.class);
		// The nocturno screen's layout assets are named noche; every other screen's layouts share
		// the screen's name.
		String l = n.equals("nocturno") ? "noche" : n;
		// The row clicked in main is the _settings_optimus view for the settings screen and
		// _lbl_<screen> for the others.
		click(((ViewWrapper<?>) main.class.getField(n.equals("settings") ? "_settings_optimus" : "_lbl_" + n).get(main.mostCurrent)).getObject());
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		screen = Robolectric.buildActivity(c, i).setup();
		TestSupport.idle();
		name = n;
		names = new ArrayList<>();
		// The settings screen has one layout and the others also have "<layout>_settings"; each
		// non-blank line not starting with '#' contributes its second '|'-separated field as a
		// view name, in order.
		for (String f : n.equals("settings") ? new String[] { l } : new String[] { l, l + "_settings" })
			for (String line : new String(app.getAssets().open(f + ".bal").readAllBytes(), "UTF-8").split("\n"))
				if (!line.trim().isEmpty() && !line.startsWith("#"))
					names.add(line.split("\\|")[1]);
		// panel1 must sit two levels under scroll_settings; the weekend test relies on this when
		// it checks the content height.
		if (names.contains("scroll_settings"))
			assertSame(v("scroll_settings"), v("panel1").getParent().getParent());
	}

	/** Views get ids 1, 2, ... in the order the screen's layouts list them. */
	View v(String n) {
		// A name missing from the list gives index -1 and looks up id 0.
		return screen.get().findViewById(names.indexOf(n) + 1);
	}

	static void click(View v) {
		v.performClick();
		// Idles after each click so work the click posted has run before the next assertion.
		TestSupport.idle();
	}

	void click(String... ns) {
		for (String n : ns)
			click(v(n));
	}

	String text(String n) {
		return ((TextView) v(n)).getText().toString();
	}

	boolean visible(String n) {
		return v(n).getVisibility() == View.VISIBLE;
	}

	int color(String n) {
		return ((TextView) v(n)).getCurrentTextColor();
	}

	/**
	 * Pairs are space-separated "name=value"; the looked-up value goes through String.valueOf, so
	 * booleans compare as "true" and numbers as their digits.
	 */
	static void pairs(String pairs, Function<String, Object> get) {
		for (String kv : pairs.split(" "))
			assertEquals(kv, kv.substring(kv.indexOf('=') + 1), String.valueOf(get.apply(kv.substring(0, kv.indexOf('=')))));
	}

	void shows(String pairs) {
		pairs(pairs, this::text);
	}

	void checked(String pairs) {
		pairs(pairs, n -> ((CompoundButton) v(n)).isChecked());
	}

	/** Each "Key/field=value": main._configmap's Key and srv_battery's _field hold value. */
	static void holds(String pairs) {
		// "Freq/freq=11" becomes "Freq=11" for the config map and "freq=11" for srv_battery._freq;
		// values such as "19:30" pass through, since they contain no '/'.
		pairs(pairs.replaceAll("/\\w+", ""), main._configmap::Get);
		pairs(pairs.replaceAll("\\w+/", ""), f -> {
			try {
				return srv_battery.class.getField("_" + f).get(null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(f);
			}
		});
	}

	/** Each "view=key" shows the translation of key. */
	void labels(String pairs) throws IOException {
		for (String kv : pairs.split(" "))
			assertEquals(kv, tr(kv.split("=")[1]), text(kv.split("=")[0]));
	}

	/** Each "view=key" opens a message box with the translation of key, answered Ok. */
	void infos(String pairs) throws IOException {
		for (String kv : pairs.split(" ")) {
			// The answer must be queued before the click, because the box opens during the click;
			// afterwards it must show the translated text and be closed.
			TestSupport.answerDialog(OK);
			click(kv.split("=")[0]);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(kv, tr(kv.split("=")[1]), shadowOf(d).getMessage().toString());
			assertFalse(d.isShowing());
		}
	}

	void time(String label, int h, int m, int button) {
		// The dialog shown before the click is kept so the final check proves the click opened a
		// new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		TestSupport.answerTimeDialog(h, m, button);
		click(label);
		assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	Intent next() {
		return Objects.requireNonNull(shadowOf(app).getNextStartedActivity());
	}

	void opensStore(String view, String pkg) {
		click(view);
		Intent i = next();
		// Action and data are joined into one string so a failure shows both.
		assertEquals(Intent.ACTION_VIEW + " market://details?id=" + pkg, i.getAction() + " " + i.getDataString());
	}

	void backAndLogoOpenMain() {
		for (String b : new String[] { "btn_atras", "logo" }) {
			click(b);
			assertEquals(main.class.getName(), next().getComponent().getClassName());
		}
	}

	final File config = new File(app.getFilesDir(), "Configuration.dat");

	/** Pause saves the pairs' keys and closes the screen; a new process opens it again. */
	void pauseAndReopen(String pairs) throws Exception {
		// Pausing must finish the screen and write the keys; only the "Key=value" half of each
		// pair is looked up in the file.
		screen.pause();
		assertTrue(screen.get().isFinishing());
		pairs(pairs.replaceAll("/\\w+", ""), TestSupport.props(new FileInputStream(config))::getProperty);
		open(name);
	}

	boolean scheduled(Class<?> svc) {
		// Counts any alarm whose receiver is nested in the service class, i.e. whose class name
		// starts with "<service>$".
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().startsWith(svc.getName() + "$"))
				return true;
		return false;
	}

	@Test
	public void generalCheckBoxesPriorityFrequencyInfoSaveAndBack() throws Exception {
		open("general");
		labels("lbl_general=general lbl_activarwifi=general_lbl_activarwifi lbl_pantalla_retraso=general_lbl_pantalla_retraso");
		shows("freq=10");
		checked("cb_activarwifi=true cb_arrancar_inicio=false rb_prioridad_wifi=true rb_prioridad_datos=false");
		// Each box is toggled once, and mas_freq twice then menos_freq once moves the frequency
		// from 10 to 11; choosing data priority stores "3G".
		click("cb_activarwifi", "cb_activardatos", "cb_pantalla_desbloquear", "cb_pantalla_retraso", "cb_arrancar_inicio", "rb_prioridad_datos",
				"mas_freq", "mas_freq", "menos_freq");
		checked("rb_prioridad_wifi=false");
		shows("freq=11");
		String now = "AllowWifi/wifimanaged=false AllowData/datamanaged=true ActivarTrasDesbloq/resumeonunlock=true "
				+ "DesconectarRetraso/disconnectafterdelay=true BootInit/startonboot=true Prioridad/preferrednetwork=3G Freq/freq=11";
		holds(now);
		// Expands each word w into "w_info=general_w_info", one info box per topic.
		infos("wifi datos prioridad pantalla frecuencia boot_init".replaceAll("(\\w+)", "$1_info=general_$1_info"));
		pauseAndReopen(now);
		shows("freq=11");
		checked("cb_activarwifi=false cb_activardatos=true rb_prioridad_wifi=false rb_prioridad_datos=true cb_pantalla_desbloquear=true "
				+ "cb_pantalla_retraso=true cb_arrancar_inicio=true");
		click("rb_prioridad_wifi");
		checked("rb_prioridad_datos=false");
		holds("Prioridad/preferrednetwork=Wifi");
		backAndLogoOpenMain();
	}

	@Test
	public void nightSwitchRerunsNightCheckTimesSaveAndOverlapWarning() throws Exception {
		open("nocturno");
		labels("lbl_noche=nocturno lbl_inicio=nocturno_lbl_inicio lbl_fin=nocturno_lbl_fin");
		shows("lbl_hora_inicio=23:00 lbl_hora_fin=08:00");
		assertEquals(GREY, color("lbl_noche"));
		// srv_battery is created first so the switch can schedule srv_noche's alarm, which must
		// appear when night mode is switched on and disappear when it is switched off.
		Robolectric.buildService(srv_battery.class).create();
		assertFalse(scheduled(srv_noche.class));
		click("btn_onoff");
		assertEquals(Color.WHITE, color("lbl_noche"));
		assertTrue(scheduled(srv_noche.class));
		time("lbl_hora_inicio", 19, 30, OK);
		time("lbl_hora_fin", 6, 5, OK);
		shows("lbl_hora_inicio=19:30 lbl_hora_fin=06:05");
		String now = "ActivarNoche/nightmodeenabled=true HoraInicio/nightstarttime=19:30 HoraFinal/nightendtime=06:05";
		holds(now);
		infos("inicio_info=nocturno_info");
		click("btn_onoff");
		holds("ActivarNoche/nightmodeenabled=false");
		assertFalse(scheduled(srv_noche.class));
		assertEquals(GREY, color("lbl_noche"));
		// Switched back on so that the state saved on pause matches the pairs in now.
		click("btn_onoff");
		pauseAndReopen(now);
		shows("lbl_hora_inicio=19:30 lbl_hora_fin=06:05");
		assertEquals(Color.WHITE, color("lbl_noche"));
		// the stored peak hours (16:00-20:00) enabled too overlap the night: switching night mode on warns
		screen.pause();
		Files.write(config.toPath(), "\nActivarHoraPico=true\n".getBytes(), StandardOpenOption.APPEND);
		open("nocturno");
		click("btn_onoff");
		// The overlap brings up the warning box, yet night mode stays enabled.
		infos("btn_onoff=nocturno_interferencia");
		holds("ActivarNoche/nightmodeenabled=true");
		backAndLogoOpenMain();
	}

	@Test
	public void saverSwitchLimitChoiceFrequencyInfoAndSave() throws Exception {
		open("superahorro");
		labels("lbl_superahorro=superahorro lbl_porcentaje=superahorro_lbl_porcentaje lbl_freq=superahorro_lbl_freq");
		assertEquals(v("btn_onoff").getLeft(), v("lbl_superahorro").getRight()); // the title ends where the switch starts
		shows("lbl_porcentaje_numero=15% freq=30");
		checked("rb_desactivar_conexiones=true rb_frecuencia=false");
		assertFalse(visible("pnl_freq"));
		assertEquals(GREY, color("lbl_superahorro"));
		// The limit moves in steps of 5: 15 + 5 + 5 − 5 = 20; choosing the frequency option shows
		// its panel, where 30 + 1 + 1 − 1 = 31.
		click("btn_onoff", "porcentaje_up", "porcentaje_up", "porcentaje_down", "rb_frecuencia");
		checked("rb_desactivar_conexiones=false");
		assertTrue(visible("pnl_freq"));
		click("freq_up", "freq_up", "freq_down");
		assertEquals(Color.WHITE, color("lbl_superahorro"));
		shows("lbl_porcentaje_numero=20% freq=31");
		String now = "ActivarSuperAhorro/batterymodeenabled=true LimiteBateria/batterythreshold=20 "
				+ "DesactivarConexiones/disableconnectionsinsaver=false FrecuenciaAhorro/saverfrequency=31";
		holds(now);
		click("rb_desactivar_conexiones");
		assertFalse(visible("pnl_freq"));
		holds("DesactivarConexiones/disableconnectionsinsaver=true");
		// Frequency is selected again so that the saved state matches now.
		click("rb_frecuencia");
		infos("porcentaje_info=superahorro_porcentaje_info freq_info=superahorro_freq_info");
		pauseAndReopen(now);
		shows("lbl_porcentaje_numero=20% freq=31");
		checked("rb_frecuencia=true rb_desactivar_conexiones=false");
		assertTrue(visible("pnl_freq"));
		assertEquals(Color.WHITE, color("lbl_superahorro"));
		click("btn_onoff");
		assertEquals(GREY, color("lbl_superahorro"));
		holds("ActivarSuperAhorro/batterymodeenabled=false");
		backAndLogoOpenMain();
	}

	@Test
	public void peakTimesFrequencyInfoStoreAndSave() throws Exception {
		open("horapico");
		labels("lbl_horapico=horapico lbl_fin=horapico_lbl_fin lbl_frecuencia=horapico_lbl_frecuencia");
		shows("lbl_hora_inicio=16:00 lbl_hora_fin=20:00 freq=5");
		time("lbl_hora_inicio", 7, 45, OK);
		time("lbl_hora_fin", 9, 0, OK);
		click("frecuencia_up", "frecuencia_up", "frecuencia_down");
		shows("lbl_hora_inicio=07:45 lbl_hora_fin=09:00 freq=6");
		String now = "HoraPicoInicio/peakstarttime=07:45 HoraPicoFin/peakendtime=09:00 FreqHoraPico/peakfrequency=6";
		holds(now);
		infos("inicio_info=horapico_info freq_info=horapico_freq_info");
		// On this screen the switch opens the store page instead of toggling peak mode.
		opensStore("btn_onoff", "tornefen.optimus");
		pauseAndReopen(now);
		shows("lbl_hora_inicio=07:45 lbl_hora_fin=09:00 freq=6");
		backAndLogoOpenMain();
	}

	@Test
	public void weekendDaysTimesFrequencyNightBoxInfoStoreAndSave() throws Exception {
		open("finde");
		// The default days 5 and 7 show as Thursday and Saturday.
		labels("lbl_finde=finde lbl_inico=finde_lbl_inicio lbl_activar_noche=finde_lbl_activar_noche lbl_dia_inicio=jueves lbl_dia_fin=sabado");
		shows("lbl_fecha_inicio=18:00 lbl_fecha_fin=22:00 lbl_freq=30 lbl_hora_inicio=23:00 lbl_hora_fin=10:00");
		checked("cb_activar_noche=true");
		assertTrue(visible("pnl_noche"));
		assertEquals(v("lbl_hora_inicio").getBottom() + 8, v("lbl_fin_noche").getTop()); // night end row below night start
		assertEquals(GREY, color("lbl_finde"));
		// Start day 5 goes up to 6 and end day 7 goes down to 6, so both show Friday.
		click("dia_inicio_up", "dia_fin_down", "freq_up");
		time("lbl_fecha_inicio", 17, 0, OK);
		time("lbl_fecha_fin", 23, 30, OK);
		time("lbl_hora_inicio", 22, 45, OK);
		time("lbl_hora_fin", 9, 15, OK);
		labels("lbl_dia_inicio=viernes lbl_dia_fin=viernes");
		String times = "lbl_fecha_inicio=17:00 lbl_fecha_fin=23:30 lbl_freq=31 lbl_hora_inicio=22:45 lbl_hora_fin=09:15";
		shows(times);
		View panel1 = v("panel1"), content = (View) panel1.getParent();
		int h = panel1.getLayoutParams().height, night = v("pnl_noche").getLayoutParams().height;
		// The box is clicked first (switching off) and then its label (switching on); hiding
		// pnl_noche must shrink panel1 and its parent by the night panel's height.
		for (boolean on : new boolean[] { false, true }) { // the box, then its label
			click(on ? "lbl_activar_noche" : "cb_activar_noche");
			checked("cb_activar_noche=" + on);
			assertEquals(on, visible("pnl_noche"));
			holds("ActivarFindeNoche/nightweekendenabled=" + on);
			assertEquals(on ? h : h - night, panel1.getLayoutParams().height);
			assertEquals(on ? h : h - night, content.getLayoutParams().height);
		}
		// One more label click leaves night mode off, which is what now expects.
		click("lbl_activar_noche");
		String now = "DiaInicio/weekendstartday=6 DiaFin/weekendendday=6 DiaHoraInicio/weekendstarttime=17:00 DiaHoraFin/weekendendtime=23:30 "
				+ "FindeHoraNocheInicio/nightweekendstart=22:45 FindeHoraNocheFin/nightweekendend=09:15 FreqFinde/weekendfrequency=31 "
				+ "ActivarFindeNoche/nightweekendenabled=false";
		holds(now);
		infos("inicio_info=finde_info freq_info=general_frecuencia_info findenoche_info=nocturno_info");
		opensStore("btn_onoff", "tornefen.optimus");
		pauseAndReopen(now);
		labels("lbl_dia_inicio=viernes lbl_dia_fin=viernes");
		shows(times);
		checked("cb_activar_noche=false");
		assertFalse(visible("pnl_noche"));
		backAndLogoOpenMain();
	}

	@Test
	public void weekendDaysWrapAroundTheWeek() throws Exception {
		open("finde"); // Thursday to Saturday
		// End day 7 goes up to 1, and start day 5 goes up three times through 6 and 7 to 1; going
		// down from 1 returns to 7.
		click("dia_fin_up", "dia_inicio_up", "dia_inicio_up", "dia_inicio_up");
		labels("lbl_dia_fin=domingo lbl_dia_inicio=domingo");
		holds("DiaFin/weekendendday=1 DiaInicio/weekendstartday=1");
		click("dia_fin_down", "dia_inicio_down");
		labels("lbl_dia_fin=sabado lbl_dia_inicio=sabado");
		holds("DiaFin/weekendendday=7 DiaInicio/weekendstartday=7");
	}

	@Test
	public void cancelledTimeDialogsChangeNothing() throws Exception {
		String[][] cases = { { "nocturno", "lbl_hora_inicio=HoraInicio lbl_hora_fin=HoraFinal" },
				{ "horapico", "lbl_hora_inicio=HoraPicoInicio lbl_hora_fin=HoraPicoFin" },
				{ "finde", "lbl_fecha_inicio=DiaHoraInicio lbl_fecha_fin=DiaHoraFin lbl_hora_inicio=FindeHoraNocheInicio lbl_hora_fin=FindeHoraNocheFin" } };
		for (String[] c : cases) {
			open(c[0]);
			for (String kv : c[1].split(" ")) {
				String label = kv.split("=")[0], shown = text(label);
				// A cancelled dialog must leave both the label and the stored key at their
				// previous values.
				time(label, 12, 34, CANCEL);
				shows(label + "=" + shown);
				pairs(kv.split("=")[1] + "=" + shown, main._configmap::Get);
			}
		}
	}

	@Test
	public void frequencyMinusStopsAtThreeAndBatteryLimitStaysWithin5And95() throws Exception {
		String[][] cases = { { "general", "menos_freq", "10", "freq", "Freq/freq" }, { "horapico", "frecuencia_down", "5", "freq", "FreqHoraPico/peakfrequency" },
				{ "finde", "freq_down", "30", "lbl_freq", "FreqFinde/weekendfrequency" }, { "superahorro", "freq_down", "30", "freq", "FrecuenciaAhorro/saverfrequency" } };
		for (String[] c : cases) {
			open(c[0]);
			// Clicks minus start − 1 times, e.g. 9 times from 10, far enough to pass 3, where the
			// value must stop.
			for (int i = Integer.parseInt(c[2]); i > 1; i--)
				click(c[1]);
			shows(c[3] + "=3");
			holds(c[4] + "=3");
		}
		// This runs on the last screen opened, superahorro: from 15, three steps of 5 stop at 5,
		// and twenty steps up stop at 95.
		click("porcentaje_down", "porcentaje_down", "porcentaje_down");
		shows("lbl_porcentaje_numero=5%");
		for (int i = 0; i < 20; i++)
			click("porcentaje_up");
		shows("lbl_porcentaje_numero=95%");
		holds("LimiteBateria/batterythreshold=95");
	}

	@Test
	public void settingsLanguageListRateAndContactMail() throws Exception {
		open("settings");
		String texts = "lbl_settings=config lbl_idioma=settings_lbl_idioma lbl_rate=settings_lbl_rate lbl_contacto=settings_lbl_contacto";
		labels(texts);
		shows("spn_idioma=English");
		assertFalse(visible("lista_idiomas"));
		click("spn_idioma");
		assertTrue(visible("lista_idiomas"));
		ListView list = (ListView) v("lista_idiomas");
		assertEquals(7, list.getCount());
		// Item 5 of the 7 languages must select japanese.txt and close the list.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		TestSupport.idle();
		assertFalse(visible("lista_idiomas"));
		pairs("Language=japanese.txt", main._configmap::Get);
		lang = "japanese.txt";
		Properties ja = TestSupport.props(app.getAssets().open(lang));
		// The loaded translation map must hold exactly the asset's entries.
		assertEquals(ja.size(), myfunctions._translations.getObject().size());
		for (String k : ja.stringPropertyNames())
			assertEquals(k, ja.getProperty(k), myfunctions._translations.Get(k));
		labels(texts);
		shows("spn_idioma=\u65e5\u672c\u8a9e");
		opensStore("rate", "tornefen.optimusfree");
		click("contacto");
		Intent mail = next();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "logs@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The mail must attach MyLog.txt, and the file must exist.
		File log = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("MyLog.txt", log.getName());
		assertTrue(log.exists());
		pauseAndReopen("Language=japanese.txt");
		shows("spn_idioma=\u65e5\u672c\u8a9e");
		labels(texts);
		// After reopening, main's own labels use the chosen language too.
		assertEquals(ja.getProperty("general"), main.mostCurrent._lbl_general.getText());
		backAndLogoOpenMain();
	}
}
