/*
 * Stand-in for the AdMob library's AdViewWrapper. Ad services are not rebuilt: this is a plain
 * placeholder view, empty like an ad view that has no ad, that asks no server for anything and so
 * never raises the ad events.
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
	}
}
