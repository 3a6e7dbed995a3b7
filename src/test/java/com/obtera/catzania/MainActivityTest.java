/*
 * Steps from launch to the main menu in 0.1 s steps, at most 200 of them (20 s), and prints each
 * new scene class once. While the splash or loading scene is current, it presses back on every
 * step and checks that the scene did not change. It ends by asserting the menu and its music.
 */
package com.obtera.catzania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.scene.LoadingScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.scene.SplashScene;
import com.obtera.catzania.sound.SoundManager;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

/**
 * The start: the splash for 3 s, the loading screen, then the main menu with its music. Run alone, it
 * prints each scene that the game switches to.
 */
public class MainActivityTest extends Player {

	@Test
	public void startsThroughSplashAndLoadingToTheMenu() {
		Scene shown = null;
		for (int i = 0; i < 200 && !(scene() instanceof MainMenuScene); i++) {
			if (scene() != shown) {
				shown = scene();
				System.out.println("scene: " + shown.getClass().getSimpleName());
			}
			// shown holds the scene current in this step, so back is tried once per step while
			// either of those screens is up.
			if (shown instanceof SplashScene || shown instanceof LoadingScene) {
				back();
				assertEquals("back is ignored here", shown, scene());
			}
			run(0.1);
		}
		System.out.println("scene: " + scene().getClass().getSimpleName());
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue("menu music", SoundManager.getInstance().isSoundPlaying(0));
	}
}
