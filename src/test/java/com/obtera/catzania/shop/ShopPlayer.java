package com.obtera.catzania.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;
import com.obtera.catzania.Player;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the shop and coin-store tests (issues 13 and 10): the stores start as in a new install, and
 * helpers find what the player sees.
 */
public abstract class ShopPlayer extends Player {

	@Before
	@Override
	public void startGame() {
		// The store singletons outlive a test; a new process reads them afresh from storage.
		for (Class<?> store : new Class<?>[] {GameStore.class, ScoreStore.class, FlagStore.class, AchievementManager.class}) {
			try {
				java.lang.reflect.Field f = store.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		super.startGame();
	}

	@After
	public void unpaid() {
		InAppBillingService.setAnswerPaid(false);
	}

	/** Every entity under a root, in drawing order. */
	protected static List<IEntity> all(IEntity root) {
		List<IEntity> out = new ArrayList<IEntity>();
		out.add(root);
		for (int i = 0; i < out.size(); i++) {
			IEntity e = out.get(i);
			for (int j = 0; j < e.getChildCount(); j++) out.add(e.getChildByIndex(j));
		}
		return out;
	}

	protected static <T> List<T> all(IEntity root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (IEntity e : all(root)) if (type.isInstance(e) && shown(e)) out.add(type.cast(e));
		return out;
	}

	/** Visible itself and under visible parents. */
	protected static boolean shown(IEntity e) {
		for (; e != null; e = e.getParent()) if (!e.isVisible()) return false;
		return true;
	}

	/** Texts shown under a root. */
	protected static List<String> texts(IEntity root) {
		List<String> out = new ArrayList<String>();
		for (Text t : all(root, Text.class)) out.add(t.getText().toString());
		return out;
	}

	/** Opens the shop from the main menu (item 3) and lets its box open. */
	protected Scene openShop() {
		IEntity item = null;
		for (IEntity e : all(top())) if (e instanceof IMenuItem && ((IMenuItem) e).getID() == 3) item = e;
		assertNotNull("shop item in " + top(), item);
		tap(item);
		run(1);
		return top();
	}

	/** Taps a button and lets what it starts run. */
	protected void press(ButtonSprite button) {
		assertTrue("button shown", shown(button));
		tap(button);
		run(1);
	}

	/** Drags on the view from one point to another, in camera units, in steps of 10. */
	protected void drag(float x, float fromY, float toY) {
		android.view.View view = activity.findViewById(com.obtera.catzania.R.id.SurfaceViewId);
		float sx = view.getWidth() / camera().getWidth(), sy = view.getHeight() / camera().getHeight();
		long t = android.os.SystemClock.uptimeMillis();
		int steps = (int) Math.abs(toY - fromY) / 10;
		for (int i = 0; i <= steps + 1; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > steps ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			float y = fromY + (toY - fromY) * Math.min(i, steps) / Math.max(steps, 1);
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, action, x * sx, y * sy, 0));
			run(0.016);
		}
		run(0.1);
	}

	/** The game store as saved: what a new process would read back. */
	protected GameStore saved() {
		GameStore store = new GameStore();
		store.init(activity);
		return store;
	}

	/** The coin count on the open popup's coin bar (its first text). */
	protected String coinLabel() {
		return texts(top()).get(0);
	}

	/** Taps a shop tab: 0 upgrades, 1 consumable, 2 outfits (the three tabs down the box's left side). */
	protected void tab(int index) {
		List<org.andengine.entity.sprite.TiledSprite> tabs = new ArrayList<org.andengine.entity.sprite.TiledSprite>();
		for (IEntity e : all(top())) {
			if (e.getClass() == org.andengine.entity.sprite.TiledSprite.class && e.getParent().getParent() instanceof com.obtera.catzania.control.SceneLayer) {
				tabs.add((org.andengine.entity.sprite.TiledSprite) e);
			}
		}
		tap(tabs.get(index));
		run(0.2);
	}
}
