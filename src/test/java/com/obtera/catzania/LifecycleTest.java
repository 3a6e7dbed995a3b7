/*
 * Checks what pausing, resuming and destroying the activity do to music, the accelerometer and
 * billing. Sound 0 is checked as the menu loop and sound 1 as the game loop. Sensor listeners are
 * counted through Robolectric's shadow of SensorManager. Resuming mid-run is expected to end the
 * run.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;

import com.android.vending.billing.InAppBillingService;

import com.obtera.catzania.scene.GameOverScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.GameStore;

import org.junit.Test;

/** The app going to the background and coming back. */
public class LifecycleTest extends ServicesPlayer {

	private int sensorListeners() {
		return shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getListeners().size();
	}

	@Test
	public void pausingStopsTheMusicAndTheAccelerometerAndResumingBringsThemBack() {
		toMenu();
		assertTrue(SoundManager.getInstance().isSoundPlaying(0));
		controller.pause();
		assertFalse("menu music paused", SoundManager.getInstance().isSoundPlaying(0));
		controller.resume();
		run(0.1);
		assertTrue("menu loop back", SoundManager.getInstance().isSoundPlaying(0));
		assertTrue(scene() instanceof MainMenuScene);

		play();
		// A run registers exactly one sensor listener.
		assertEquals(1, sensorListeners());
		assertTrue(SoundManager.getInstance().isSoundPlaying(1));
		controller.pause();
		assertEquals(0, sensorListeners());
		assertFalse("game music paused", SoundManager.getInstance().isSoundPlaying(1));
		controller.resume();
		run(0.1);
		// Resuming brings the listener back but not the game loop, and the run is over with the
		// game-over scene shown.
		assertEquals("the game scene gets its accelerometer back", 1, sensorListeners());
		assertFalse("but not its loop", SoundManager.getInstance().isSoundPlaying(1));
		assertTrue("the run ended", scene().getChildScene() instanceof GameOverScene);
	}

	/** After the activity is gone, billing is disposed: a late tap on the banner's close button buys nothing. */
	@Test
	public void destroyingTheActivityDisposesBilling() {
		toMenu();
		View close = activity.findViewById(R.id.closeButtonId);
		// close is fetched before the destroy, so the click reaches the view of the destroyed
		// activity.
		controller.pause().stop().destroy();
		InAppBillingService.setAnswerPaid(true);
		close.performClick();
		run(1);
		assertFalse(GameStore.getInstance().isIntroSeen());
		// stopGame() in @After pauses and destroys the controller again, so a new activity is
		// started for it.
		startGame(); // a new activity for stopGame
	}
}
