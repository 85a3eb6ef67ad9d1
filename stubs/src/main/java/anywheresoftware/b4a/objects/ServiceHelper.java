/* Stand-in for the B4A runtime's ServiceHelper: puts a service in the foreground with its notification. */
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Creates the notification channel that foreground notifications use. */
	public static void init() {
		NotificationWrapper.manager();
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}
}
