/*
 * Opens the objectives, score board, credits and options popups in turn. Each must close by its
 * first button and by back, return to a plain menu, and come back as the same instance with its
 * box open again. The final back of each round closes the popup before the next id is opened.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;

/** Each popup of the menu (objectives, score board, credits, options) closes by its close button and by back, and opens again. */
public class PopupsCloseTest extends MenuPlayer {

	@Test
	public void everyPopupClosesByButtonAndByBackAndOpensAgain() {
		toMenu();
		for (int id : new int[] {1, 2, 5, 6}) {
			AbstractDialogScene popup = (AbstractDialogScene) open(id);
			assertTrue("popup " + id + " open", popup.dialogBox.isOpen());
			// The first button of each popup is its close button.
			tap(first(popup, ButtonSprite.class));
			run(1);
			assertMenu(id);
			// The menu keeps and reuses the popup object instead of building a new one.
			assertSame(popup, open(id));
			assertTrue("popup " + id + " open again", popup.dialogBox.isOpen() && first(popup, ButtonSprite.class) != null);
			back();
			run(1);
			assertMenu(id);
			assertSame(popup, open(id));
			back();
			run(1);
		}
	}

	private void assertMenu(int id) {
		Scene top = top();
		assertTrue("menu shown after closing " + id + ": " + top, top instanceof MenuScene);
		// A child scene still attached would mean the popup was not really detached.
		assertFalse(top.hasChildScene());
	}
}
