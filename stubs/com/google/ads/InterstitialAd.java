/* Stand-in for the old AdMob SDK (com.google.ads.InterstitialAd): no network, nothing drawn. loadAd makes
 * it ready at once; show() uses it up. Test hook: getShowCount() counts the ads shown since start-up. */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	private static int showCount;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public static int getShowCount() {
		return showCount;
	}

	public void loadAd(AdRequest request) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			showCount++;
		}
	}
}
