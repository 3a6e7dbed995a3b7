/*
 * Opens the coin store from the shop's "+" button, which button finds by its centre x. It buys the
 * four packs, first while billing answers cancelled and then while it answers paid, and checks the
 * saved coins and the coin label after each. It then walks the close, "+" and back buttons between
 * the coin store, the upgrade shop and the menu.
 */
package com.obtera.catzania.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.scene.ShopScene;
import com.obtera.catzania.scene.UpgradeScene;
import com.obtera.catzania.storage.GameStore;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;

import java.util.List;

/**
 * The coin store: the shop's "+" button opens it; its four packs buy through
 * BillingManager; closing it returns to the shop, which then opens and closes as before.
 */
public class CoinStoreTest extends ShopPlayer {

	/** The button of a popup whose centre is at the given x on its top bar. */
	private ButtonSprite button(Scene popup, float x) {
		for (ButtonSprite b : all(popup, ButtonSprite.class)) {
			// A button matches when its scene centre x is within 1 px of x. In these tests 478.5
			// is the "+" button and 648 is the close button.
			if (Math.abs(b.getSceneCenterCoordinates()[0] - x) < 1) return b;
		}
		throw new AssertionError("no button at " + x);
	}

	@Test
	public void packsAddTheirCoinsOnlyWhenPaid() {
		toMenu();
		GameStore.getInstance().addCoins(10);
		press(button(open(3), 478.5f));
		run(1);
		Scene store = top();
		assertTrue(store instanceof ShopScene);
		assertEquals("10", coinLabel());
		List<ShopItemView> packs = all(store, ShopItemView.class);
		assertEquals(4, packs.size());
		drag(300, 400, 0);
		// These presses have no pause and resume, and billing answers cancelled, so the coins stay
		// at 10.
		for (ShopItemView pack : packs) press(pack.getBuyButton());
		assertEquals(10, GameStore.getInstance().getCoins());

		InAppBillingService.setAnswerPaid(true);
		// These are running totals from 10: packs of 1000, 5000, 15000 and 50000 give 1010, 6010,
		// 21010 and 71010.
		int[] coins = {1010, 6010, 21010, 71010};
		for (int i = 0; i < 4; i++) {
			press(packs.get(i).getBuyButton());
			controller.pause().resume();
			run(0.1);
			assertEquals(coins[i], saved().getCoins());
			assertEquals(Integer.toString(coins[i]), coinLabel());
		}

		press(button(store, 648));
		run(1);
		assertTrue(top() instanceof UpgradeScene);
		assertEquals("71010", coinLabel());
		press(button(top(), 478.5f));
		run(1);
		assertTrue(top() instanceof ShopScene);
		// Back from the coin store returns to the upgrade shop, not the menu. Closing the shop
		// then leaves the menu scene on top.
		back();
		run(2);
		assertTrue(top() instanceof UpgradeScene);
		press(button(top(), 648));
		assertTrue(top() instanceof MenuScene);
		open(3);
		assertTrue(top() instanceof UpgradeScene);
		back();
		run(1);
		assertTrue(top() instanceof MenuScene);
	}
}
