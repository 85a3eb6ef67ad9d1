/*
 * Stand-in for the AdMob library's AdViewWrapper. Ad services are not rebuilt: this is a plain
 * placeholder view, empty like an ad view that has no ad, that asks no server for anything. LoadAd
 * answers as an ad view that gets no ad: <event>_failedtoreceivead with an error code, posted to
 * the main thread. ReceiveAd is never raised, since no ad is ever served.
 */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	private String adUnitId;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		super.Initialize(ba, eventName);
		this.adUnitId = adUnitId;
	}

	public void LoadAd() {
		Common.Log("Ad placeholder " + adUnitId + ": no ad is requested");
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(AdViewWrapper.this, eventName + "_failedtoreceivead", "NO_FILL");
			}
		});
	}
}
