/*
 * Buys NO ADS and DOUBLE COINS from the shop's upgrade tab, first while the billing stub answers
 * cancelled and then while it answers paid. It checks the flags in the saved store, whether each
 * buy button still shows, and the ad view. Each purchase is followed by a pause and resume of the
 * activity, and then a short run, before anything is checked.
 */
package com.obtera.catzania.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.obtera.catzania.R;
import com.obtera.catzania.storage.GameStore;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

import java.util.List;

/**
 * The NO ADS and DOUBLE COINS rows of the shop buy through
 * BillingManager and the store's billing service; the store's purchase screen covers the game, so the
 * activity pauses and resumes around its answer.
 */
public class BoostersTest extends ShopPlayer {

	@Test
	public void noAdsAndDoubleCoinsAreSetOnlyWhenPaid() {
		toMenu();
		Scene shop = open(3);
		List<ToggleShopItemView> rows = all(shop, ToggleShopItemView.class);
		ToggleShopItemView noAds = rows.get(0), doubleCoins = rows.get(1);
		press(noAds.getBuyButton());
		controller.pause().resume();
		press(doubleCoins.getBuyButton());
		controller.pause().resume();
		run(0.1);
		assertFalse(saved().isIntroSeen());
		// Cancelled answers leave both saved flags false and both buy buttons shown.
		assertFalse(saved().isTutorialSeen());
		assertTrue(shown(noAds.getBuyButton()) && shown(doubleCoins.getBuyButton()));

		InAppBillingService.setAnswerPaid(true);
		press(noAds.getBuyButton());
		controller.pause().resume();
		run(0.1);
		assertTrue(saved().isIntroSeen());
		// The in-memory store still has isTutorialSeen false, so the NO ADS purchase set only
		// isIntroSeen.
		assertFalse(GameStore.getInstance().isTutorialSeen());
		assertFalse(shown(noAds.getBuyButton()));
		assertTrue(shown(doubleCoins.getBuyButton()));
		assertEquals(View.GONE, activity.findViewById(R.id.adViewId).getVisibility());
		press(doubleCoins.getBuyButton());
		controller.pause().resume();
		run(0.1);
		assertTrue(saved().isTutorialSeen());
		assertFalse(shown(doubleCoins.getBuyButton()));
	}
}
