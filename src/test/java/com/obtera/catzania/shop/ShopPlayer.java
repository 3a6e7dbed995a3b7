/*
 * Helpers shared by the shop tests. press taps a button that must be shown and then runs the game
 * for 1 s. saved reads a fresh GameStore back from the activity. coinLabel and tab read or drive
 * whatever popup is on top.
 */
package com.obtera.catzania.shop;

import static org.junit.Assert.assertTrue;

import com.obtera.catzania.Player;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.storage.GameStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;

import java.util.ArrayList;
import java.util.List;

/** Base of the shop and coin-store tests: helpers to buy and to read what is stored. */
public abstract class ShopPlayer extends Player {

	/** Taps a button and lets what it starts run. */
	protected void press(ButtonSprite button) {
		// Pressing a hidden button fails here rather than tapping through to what lies behind it.
		assertTrue("button shown", shown(button));
		tap(button);
		run(1);
	}

	/** The game store as saved: what a new process would read back. */
	protected GameStore saved() {
		// A new instance initialised from the activity sees only persisted values, so assertions
		// on it catch changes that were made only in memory.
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
		List<TiledSprite> tabs = new ArrayList<TiledSprite>();
		for (IEntity e : all(top())) {
			// Only plain TiledSprites whose grandparent is a SceneLayer count as tabs. Their order
			// is the order in which all lists them.
			if (e.getClass() == TiledSprite.class && e.getParent().getParent() instanceof SceneLayer) {
				tabs.add((TiledSprite) e);
			}
		}
		tap(tabs.get(index));
		run(0.2);
	}
}
