/* Stand-in for the B4A Phone library's Phone (mobile data state) and Phone.Email (a mail intent). */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	/** CONNECTED, CONNECTING, SUSPENDED or DISCONNECTED. */
	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	/**
	 * Holds only To and Attachments, while the B4A Phone library's Email also has Subject, Body,
	 * CC and BCC.
	 */
	public static class Email {
		public final List To = new List(), Attachments = new List();

		public Email() {
			To.Initialize();
			Attachments.Initialize();
		}

		private static String[] strings(List list) {
			String[] s = new String[list.getSize()];
			for (int i = 0; i < s.length; i++)
				s[i] = String.valueOf(list.Get(i));
			return s;
		}

		public Intent GetIntent() {
			Intent i = new Intent(Attachments.getSize() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, strings(To));
			ArrayList<Parcelable> uris = new ArrayList<Parcelable>();
			for (String path : strings(Attachments))
				uris.add(Uri.fromFile(new java.io.File(path)));
			if (uris.size() == 1)
				i.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			else if (uris.size() > 1)
				i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			return i;
		}
	}
}
