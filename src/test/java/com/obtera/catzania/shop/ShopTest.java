/*
 * Drives the shop through the ShopPlayer helpers. It switches tabs and scrolls the upgrade list,
 * buys upgrades, lives items and outfits, and takes both buttons of the not-enough-coins dialog.
 * It checks coins, levels, gems and the achievement flag in both the in-memory and the saved
 * store. It then plays a run to see that the worn outfit is drawn.
 */
package com.obtera.catzania.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obtera.catzania.achievement.Achievement;
import com.obtera.catzania.achievement.CostumesAchievement;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.scene.ShopScene;
import com.obtera.catzania.scene.UpgradeScene;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.GameStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The shop (main-menu item 3): its tabs and lists, buying upgrades, consumables and outfits, the
 * confirm dialog when coins fall short, achievements, closing and resuming.
 */
public class ShopTest extends ShopPlayer {

	@Test
	public void tabsShowTheirRowsAndTheListsScrollWithTheSlider() {
		toMenu();
		Scene shop = open(3);
		assertTrue(shop instanceof UpgradeScene);
		assertEquals(6, all(shop, ProgressItemView.class).size());
		// The upgrade tab holds 6 progress rows and the 2 toggle rows that BoostersTest buys.
		assertEquals(2, all(shop, ToggleShopItemView.class).size());
		tab(1);
		assertEquals(0, all(shop, ProgressItemView.class).size());
		assertEquals(Arrays.asList("BOMB", "REINCARNATION"), titles(all(shop, LivesItemView.class)));
		tab(2);
		assertEquals(Arrays.asList("Genin", "Chunin", "Kishu", "Jounin"), titles(all(shop, EquippedItemView.class)));
		tab(0);
		ItemContainer list = all(shop, ItemContainer.class).get(0);
		IEntity thumb = all(shop, ItemSlider.class).get(0).getChildByIndex(1);
		float top = list.getY();
		drag(300, 400, 250);
		// A drag with these arguments moves the list up by 150 px (within 1) and moves the slider
		// thumb down from 0.
		assertEquals(top - 150, list.getY(), 1);
		assertTrue(thumb.getY() > 0);
		drag(300, 400, 0);
		drag(300, 400, 0);
		float bottom = list.getY();
		float thumbAtBottom = thumb.getY();
		// Once the list is at its bottom, a further drag leaves both the list and the thumb where
		// they are.
		drag(300, 400, 300);
		assertEquals(bottom, list.getY(), 0.01);
		assertEquals(thumbAtBottom, thumb.getY(), 0.01);
		drag(300, 200, 400);
		drag(300, 200, 400);
		drag(300, 200, 400);
		drag(300, 200, 400);
		// Four drags the other way bring the list back to its starting y and the thumb back to 0.
		assertEquals(top, list.getY(), 0.01);
		assertEquals(0, thumb.getY(), 0.01);
	}

	private static List<String> titles(List<? extends ShopItemBase> rows) {
		List<String> out = new java.util.ArrayList<String>();
		for (ShopItemBase row : rows) out.add(row.getInfo().title);
		return out;
	}

	@Test
	public void anUpgradeTakesItsPriceUntilItsLastLevel() {
		toMenu();
		GameStore.getInstance().addCoins(7950);
		Scene shop = open(3);
		ProgressItemView magnet = all(shop, ProgressItemView.class).get(2);
		press(magnet.getBuyButton());
		// The first magnet level costs 50 (7950 to 7900). After it, the row shows 200 as its next
		// price.
		assertEquals(7900, GameStore.getInstance().getCoins());
		assertEquals("7900", coinLabel());
		assertEquals(1, saved().getUpgradeC());
		assertEquals(7900, saved().getCoins());
		assertTrue(texts(magnet).contains("200"));
		for (int i = 0; i < 4; i++) press(magnet.getBuyButton());
		// The next four levels cost 7800 in all (7900 to 100). Level 5 is the last one, and its
		// buy button hides.
		assertEquals(100, GameStore.getInstance().getCoins());
		assertEquals(5, saved().getUpgradeC());
		assertFalse(shown(magnet.getBuyButton()));
		// MULTIPLIER also gives 3 gems a level.
		int gems = saved().getGems();
		press(all(shop, ProgressItemView.class).get(4).getBuyButton());
		// Row 4 is bought with the 100 coins that are left.
		assertEquals(1, saved().getUpgradeE());
		assertEquals(gems + 3, saved().getGems());
	}

	@Test
	public void tooFewCoinsAskToGetCoins() throws Exception {
		toMenu();
		GameStore.getInstance().addCoins(40);
		Scene shop = open(3);
		press(all(shop, ProgressItemView.class).get(0).getBuyButton());
		assertTrue(top() instanceof ConfirmDialog);
		// 40 coins fall short of the price of row 0. The dialog opens, and neither the coins nor
		// the level change.
		assertEquals(Arrays.asList("You don't have enough coins", "Get coins ?"), texts(top()));
		assertEquals(40, GameStore.getInstance().getCoins());
		assertEquals(0, GameStore.getInstance().getUpgradeA());
		assertTrue(shows(all(top(), ButtonSprite.class).get(1), "gfx/common/back_button.png"));
		// The second button, drawn as the back button, closes the dialog and returns to the shop.
		press(all(top(), ButtonSprite.class).get(1));
		assertEquals(shop, top());
		press(all(shop, ProgressItemView.class).get(0).getBuyButton());
		assertTrue(shows(all(top(), ButtonSprite.class).get(0), "gfx/common/yes_button.png"));
		// The first button, drawn as the yes button, opens the coin store.
		press(all(top(), ButtonSprite.class).get(0));
		run(1);
		assertTrue(top() instanceof ShopScene);
	}

