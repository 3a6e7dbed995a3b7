/*
 * Checks the first-play sequence of intro, tutorial and run, and the stored flags that decide it.
 * The first test plays the intro and tutorial once, restarts to see Play go straight to a run, and
 * then turns both flags back on in Options. The second test enables only one of the two and checks
 * that Play still ends in a game scene. restart keeps stored flags, so each phase depends on what
 * the previous one saved.
 */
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
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

import java.util.List;

/** The first Play shows the intro, then the tutorial, then a run; both only once, until Options. */
public class IntroTutorialTest extends MenuPlayer {

	@Test
	public void firstPlayShowsIntroThenTutorialThenARunOnce() {
		toMenu();
		tap(item(0));
		until(IntroScene.class);
		// The intro plays its own track, sound 4, and not sound 0.
		assertTrue("intro music", SoundManager.getInstance().isSoundPlaying(4) && !SoundManager.getInstance().isSoundPlaying(0));
		back();
		assertTrue("back is ignored in the intro", scene() instanceof IntroScene);
		// After 30 s the intro is still running, so it plays in full before the tutorial.
		run(30);
		assertTrue("the whole sequence plays", scene() instanceof IntroScene);
		TutorialScene tutorial = until(TutorialScene.class);
		assertFalse(SoundManager.getInstance().isSoundPlaying(4) || SoundManager.getInstance().isSoundPlaying(5));
		// Once the intro finishes, its flag is already false in storage.
		assertArrayEquals("intro flag cleared and saved", new boolean[] {false, true, true}, savedFlags());
		back();
		assertTrue("back is ignored in the tutorial", scene() instanceof TutorialScene);
		ButtonSprite next = first(tutorial, ButtonSprite.class);
		// Six pages: on page p only child p is visible. The sixth tap of next leaves the tutorial
		// for the run.
		for (int page = 0; page < 6; page++) {
			for (int i = 0; i < 6; i++) {
				assertEquals("page " + i + " shown on page " + page, i == page, tutorial.getChildByIndex(i).isVisible());
			}
			tap(next);
		}
		until(GameScene.class);
		assertArrayEquals("tutorial flag cleared and saved", new boolean[] {false, true, false}, savedFlags());

		restart();
		toMenu();
		tap(item(0));
		// Up to 6 s, with only loading or menu scenes on the way to the run.
		for (int i = 0; i < 60 && !(scene() instanceof GameScene); i++) {
			assertTrue("straight to a run: " + scene(), scene() instanceof LoadingScene || scene() instanceof MainMenuScene);
			run(0.1);
		}
		assertTrue(scene() instanceof GameScene);

		restart();
		toMenu();
		List<TiledSprite> toggles = toggles(open(6));
		// Toggles 0 and 4 are the On tiles of intro and tutorial, and a tap saves at once.
		tap(toggles.get(0));
		tap(toggles.get(4));
		assertArrayEquals("Options set intro and tutorial again", new boolean[] {true, true, true}, savedFlags());
		back();
		run(1);
		tap(item(0));
		until(IntroScene.class);
	}

	@Test
	public void tutorialAloneOrIntroAloneLeadsOnToARun() {
		// Intro off without a save is enough here, because Play reads the flag from memory.
		FlagStore.getInstance().setIntroEnabled(false);
		toMenu();
		tap(item(0));
		TutorialScene tutorial = until(TutorialScene.class);
		for (int page = 0; page < 6; page++) {
			tap(first(tutorial, ButtonSprite.class));
		}
		until(GameScene.class);

		FlagStore.getInstance().setIntroEnabled(true);
		// Saved this time, because restart loads the flags again from storage.
		FlagStore.getInstance().save();
		restart();
		toMenu();
		tap(item(0));
		until(IntroScene.class);
		// Up to 60 s for the intro to lead straight to a run; the tutorial, switched off earlier,
		// must never show.
		for (int i = 0; i < 600 && !(scene() instanceof GameScene); i++) {
			assertFalse("no tutorial", scene() instanceof TutorialScene);
			run(0.1);
		}
		// Intro cleared by this play, tutorial still cleared from the first part.
		assertArrayEquals(new boolean[] {false, true, false}, savedFlags());
	}
}
