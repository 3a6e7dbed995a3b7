package com.obtera.catzania;

import com.android.vending.billing.InAppBillingService;
import com.facebook.Session;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests of the jobs that talk to outside services: each test starts with fresh stores (their
 * singletons would keep the last test's values) and resets the stand-ins' test switches.
 */
public abstract class ServicesPlayer extends Player {

	@Before
	@Override
	public void startGame() {
		for (Class<?> store : new Class<?>[] {GameStore.class, ScoreStore.class, FlagStore.class, AchievementManager.class}) {
			try {
				java.lang.reflect.Field f = store.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		// A returning player: the intro and the tutorial have been seen (options INTRO and TUTORIAL off).
		RuntimeEnvironment.getApplication().getSharedPreferences("umr3zp8wer", 0).edit()
				.putBoolean("s9ifjepcvk", false).putBoolean("ampwiu44fs", false).commit();
		super.startGame();
	}

	/** From the menu: Play, through the loading screen, past the "get ready" cat. */
	protected void startRun() {
		tap(item(0));
		run(6);
	}

	@After
	public void resetSwitches() {
		Session.reset();
		InAppBillingService.setAnswerPaid(false);
		GiftizSDK.Inner.buttonClicked(null);
	}

	/** Every entity shown, from the current scene down through its child scenes. */
	/**
	 * From the menu: a run that the app's going to the background ends, then (past the crash's
	 * reincarnation offer or the completed objectives, if any) the game-over box with its menu. With swing,
	 * the cat swings at the buildings on the right (where they stand is random) until it has scored, and the
	 * run is played again (game-over item 0) while it has not.
	 */
	protected void playToGameOver(boolean swing) {
		startRun();
		for (int run = 0; run < 4; run++) {
			for (int i = 0; swing && i < 10 && GameStats.getInstance().getScore() == 0 && !scene().hasChildScene(); i++) {
				tapScreen(700, 80 + 40 * (i % 5));
				run(0.5);
			}
			controller.pause().resume();
			run(2);
			for (int i = 0; i < 5 && item(1) == null; i++) {
				back(); // declines a reincarnation, closes the completed objectives
				run(2);
			}
			if (!swing || GameStats.getInstance().getScore() > 0) return;
			tap(item(0));
			run(4);
		}
	}

	/**
	 * Player.tap, but an entity under a camera scene (a popup's menu) is tapped in camera units even when
	 * that scene is the child scene of a world scene whose camera has moved.
	 */
	@Override
	protected void tap(IEntity entity) {
		float[] c = entity.getSceneCenterCoordinates();
		for (IEntity e = entity; e != null; e = e.getParent()) {
			if (e instanceof CameraScene) {
				tapScreen(c[0], c[1]);
				return;
			}
		}
		tapScene(c[0], c[1]);
	}

	protected List<IEntity> shown() {
		List<IEntity> out = new ArrayList<IEntity>();
		for (Scene s = scene(); s != null; s = s.hasChildScene() ? s.getChildScene() : null) {
			collect(s, out);
		}
		return out;
	}

	private static void collect(IEntity e, List<IEntity> out) {
		if (!e.isVisible()) return;
		out.add(e);
		for (int i = 0; i < e.getChildCount(); i++) collect(e.getChildByIndex(i), out);
	}

	protected List<String> texts() {
		List<String> out = new ArrayList<String>();
		for (IEntity e : shown()) if (e instanceof Text) out.add(((Text) e).getText().toString());
		return out;
	}

	protected IMenuItem item(int id) {
		for (IEntity e : shown()) if (e instanceof IMenuItem && ((IMenuItem) e).getID() == id) return (IMenuItem) e;
		return null;
	}

	protected Sprite button(ITextureRegion region) {
		for (IEntity e : shown()) if (e instanceof ButtonSprite && ((Sprite) e).getTextureRegion() == region) return (Sprite) e;
		return null;
	}
}