	@Test
	public void bombsAndReincarnationsAreBoughtUpToNine() {
		toMenu();
		GameStore.getInstance().addCoins(1000);
		Scene shop = open(3);
		tab(1);
		LivesItemView bomb = all(shop, LivesItemView.class).get(0);
		LivesItemView reincarnation = all(shop, LivesItemView.class).get(1);
		press(reincarnation.getBuyButton());
		// Reincarnations start at 1 here, so one purchase makes 2.
		assertEquals(2, saved().getReincarnations());
		assertTrue(texts(reincarnation).contains("You have 2"));
		for (int i = 0; i < 8; i++) press(bomb.getBuyButton());
		// Eight bombs take the count from 1 to 9, the limit. Together with the reincarnation, the
		// nine purchases cost 500 of the 1000 coins.
		assertEquals(9, saved().getBombs());
		assertEquals(500, saved().getCoins());
		assertTrue(texts(bomb).contains("You have 9"));
		assertFalse(shown(bomb.getBuyButton()));
	}

	@Test
	public void anOutfitBoughtAndWornDressesTheNextRunsCat() throws Exception {
		toMenu();
		GameStore.getInstance().addCoins(2500);
		Scene shop = open(3);
		tab(2);
		EquippedItemView chunin = all(shop, EquippedItemView.class).get(1);
		press(chunin.getBuyButton());
		// Chunin costs exactly the 2500 coins given.
		assertEquals(0, GameStore.getInstance().getCoins());
		assertEquals(1, saved().getSlotLevel(1));
		press(chunin.getEquipButton());
		GameStore stored = saved();
		assertEquals(1, stored.getSelectedSkin());
		// After equipping, the saved store holds slot 1 at level 0, slot 0 at level 1 and the
		// selected skin 1.
		assertEquals(0, stored.getSlotLevel(1));
		assertEquals(1, stored.getSlotLevel(0));
		assertTrue(texts(chunin).contains("Currently used"));
		back();
		run(1);
		assertTrue(top() instanceof MenuScene);

		play();
		AnimatedSprite cat = null;
		// The cat sprite is found by its simple class name. If none is found, cat stays null.
		for (IEntity e : all(scene())) if (e.getClass().getSimpleName().equals("CatSprite")) cat = (AnimatedSprite) e;
		assertTrue(shows(cat, "gfx/game/cat1/part0.png"));
	}

	@Test
	public void achievementsAPurchaseCompletesAreCountedAndSaved() {
		toMenu();
		// Slots 1 and 2 are given level 1 beforehand, so buying row 3 (Jounin) completes the
		// costumes achievement and adds 1 gem.
		GameStore.getInstance().setSlotLevel(1, 1);
		GameStore.getInstance().setSlotLevel(2, 1);
		GameStore.getInstance().addCoins(25000);
		int gems = GameStore.getInstance().getGems();
		Scene shop = open(3);
		tab(2);
		press(all(shop, EquippedItemView.class).get(3).getBuyButton());
		assertEquals(gems + 1, saved().getGems());
		Achievement[] achievements = AchievementManager.getInstance().getAchievements();
		int costumes = -1;
		// The loop keeps the last index whose achievement is a CostumesAchievement. If there is
		// none, it stays −1 and the array read throws.
		for (int i = 0; i < achievements.length; i++) if (achievements[i] instanceof CostumesAchievement) costumes = i;
		assertTrue(achievements[costumes].isEarned());
		// The earned flag is stored under the given key with the achievement's index appended.
		assertTrue(activity.getSharedPreferences("xke9q2s93h", Context.MODE_PRIVATE).getBoolean("ojt3cs7ky" + costumes, false));
	}

	@Test
	public void closeAndBackLeaveTheShopAndResumingShowsTheStoredCoins() {
		toMenu();
		Scene shop = open(3);
		// The close button is the one at the box's top right.
		ButtonSprite close = null;
		// The loop keeps the last button whose centre lies right of x 600.
		for (ButtonSprite b : all(shop, ButtonSprite.class)) if (b.getSceneCenterCoordinates()[0] > 600) close = b;
		press(close);
		assertTrue(top() instanceof MenuScene);
		open(3);
		back();
		run(1);
		assertTrue(top() instanceof MenuScene);
		open(3);
		GameStore.getInstance().addCoins(300);
		// The coins are added while the shop is open. Only after a pause, a resume and a short run
		// must the label show the stored 300.
		controller.pause().resume();
		run(0.1);
		assertEquals("300", coinLabel());
	}
}
