/*
 * Checks the coin store's offer-wall button. A tap launches the wall, a completed offer pays coins
 * when the activity resumes, and a wall that cannot open shows an error. Factory counts launches
 * and holds completed offers until they are paid out.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;

import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.ShopScene;
import com.obtera.catzania.scene.UpgradeScene;
import com.obtera.catzania.storage.GameStore;

import net.metaps.sdk.Factory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The coin store's button opens the Metaps wall; completed offers pay coins on resume. */
public class OfferWallTest extends ServicesPlayer {

	@After
	public void completeNoMore() {
		Factory.runInstallReport(); // pays what a failed test left behind
	}

	/** Menu item 3 (the shop), its "+", the coin store. */
	private void toCoinStore() {
		toMenu();
		tap(item(3));
		run(2);
		// This button, the "+", leads from the shop to the coin store. The 3 s let it open before
		// the check.
		tap(button(ResourceManager.getInstance().backButtonTexture));
		run(3);
		assertTrue(top() instanceof ShopScene);
	}

	@Test
	public void aCompletedOfferPaysCoinsOnResumeAndTheLabelsShowThem() {
		toCoinStore();
		int launched = Factory.getLaunchCount();
		tap(button(ResourceManager.getInstance().buyButtonRegion));
		run(0.5);
		assertEquals(launched + 1, Factory.getLaunchCount());
		Factory.completeOffer(500);
		// Pause then resume triggers the payout. Without it the 500 coins stay pending.
		controller.pause().resume(); // back from the wall
		run(1);
		assertEquals(500, GameStore.getInstance().getCoins());
		// The coins are also saved to the preferences, not only held in memory.
		assertEquals(500, RuntimeEnvironment.getApplication().getSharedPreferences("emwp77cxou", 0).getInt("kfdp1ru5is", 0));
		assertTrue(texts(top()).contains("500"));
		back(); // to the shop
		run(3);
		// Back from the coin store returns to the UpgradeScene child, whose coin label must show
		// 500 as well.
		assertTrue(scene().getChildScene() instanceof UpgradeScene);
		assertTrue(texts(top()).contains("500"));
	}

	@Test
	public void aWallThatCannotOpenShowsNetworkError() {
		toCoinStore();
		// Clearing the set-up makes the next launch fail, which the store reports as a network
		// error.
		Factory.initialize(null, null, null, null, null, 0); // the SDK lost its set-up
		tap(button(ResourceManager.getInstance().buyButtonRegion));
		run(0.5);
		assertTrue(texts(top()).contains("Network error"));
	}
}
