package com.obtera.catzania.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.scene.GameScene;
import com.obtera.catzania.scene.IntroScene;
import com.obtera.catzania.scene.LoadingScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.scene.TutorialScene;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

/** J4, J5: the first Play shows the intro, then the tutorial, then a run; both only once, until Options. */
public class IntroTutorialTest extends MenuPlayer {

	@Test
	public void firstPlayShowsIntroThenTutorialThenARunOnce() {
		toMenu();
		tapItem(0);
		until(IntroScene.class);
		back();
		assertTrue("back is ignored in the intro", scene() instanceof IntroScene);
		TutorialScene tutorial = until(TutorialScene.class);
		assertArrayEquals("intro flag cleared and saved", new boolean[] {false, true, true}, savedFlags());
		back();
		assertTrue("back is ignored in the tutorial", scene() instanceof TutorialScene);
		ButtonSprite next = first(tutorial, ButtonSprite.class);
		for (int page = 0; page < 6; page++) {
			assertTrue("page " + page, first(tutorial, org.andengine.entity.sprite.Sprite.class) != null);
			tap(next);
		}
		until(GameScene.class);
		assertArrayEquals("tutorial flag cleared and saved", new boolean[] {false, true, false}, savedFlags());

		restart();
		toMenu();
		tapItem(0);
		for (int i = 0; i < 60 && !(scene() instanceof GameScene); i++) {
			assertTrue("straight to a run: " + scene(), scene() instanceof LoadingScene || scene() instanceof MainMenuScene);
			run(0.1);
		}
		assertTrue(scene() instanceof GameScene);
	}
}
