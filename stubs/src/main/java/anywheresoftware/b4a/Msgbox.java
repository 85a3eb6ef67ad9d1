/*
 * Stand-in for the B4A runtime's Msgbox: shows a dialog modally, running the main looper's messages
 * in a nested loop until the dialog is dismissed, so that the calling sub gets the user's answer.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog current;

	public static void showModal(Dialog dialog) {
		current = dialog;
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (dialog.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				if (m.getTarget() != null)
					m.getTarget().dispatchMessage(m);
				else if (m.getCallback() != null)
					m.getCallback().run();
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = null;
		}
	}

	public static void dismiss(boolean closeAll) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
	}
}
