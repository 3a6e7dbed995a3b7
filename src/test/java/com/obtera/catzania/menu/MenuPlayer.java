package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obtera.catzania.Player;
import com.obtera.catzania.R;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the menu job tests (issue 11): each start is a new process for the stores and the scene
 * manager (their singletons would keep the last test's state), and it finds what the player sees.
 */
public abstract class MenuPlayer extends Player {

	@Before
	@Override
	public void startGame() {
		forgetStores();
		super.startGame();
	}

	/** Closes the app and starts it again; the stores read back only what was saved. */
	protected void restart() {
		controller.pause().stop().destroy();
		forgetStores();
		super.startGame();
	}

	private static void forgetStores() {
		// SceneManager too: otherwise the new start disposes the last test's scene (an intro clears its flag).
		for (Class<?> store : new Class<?>[] {GameStore.class, ScoreStore.class, FlagStore.class, AchievementManager.class, SceneManager.class}) {
			try {
				java.lang.reflect.Field f = store.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The game's flag file as stored (intro, audio, tutorial). */
	protected boolean[] savedFlags() {
		SharedPreferences p = activity.getSharedPreferences("umr3zp8wer", Context.MODE_PRIVATE);
		return new boolean[] {p.getBoolean("s9ifjepcvk", true), p.getBoolean("qtu0zmskff", true), p.getBoolean("ampwiu44fs", true)};
	}

	/** Runs until the current scene is of the given class (at most 60 s). */
	protected <T extends Scene> T until(Class<T> type) {
		for (int i = 0; i < 600 && !type.isInstance(scene()); i++) {
			run(0.1);
		}
		assertTrue("expected " + type.getSimpleName() + " but " + scene(), type.isInstance(scene()));
		return type.cast(scene());
	}

	/** Taps the main-menu item with this id (0 play .. 9 giftiz) in the menu shown on top. */
	protected void tapItem(int id) {
		IEntity found = null;
		for (IEntity e : all(top())) {
			if (e instanceof IMenuItem && ((IMenuItem) e).getID() == id) found = e;
		}
		assertNotNull("menu item " + id + " in " + top(), found);
		tap(found);
	}

	/** Opens a popup from the menu and lets its box finish opening. */
	protected Scene open(int id) {
		tapItem(id);
		run(1);
		return top();
	}

	/** Drags from an entity's centre by dy camera units, in small moves, as a finger does. */
	protected void drag(IEntity from, float dy) {
		float[] c = from.getSceneCenterCoordinates();
		View view = activity.findViewById(R.id.SurfaceViewId);
		float sx = view.getWidth() / camera().getWidth(), sy = view.getHeight() / camera().getHeight();
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float y = c[1] + dy * Math.min(i, 5) / 5;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, c[0] * sx, y * sy, 0));
			run(0.02);
		}
	}

	/** The On/Off tiles of the options popup: intro on, off, audio on, off, tutorial on, off. */
	protected static List<TiledSprite> toggles(Scene options) {
		List<TiledSprite> out = new ArrayList<TiledSprite>();
		for (IEntity e : all(options)) {
			if (e instanceof TiledSprite) out.add((TiledSprite) e);
		}
		assertEquals(6, out.size());
		return out;
	}

	/** The first entity of a type under a root, in drawing order, or null. */
	protected static <T> T first(IEntity root, Class<T> type) {
		for (IEntity e : all(root)) {
			if (type.isInstance(e)) return type.cast(e);
		}
		return null;
	}

	/** Texts shown under a root. */
	protected static List<String> texts(IEntity root) {
		List<String> out = new ArrayList<String>();
		for (IEntity e : all(root)) {
			if (e instanceof Text && visible(e)) out.add(((Text) e).getText().toString());
		}
		return out;
	}

	private static boolean visible(IEntity e) {
		for (; e != null; e = e.getParent()) {
			if (!e.isVisible()) return false;
		}
		return true;
	}

	protected static List<IEntity> all(IEntity root) {
		List<IEntity> out = new ArrayList<IEntity>();
		out.add(root);
		for (int i = 0; i < out.size(); i++) {
			IEntity e = out.get(i);
			for (int c = 0; c < e.getChildCount(); c++) out.add(e.getChildByIndex(c));
		}
		return out;
	}
}
