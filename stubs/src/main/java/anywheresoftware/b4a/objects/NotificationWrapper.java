/*
 * Stand-in for the B4A runtime's NotificationWrapper: a status bar notification whose tap opens the
 * activity given to SetInfo, shown or updated by Notify.
 */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class NotificationWrapper {
	static final String CHANNEL = "b4a_notifications";
	private Notification.Builder builder;
	private int defaults;

	static NotificationManager manager() {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm.getNotificationChannel(CHANNEL) == null)
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		return nm;
	}

	public void Initialize() {
		manager();
		builder = new Notification.Builder(BA.applicationContext, CHANNEL);
		defaults = Notification.DEFAULT_ALL;
		builder.setDefaults(defaults);
	}

	public void setIcon(String drawableName) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
	}

	public void SetInfo(BA ba, String title, String body, Object activity) {
		Context c = BA.applicationContext;
		Intent open = new Intent(c, Common.getComponentClass(ba, activity)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(c, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void setOnGoingEvent(boolean ongoing) {
		builder.setOngoing(ongoing);
	}

	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
		builder.setDefaults(defaults);
	}

	public void setLight(boolean on) {
		setDefault(Notification.DEFAULT_LIGHTS, on);
	}

	public void setSound(boolean on) {
		setDefault(Notification.DEFAULT_SOUND, on);
	}

	public void setVibrate(boolean on) {
		setDefault(Notification.DEFAULT_VIBRATE, on);
	}

	public Notification getObject() {
		return builder.build();
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}
}
