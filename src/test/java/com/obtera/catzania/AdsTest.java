/*
 * Checks where the ad banner appears, and that buying "no ads" through the close button hides the
 * banner and stops interstitials. Billing answers are switched with
 * InAppBillingService.setAnswerPaid(). A paid purchase is checked both on screen and in the saved
 * preferences. The last test wipes the saved files and restarts, to see the purchase come back
 * from the store alone.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;

import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.google.ads.InterstitialAd;
import com.obtera.catzania.scene.ResultsScene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The banner, the interstitials, and "no ads". */
public class AdsTest extends ServicesPlayer {

	/**
	 * Only VISIBLE counts as shown, so GONE and INVISIBLE both read as hidden.
	 */
	private boolean bannerShown() {
		return activity.findViewById(R.id.adViewId).getVisibility() == View.VISIBLE;
	}

	@Test
	public void theBannerShowsInTheMenuThePauseDialogAndGameOverAndHidesInARun() {
		toMenu();
		assertTrue(bannerShown());
		play();
		assertFalse(bannerShown());
		// Back during a run opens the pause dialog, which appears as a ResultsScene child of the
		// game scene.
		back();
		run(2);
		assertTrue(scene().getChildScene() instanceof ResultsScene);
		assertTrue("pause dialog", bannerShown());
		back(); // resume
		run(1);
		assertFalse(top() instanceof ResultsScene);
		assertFalse(bannerShown());
		gameOver(0);
		assertTrue("game over", bannerShown());
	}

	/** The close button starts the purchase: cancelled, nothing changes; paid, the banner goes for good. */
	@Test
	public void theCloseButtonBuysNoAdsAndThenNoBannerNorInterstitialShows() {
		toMenu();
		View close = activity.findViewById(R.id.closeButtonId);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		run(1);
		assertTrue("cancelled", bannerShown());
		// From here on, purchases answer paid, so the second click completes the buy.
		InAppBillingService.setAnswerPaid(true);
		close.performClick();
		run(1);
		assertFalse(bannerShown());
		assertEquals(View.GONE, close.getVisibility());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("emwp77cxou", 0).getBoolean("oeucosejok", false));
		// The count is taken before the menu popups and the game over, either of which would add a
		// show if interstitials were still allowed.
		int shown = InterstitialAd.getShowCount();
		for (int i = 0; i < 6; i++) { // popups closed: the score board (menu item 2)
			tap(item(2));
			run(2);
			back();
			run(2);
		}
		play();
		gameOver(0);
		assertFalse(bannerShown());
		assertEquals(shown, InterstitialAd.getShowCount());
	}

	/** "No ads" paid for earlier: a new install restores it from the store, so no banner from the start. */
	@Test
	public void noAdsRestoredAtStartHidesTheBanner() {
		toMenu();
		InAppBillingService.setAnswerPaid(true);
		activity.findViewById(R.id.closeButtonId).performClick();
		run(1);
		// Clearing all four files erases every local record of the purchase, so after the restart
		// only the store can restore it.
		for (String file : new String[] {"emwp77cxou", "y6rwi1bhgk", "xke9q2s93h", "umr3zp8wer"}) {
			activity.getSharedPreferences(file, 0).edit().clear().commit();
		}
		restart();
		toMenu();
		assertFalse(bannerShown());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("emwp77cxou", 0).getBoolean("oeucosejok", false));
	}
}
