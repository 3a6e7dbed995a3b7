package com.obtera.catzania;

import com.android.vending.billing.InAppBillingService;
import com.facebook.Session;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.g.buildings.BuildingColumn;
import com.obtera.catzania.g.buildings.BuildingManager;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.scene.ReincarnateScene;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.fail;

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
	 * In a run: swings (reincarnating after a crash while it can) until the cat has gone the given metres
	 * (0: not at all) or is out, then the app's
	 * going to the background ends the run; past the reincarnation offer and the completed objectives, the
	 * game-over box with its menu. A run that fell short is followed by a new one from the menu.
	 */
	protected void playToGameOver(int metres) {
		for (int run = 0; run < 8; run++) {
			for (int t = 0; t < 60 && GameStats.getInstance().getDistance() < metres; t++) {
				if (!scene().hasChildScene()) {
					swing();
				} else if (top() instanceof ReincarnateScene) {
					tap(text("TOUCH HERE TO REINCARNATE"));
					run(2);
				} else if (top().getClass().getSimpleName().equals("TintLayer")) {
					run(0.5); // crashed: the reincarnation offer follows
				} else {
					break;
				}
			}
			controller.pause().resume();
			run(2);
			for (int i = 0; i < 5 && item(1) == null; i++) {
				back(); // declines a reincarnation, closes the completed objectives
				run(2);
			}
			if (GameStats.getInstance().getDistance() >= metres) return;
			tap(item(2)); // to the menu, and a new run
			toMenu();
			startRun();
		}
		fail("no run reached " + metres + " m");
	}

	/** Shoots the rope at the highest building top ahead, hangs on for 1.2 s, lets go. */
	private void swing() {
		float[] best = null;
		for (BuildingColumn column : BuildingManager.getColumns()) {
			for (IShape segment : column.getSegments()) {
				float[] c = segment.convertLocalToSceneCoordinates(segment.getWidth() / 2, 5);
				if (c[0] > camera().getXMin() + 350 && c[0] < camera().getXMax() - 30 && c[1] > camera().getYMin() + 20 && (best == null || c[1] < best[1])) {
					best = c;
				}
			}
		}
		if (best != null) {
			tapScene(best[0], best[1]);
			run(1.2);
			tapScreen(450, 30);
		}
		run(0.3);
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

	protected Text text(String s) {
		for (IEntity e : shown()) if (e instanceof Text && ((Text) e).getText().toString().equals(s)) return (Text) e;
		return null;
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
