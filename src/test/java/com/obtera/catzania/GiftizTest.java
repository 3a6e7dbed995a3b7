/*
 * Checks the main menu's Giftiz button against the SDK status and the 90 m mission. The status is
 * set through GiftizSDK.Inner, and the button's tile follows it: 0 naked, 1 warning, 2 badge, and
 * no item at all when invisible. The mission test plays twice and expects a report only the first
 * time, backed by a saved flag.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;

import com.purplebrain.giftiz.sdk.GiftizSDK;
import com.purplebrain.giftiz.sdk.GiftizSDK.Inner.GiftizButtonStatus;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Giftiz button of the main menu (item 9) and the mission. */
public class GiftizTest extends ServicesPlayer {

	/**
	 * Reads the tile of the item's first child. It throws a NullPointerException when item 9 is
	 * hidden, because item() then returns null.
	 */
	private int tile() {
		return ((TiledSprite) item(9).getChildByIndex(0)).getCurrentTileIndex();
	}

	@Test
	public void theButtonFollowsTheStatusAndATapHandsOverToTheSdk() {
		toMenu();
		assertEquals(0, tile());
		GiftizSDK.Inner.setStatus(GiftizButtonStatus.ButtonInvisible);
		// item() skips entities that are not shown, so an invisible button gives null.
		assertNull(item(9));
		GiftizSDK.Inner.setStatus(GiftizButtonStatus.ButtonWarning);
		assertEquals(1, tile());
		GiftizSDK.Inner.setStatus(GiftizButtonStatus.ButtonBadge);
		assertEquals(2, tile());
		tap(item(9));
		assertEquals(GiftizButtonStatus.ButtonNaked, GiftizSDK.Inner.getButtonStatus(activity));
		assertEquals(0, tile());
	}

	/** The mission is reported at the first game over past 90 m, saved, and not again. */
	@Test
	public void reaching90mReportsTheMissionOnce() {
		toMenu();
		play();
		gameOver(91);
		assertEquals(GiftizButtonStatus.ButtonBadge, GiftizSDK.Inner.getButtonStatus(activity));
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("xke9q2s93h", 0).getBoolean("ex83pocn7d", false));
		GiftizSDK.Inner.buttonClicked(activity); // seen in the Giftiz screen
		// Leaves the game-over screen for the menu before the second run past 90 m.
		tap(item(2));
		toMenu();
		play();
		gameOver(91);
		// Still naked, because the saved flag stops a second report.
		assertEquals(GiftizButtonStatus.ButtonNaked, GiftizSDK.Inner.getButtonStatus(activity));
	}
}
