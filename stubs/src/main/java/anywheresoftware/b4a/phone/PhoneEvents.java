/*
 * Stand-in for the B4A Phone library's PhoneEvents: listens to the system broadcasts whose subs the
 * module has (<event>_batterychanged, _screenoff, _screenon, _userpresent, _phonestatechanged).
 */
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 * Only five broadcasts are handled here, while the B4A Phone library's PhoneEvents also raises
 * connectivity, airplane-mode and SMS events; Initialize first unregisters any earlier receiver,
 * then registers only the actions whose subs the module defines.
 */
public class PhoneEvents {
	private static final String[][] EVENTS = { { Intent.ACTION_BATTERY_CHANGED, "_batterychanged" },
			{ Intent.ACTION_SCREEN_OFF, "_screenoff" }, { Intent.ACTION_SCREEN_ON, "_screenon" },
			{ Intent.ACTION_USER_PRESENT, "_userpresent" }, { TelephonyManager.ACTION_PHONE_STATE_CHANGED, "_phonestatechanged" } };
	private BroadcastReceiver receiver;

	public void Initialize(final BA ba, String eventName) {
		StopListening();
		final String event = eventName.toLowerCase(BA.cul);
		IntentFilter filter = new IntentFilter();
		for (String[] e : EVENTS) {
			if (ba.subExists(event + e[1]))
				filter.addAction(e[0]);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				String action = intent.getAction();
				if (Intent.ACTION_BATTERY_CHANGED.equals(action))
					ba.raiseEvent(PhoneEvents.this, event + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
							intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
				else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					ba.raiseEvent(PhoneEvents.this, event + "_phonestatechanged", intent.getStringExtra(TelephonyManager.EXTRA_STATE),
							number == null ? "" : number, iw);
				} else {
					for (String[] e : EVENTS) {
						if (e[0].equals(action))
							ba.raiseEvent(PhoneEvents.this, event + e[1], iw);
					}
				}
			}
		};
		if (Build.VERSION.SDK_INT >= 33)
			BA.applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			BA.applicationContext.registerReceiver(receiver, filter);
	}

	public void StopListening() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}
