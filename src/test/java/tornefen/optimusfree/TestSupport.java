/*
 * Lets Robolectric tests run the app's modules from a clean start and act as the user. newProcess
 * clears the static state that modules keep between tests. start sets up an activity and then
 * drains the main looper. answerDialog and answerTimeDialog must be called before the code that
 * opens a dialog, since that code waits modally and the queued task is what closes the dialog.
 */
package tornefen.optimusfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Properties;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;

/** Starts modules as the app does and answers their dialogs as a user would. */
final class TestSupport {
	/**
	 * Every module whose statics newProcess resets; a module left out of this list carries its
	 * state into the next test.
	 */
	static final Class<?>[] MODULES = { main.class, general.class, nocturno.class, horapico.class, finde.class,
			superahorro.class, widget.class, widget_preview.class, settings.class, srv_battery.class, srv_noche.class,
			srv_horapico.class, srv_finde.class, srv_findenoche.class, srv_checkconnectivity.class, srv_checkboot.class,
			srv_widget.class };

	/** Each test is a new process: the modules' static state starts afresh. */
	static void newProcess() throws Exception {
		BA.applicationContext = RuntimeEnvironment.getApplication();
		for (Class<?> c : MODULES) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				String n = f.getName();
				// isFirst set to true makes first-start code run again, and a null processBA makes
				// the module look not running, so CallSub returns an empty string for it; all
				// other statics keep their values.
				if (n.equals("isFirst"))
					f.set(null, true);
				else if (n.equals("afterFirstLayout") || n.equals("processGlobalsRun"))
					f.set(null, false);
				else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
					f.set(null, null);
			}
		}
	}

	static void idle() {
		// Thirty steps of 10 ms move the clock 300 ms in all, so tasks posted with short delays
		// get to run, and so do the tasks those post in turn.
		for (int i = 0; i < 30; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		idle();
		return c;
	}

	/** Queues a press of the given button of the next dialog, before the code opens it. */
	static void answerDialog(final int button) {
		// Msgbox.showModal shows the dialog and then dispatches queued messages until it closes,
		// so this task runs after show, finds that dialog as the latest one, and its click ends
		// the wait.
		BA.handler.post(new Runnable() {
			public void run() {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			}
		});
	}

	/** Queues setting the next time dialog to hour:minute and pressing the given button. */
	static void answerTimeDialog(final int hour, final int minute, final int button) {
		BA.handler.post(new Runnable() {
			public void run() {
				AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
				// The picker is the view given to the dialog, so it is searched for in the
				// dialog's window; TimeDialog.Show keeps the hour and minute only when the
				// positive button was pressed.
				TimePicker picker = find(d.getWindow().getDecorView(), TimePicker.class);
				picker.setHour(hour);
				picker.setMinute(minute);
				d.getButton(button).performClick();
			}
		});
	}

	/** A settings or language file as the app reads it: key=value properties in UTF-8. */
	static Properties props(InputStream in) throws IOException {
		Properties p = new Properties();
		// Properties.load on a byte stream reads ISO-8859-1 and would garble accented texts, so
		// the bytes are decoded as UTF-8 through this reader.
		try (Reader r = new InputStreamReader(in, "UTF-8")) {
			p.load(r);
		}
		return p;
	}

	static <V extends View> V find(View root, Class<V> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				V v = find(((ViewGroup) root).getChildAt(i), type);
				if (v != null)
					return v;
			}
		}
		return null;
	}

	private TestSupport() {
	}
}
