/* Stand-in for the ToggleLibrary add-on: Wi-Fi through WifiManager, mobile data through TelephonyManager. */
package com.rootsoft.togglelibrary;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

/**
 * Each call fetches its system service again from BA.applicationContext, so no manager is kept
 * between calls.
 */
public class ToggleLibrary {
	private static WifiManager wifi() {
		return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public boolean getWiFi() {
		return wifi().isWifiEnabled();
	}

	public void TurnWiFiOn() {
		wifi().setWifiEnabled(true);
	}

	public void TurnWiFiOff() {
		wifi().setWifiEnabled(false);
	}

	public boolean getDataConnection() {
		return telephony().isDataEnabled();
	}

	public void TurnDataConnectionOn() {
		telephony().setDataEnabled(true);
	}

	public void TurnDataConnectionOff() {
		telephony().setDataEnabled(false);
	}
}
