/*
 * Checks the exit confirm on the menu: back opens it, and the right button or a second back closes
 * it without finishing the activity. The left button finishes the activity. buttons() requires
 * exactly two buttons on the dialog and returns them in scene order.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;

import java.util.List;

/** Back on the menu asks "EXIT GAME ?"; the left button (YES) ends the game, the right one (BACK) and back close the dialog. */
public class ExitTest extends MenuPlayer {

	@Test
	public void backAsksToExitOneAnswerFinishesTheOtherCloses() throws Exception {
		toMenu();
		back();
		assertTrue(top() instanceof ConfirmDialog);
		assertTrue(texts(top()).contains("EXIT GAME ?"));
		// Button images are identified by their asset path.
		assertTrue(shows(buttons().get(1), "gfx/common/back_button.png"));
		tap(buttons().get(1));
		assertTrue("dialog closed", top() instanceof MenuScene);
		back();
		// The first back opens the dialog again and the second closes it.
		back();
		assertTrue("back closes it too", top() instanceof MenuScene);
		assertFalse(activity.isFinishing());
		back();
		assertTrue(shows(buttons().get(0), "gfx/common/yes_button.png"));
		tap(buttons().get(0));
		assertTrue("the game ends", activity.isFinishing());
	}

	private List<ButtonSprite> buttons() {
		List<ButtonSprite> out = all(top(), ButtonSprite.class);
		// Any count other than two fails here, before indexing.
		assertEquals(2, out.size());
		return out;
	}
}
