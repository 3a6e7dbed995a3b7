package com.obtera.catzania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.obtera.catzania.scene.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Base of the job tests: starts the game as the phone does and plays it as a player does, with taps on
 * the surface view, the back key and time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class Player {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	/** Lets the game run for the given seconds. */
	protected void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs until the splash and the loading screen have led to the main menu. */
	protected void toMenu() {
		run(8);
	}

	protected Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The innermost child scene that is shown, or the current scene. */
	protected Scene top() {
		Scene scene = scene();
		while (scene.hasChildScene()) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	protected Camera camera() {
		return SceneManager.getInstance().getCamera();
	}

	/** Taps at a point of the view given in camera units (0..900 across). */
	protected void tapScreen(float x, float y) {
		View view = activity.findViewById(R.id.SurfaceViewId);
		float vx = x * view.getWidth() / camera().getWidth();
		float vy = y * view.getHeight() / camera().getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0));
		run(0.05);
	}

	/** Taps at a point of the scene (world coordinates, where the camera may have moved). */
	protected void tapScene(float x, float y) {
		tapScreen(x - camera().getXMin(), y - camera().getYMin());
	}

	/** Taps the centre of an entity, in a camera scene (popups, HUD) or in the world. */
	protected void tap(IEntity entity) {
		float[] c = entity.getSceneCenterCoordinates();
		IEntity root = entity;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		if (root instanceof CameraScene) {
			tapScreen(c[0], c[1]);
		} else {
			tapScene(c[0], c[1]);
		}
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
