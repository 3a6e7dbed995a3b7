/*
 * Singleton that owns the banner AdView and its close button from the activity layout, plus an
 * interstitial ad. init must run first, since every other method uses the views and ad it sets.
 * Banner changes are posted to the UI thread as small Runnable tasks in this package. Those tasks
 * read the package-private adView and closeButton fields directly.
 */
package com.obtera.catzania.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.obtera.catzania.R;
import com.obtera.catzania.storage.GameStore;

public class AdManager {

	private static AdManager instance;
	
	private Activity activity;
	private InterstitialAd interstitialAd;
	
	/**
	 * Package-private so the banner tasks can reach the views.
	 */
	AdView adView;
	Button closeButton;
	
	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		
		return instance;
	}
	
	public void init(Activity activity) {
		this.activity = activity;
		adView = (AdView) this.activity.findViewById(R.id.adViewId);
		closeButton = (Button) this.activity.findViewById(R.id.closeButtonId);
		
		// The banner is hidden when GameStore reports the intro seen, and showBanner does nothing
		// in that case.
		if (GameStore.getInstance().isIntroSeen()) {
			adView.setVisibility(View.GONE);
		}
		
		// The close button starts hidden; the layout and show tasks reveal it.
		closeButton.setVisibility(View.GONE);
		
		this.interstitialAd = new InterstitialAd(this.activity, "YOUR_ADMOB_PUBLISHER_ID");
		
		// Preloads so the first showInterstitial call can find an ad ready.
		loadAd();
	}
	
	public void loadAd() {
		AdRequest request = new AdRequest();
		interstitialAd.loadAd(request);
	}
	
	public void showInterstitial() {
        // When no ad is ready nothing is shown and no new load starts; after a show, the next ad
        // is requested on the UI thread.
        if(interstitialAd.isReady()) {
        	interstitialAd.show();
        	activity.runOnUiThread(new LoadAdTask(this));
        }
    }
	
	public void showBanner() {
		if (!GameStore.getInstance().isIntroSeen()) {
			activity.runOnUiThread(new ShowBannerTask(this));
		}
	}
	
	public void hideBanner() {
		activity.runOnUiThread(new HideBannerTask(this));
	}
	
	public void layoutBannerBottom() {
		activity.runOnUiThread(new LayoutBannerTask(this));
	}
	
	public void layoutBannerBottomCenter() {
		activity.runOnUiThread(new LayoutBannerCenteredTask(this));
	}
}
