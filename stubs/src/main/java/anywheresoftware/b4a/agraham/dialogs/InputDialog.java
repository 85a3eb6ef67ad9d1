/*
 * Stand-in for the Dialogs library's InputDialog.TimeDialog: a modal dialog holding a TimePicker;
 * Show returns the button pressed, and Ok keeps the hour and minute set in the picker.
 */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TimePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	public static class TimeDialog {
		private int hour, minute;
		private boolean is24Hours;

		public int getHour() {
			return hour;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getMinute() {
			return minute;
		}

		public void setMinute(int minute) {
			this.minute = minute;
		}

		public void setIs24Hours(boolean is24Hours) {
			this.is24Hours = is24Hours;
		}

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final TimePicker picker = new TimePicker(ba.context);
			picker.setIs24HourView(is24Hours);
			picker.setHour(hour);
			picker.setMinute(minute);
			final int[] result = { DialogResponse.CANCEL };
			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result[0] = which;
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(picker);
			if (positive.length() > 0)
				b.setPositiveButton(positive, click);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, click);
			if (negative.length() > 0)
				b.setNegativeButton(negative, click);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			Msgbox.showModal(b.create());
			if (result[0] == DialogResponse.POSITIVE) {
				hour = picker.getHour();
				minute = picker.getMinute();
			}
			return result[0];
		}
	}
}
