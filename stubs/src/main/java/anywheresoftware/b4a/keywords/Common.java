/*
 * Stand-in for the B4A runtime's Common keywords: logging, message boxes, starting and scheduling
 * activities and services (AlarmManager alarms to the service's <name>_BR receiver), CallSub and
 * unit conversions.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final Colors Colors = new Colors();

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void Msgbox(Object message, Object title, BA ba) {
		Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(String.valueOf(title))
				.setMessage(String.valueOf(message)).setPositiveButton("OK", null).create());
	}

	/** A Class, or "" for the module that owns the BA, or a module name. */
	public static Class<?> getComponentClass(BA ba, Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		String name = String.valueOf(component);
		try {
			if (name.length() == 0)
				return Class.forName(ba.className);
			return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, getComponentClass(ba, activity));
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, getComponentClass(ba, service)));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, getComponentClass(ba, service)));
	}

	private static PendingIntent scheduled(BA ba, Object service) {
		Class<?> cls = getComponentClass(ba, service);
		try {
			Class<?> receiver = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "_BR");
			return PendingIntent.getBroadcast(BA.applicationContext, 1, new Intent(BA.applicationContext, receiver),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static AlarmManager alarms() {
		return (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		alarms().set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, scheduled(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		alarms().cancel(scheduled(ba, service));
	}

	/** Calls the sub of another module when that module is running; otherwise returns "". */
	public static Object CallSub(BA ba, Object component, String sub) {
		BA target;
		try {
			target = (BA) getComponentClass(ba, component).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		if (target == null || target.isActivityPaused())
			return "";
		Object result = target.raiseEvent2(null, true, sub, false);
		return result == null ? "" : result;
	}

	public static int DipToCurrent(int dip) {
		// deviceScale stays 1 unless BALayout.setDeviceScale is called, so 10 dips come back as 10
		// pixels here, while B4A multiplies by the display's density scale.
		return (int) (dip * anywheresoftware.b4a.BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return bitmap;
	}
}
