/*
 * Base class for the game tests. It launches MainActivity under Robolectric on a landscape 800x480
 * dp screen, and before each test it nulls the project's singletons so that no state carries over.
 * Time moves only when run() idles the main looper. Taps and drags are scaled from camera units to
 * view pixels and sent as MotionEvents. item(), texts() and first() search the scene graph for
 * what is on screen.
 */
package com.obtera.catzania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.facebook.Session;
import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.billing.BillingManager;
import com.obtera.catzania.effects.EffectsLayer;
import com.obtera.catzania.facebook.FacebookShare;
import com.obtera.catzania.offerwall.OfferWall;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.GameScene;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the job tests: starts the game as the phone does and plays it as a player does, with taps on
 * the surface view, the back key and time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class Player {

	/**
	 * Replaced by every startGame(), so no reference to it or to activity survives restart().
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** Starts the game as a new process: the project's singletons are made afresh from this test's storage. */
	@Before
	public void startGame() {
		// Each listed class needs a static field named instance. Nulling it makes the next
		// getInstance() build a fresh object, and a class without the field fails the test with an
		// AssertionError.
		for (Class<?> single : new Class<?>[] {SceneManager.class, GameStore.class, ScoreStore.class, FlagStore.class, AchievementManager.class,
				ResourceManager.class, SoundManager.class, AdManager.class, BillingManager.class, FacebookShare.class, OfferWall.class, EffectsLayer.class}) {
			try {
				Field instance = single.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		// setup() runs create, start, post-create, resume and visible, so the engine is already
		// running when the test body begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Stops the game and puts the stand-ins' test switches back as they start. */
	@After
	public void stopGame() {
		Session.reset();
		InAppBillingService.reset();
		GiftizSDK.Inner.buttonClicked(null);
		// Resets come before the destroy, so the next test starts with no session, no paid answer
		// and a naked Giftiz status.
		controller.pause().stop().destroy();
	}

	/** Closes the app and starts it again; the stores read back only what was saved. */
	protected void restart() {
		controller.pause().stop().destroy();
		startGame();
	}

	/** Lets the game run for the given seconds. */
	protected void run(double seconds) {
		// Advances the looper clock and runs every task due in that span. 2.5 s becomes 2500 ms,
		// and fractions below 1 ms are cut.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs until the splash and the loading screen have led to the main menu. */
	protected void toMenu() {
		// Assumes that the 3 s splash plus loading finish within 8 s.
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
		// Converts camera units to view pixels. With a camera 900 wide and a view 1600 px wide, x
		// = 450 becomes 800.
		float vx = x * view.getWidth() / camera().getWidth();
		float vy = y * view.getHeight() / camera().getHeight();
		long now = SystemClock.uptimeMillis();
		// DOWN and UP land at the same point 50 ms apart in event time, and the 0.05 s run lets
		// the engine handle both.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, vx, vy, 0));
		run(0.05);
	}

	/** Taps at a point of the scene (world coordinates, where the camera may have moved). */
	protected void tapScene(float x, float y) {
		// Removing the camera's minimum turns world coordinates into camera units. With xMin 1200,
		// world x 1650 becomes 450.
		tapScreen(x - camera().getXMin(), y - camera().getYMin());
	}

	/** Taps the centre of an entity, in a camera scene (popups, HUD) or in the world. */
	protected void tap(IEntity entity) {
		float[] c = entity.getSceneCenterCoordinates();
		IEntity root = entity;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		// The root decides the units: a CameraScene already places entities in camera units, while
		// world entities need the camera offset removed.
		if (root instanceof CameraScene) {
			tapScreen(c[0], c[1]);
		} else {
			tapScene(c[0], c[1]);
		}
	}

	protected void back() {
		// The key goes through the activity's key handling. idle() runs what it posted without
		// advancing time.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs until the current scene is of the given class (at most 60 s). */
	protected <T extends Scene> T until(Class<T> type) {
		// 600 steps of 0.1 s give the 60 s limit. The loop stops as soon as the scene matches.
		for (int i = 0; i < 600 && !type.isInstance(scene()); i++) {
			run(0.1);
		}
		assertTrue("expected " + type.getSimpleName() + " but " + scene(), type.isInstance(scene()));
		return type.cast(scene());
	}

	/** Runs until nothing is shown over the run (the get-ready overlay gone). */
	protected void untilRunning() {
		// 40 steps of 0.1 s, so the overlay must be gone within 4 s.
		for (int i = 0; i < 40 && top() != scene(); i++) {
			run(0.1);
		}
		assertEquals(scene(), top());
	}

	/** From the menu, with the intro and the tutorial seen: Play, the loading screen, the run past its get-ready overlay. */
	protected GameScene play() {
		FlagStore.getInstance().setIntroEnabled(false); // the intro seen
		FlagStore.getInstance().setTutorialEnabled(false); // the tutorial seen
		tap(item(0));
		GameScene game = until(GameScene.class);
		untilRunning();
		return game;
	}

	/** Opens a popup from the menu (item id) and lets its box finish opening. */
	protected Scene open(int id) {
		tap(item(id));
		run(1);
		return top();
	}

	/** The menu item with this id shown in the scene on top (main menu: 0 play .. 9 giftiz), or null. */
	protected IMenuItem item(int id) {
		// Only shown items count, so a hidden item gives null. With duplicate ids, the first in
		// drawing order wins.
		for (IMenuItem item : all(top(), IMenuItem.class)) {
			if (item.getID() == id) return item;
		}
		return null;
	}

	/** Every entity under a root, in drawing order. */
	protected static List<IEntity> all(IEntity root) {
		List<IEntity> out = new ArrayList<IEntity>();
		out.add(root);
		// Depth-first, parent before children and children in index order, which is the order they
		// are drawn in.
		for (int i = 0; i < root.getChildCount(); i++) out.addAll(all(root.getChildByIndex(i)));
		return out;
	}

	/** The entities of a type shown under a root. */
	protected static <T> List<T> all(IEntity root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		// Visibility is checked up through every parent, including those above root.
		for (IEntity e : all(root)) if (type.isInstance(e) && shown(e)) out.add(type.cast(e));
		return out;
	}

	/** The first entity of a type under a root, in drawing order, or null. */
	protected static <T> T first(IEntity root, Class<T> type) {
		// Unlike all(root, type), this does not check visibility, so it can return a hidden
		// entity.
		for (IEntity e : all(root)) if (type.isInstance(e)) return type.cast(e);
		return null;
	}

	/** Visible itself and under visible parents. */
	protected static boolean shown(IEntity e) {
		// Stops at the first invisible entity. An entity without a parent is judged on its own
		// flag.
		for (; e != null; e = e.getParent()) if (!e.isVisible()) return false;
		return true;
	}

	/** Texts shown under a root. */
	protected static List<String> texts(IEntity root) {
		List<String> out = new ArrayList<String>();
		for (Text t : all(root, Text.class)) out.add(t.getText().toString());
		return out;
	}

	/** Whether a sprite shows the picture of an asset: the first image of its atlas, compared pixel by pixel. */
	protected boolean shows(Sprite sprite, String assetPath) throws Exception {
		// getDeclaredField looks only at the texture's own class, so a texture type that inherits
		// mSources throws NoSuchFieldException.
		Field sources = sprite.getTextureRegion().getTexture().getClass().getDeclaredField("mSources");
		sources.setAccessible(true);
		Bitmap shown = ((IBitmapTextureAtlasSource) ((List<?>) sources.get(sprite.getTextureRegion().getTexture())).get(0)).onLoadBitmap(Bitmap.Config.ARGB_8888);
		// The asset is copied to ARGB_8888 because sameAs compares the config as well as the size
		// and pixels.
		return shown.sameAs(BitmapFactory.decodeStream(activity.getAssets().open(assetPath)).copy(Bitmap.Config.ARGB_8888, false));
	}

	/** Drags on the view from one point to another, in camera units, in steps of 10. */
	protected void drag(float x, float fromY, float toY) {
		View view = activity.findViewById(R.id.SurfaceViewId);
		float sx = view.getWidth() / camera().getWidth(), sy = view.getHeight() / camera().getHeight();
		long t = SystemClock.uptimeMillis();
		// One step per 10 units of travel, truncated. Dragging from 480 to 100 gives 380 / 10 = 38
		// steps.
		int steps = (int) Math.abs(toY - fromY) / 10;
		// Sends steps + 2 events: DOWN at i = 0, MOVEs for 1..steps, and UP at steps + 1, which
		// min() keeps at toY. For 38 steps that is 40 events, 16 ms apart.
		for (int i = 0; i <= steps + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Under 10 units, steps is 0. max() avoids a division by zero, and the UP then lands
			// at fromY, so the drag acts as a tap.
			float y = fromY + (toY - fromY) * Math.min(i, steps) / Math.max(steps, 1);
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x * sx, y * sy, 0));
			run(0.016);
		}
		// Lets the engine finish handling the UP before the caller checks anything.
		run(0.1);
	}
}
