package com.obtera.catzania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.scene.GameScene;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;

/**
 * The end of a run (issue 12, second half): crash, reincarnation, objectives popup, game over, pause dialog
 * and the app going to the background.
 */
public class RunEndTest extends Player {

	/** From the menu, with intro and tutorial seen, to a run past its get-ready overlay. */
	private GameScene play() {
		toMenu();
		FlagStore.getInstance().setSoundEnabled(false);
		FlagStore.getInstance().setVibrationEnabled(false);
		tap(item(0));
		for (int i = 0; i < 100 && !(scene() instanceof GameScene); i++) {
			run(0.1);
		}
		run(2);
		return (GameScene) scene();
	}

	/** The menu item with the given id in the menu shown on top. */
	private IMenuItem item(int id) {
		IMenuItem found = find(top(), id);
		assertTrue("menu item " + id + " in " + top(), found != null);
		return found;
	}

	private static IMenuItem find(IEntity entity, int id) {
		if (entity instanceof IMenuItem && ((IMenuItem) entity).getID() == id) {
			return (IMenuItem) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			IMenuItem found = find(entity.getChildByIndex(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void trace(double seconds) {
		Scene shown = null;
		for (int i = 0; i < seconds * 10; i++) {
			if (top() != shown) {
				shown = top();
				System.out.println(i / 10.0 + " s: " + scene().getClass().getSimpleName() + " / " + shown.getClass().getSimpleName());
			}
			run(0.1);
		}
	}

	@Test
	public void explore() {
		GameScene game = play();
		trace(15);
	}
}
